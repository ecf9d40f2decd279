/*
 * Callback contract for item interactions: actions, like and share by id, and opening an image
 * gallery at an index.
 */
package de.welsabex.trailer.presenter;

import de.welsabex.trailer.models.STWAction;

public interface Command<T> {
    void onAction(STWAction action, T source);

    void onLike(String Id, T source);

    void onShare(String Id, T source);

    void onOpenImageGallery(String id,int index);
}
