/*
 * Exposes the presenter owned by a view or controller.
 */
package de.welsabex.tollo.mvp;

public interface HasPresenter<P extends Presenter> {
    P getPresenter();
}
