/*
 * Callbacks a view implements so it can be told to open URLs, play videos, open other views, show
 * images, share, set its header model and switch recycler layout.
 */
package de.welsabex.trailer.fragments;

import android.content.Intent;

import de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel;

public interface STWViewView {
    void onOpenUrl(String url);

    void onPlayVideo(String videoId);

    void onOpenView(String id, String viewType);

    void onShowImageViewer(String pageId, int index);

    void onShare(Intent intent);

    void setHeaderPresentationModel(HeaderItemPresentationModel model);

    void requestRecyclerLayout(int viewType);
}
