/*
 * Stores presenters under generated numeric ids so that they can outlive their host.
 */
package de.welsabex.tollo.mvp;

public interface PresenterCache {
    long generateId();
 
    <P> void setPresenter(long presenterId, P presenter);
 
    <P> P getPresenter(long presenterId);
}
