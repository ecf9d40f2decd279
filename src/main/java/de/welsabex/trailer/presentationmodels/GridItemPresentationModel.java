/*
 * Backs a grid tile with a title, one image and a busy flag from BusyStateAware. Besides the
 * inherited item click, it has a video button whose action goes to the command's onAction, as a
 * click does. The button does this only when both the command and that action are set.
 */
package de.welsabex.trailer.presentationmodels;

import android.databinding.ObservableBoolean;
import android.view.View;

import de.welsabex.trailer.models.STWAction;
import de.welsabex.trailer.network.ImageRequest;

public class GridItemPresentationModel extends BaseItemPresentationModel implements BusyStateAware{

    private String mTitle;
    private ImageRequest mImageRequest;
    private STWAction mVideoButtonAction;
    /**
     * Starts false; observable so that a bound view follows setIsBusy.
     */
    private final ObservableBoolean IsBusy = new ObservableBoolean(false);

    public GridItemPresentationModel(String id)
    {
        super(id);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public ImageRequest getImageRequest() {
        return mImageRequest;
    }

    public void setImageRequest(ImageRequest imageRequest) {
        this.mImageRequest = imageRequest;
    }

    public STWAction getVideoButtonAction() {
        return mVideoButtonAction;
    }

    public void setVideoButtonAction(STWAction videoButtonAction) {
        this.mVideoButtonAction = videoButtonAction;
    }

    @Override
    public ObservableBoolean getIsBusy() {
        return IsBusy;
    }

    @Override
    public void setIsBusy(boolean isBusy) {
        IsBusy.set(isBusy);
    }

    public void onPlayVideo(View view) {
        if (getModelCommand() != null && mVideoButtonAction != null)
        {
            getModelCommand().onAction(mVideoButtonAction, this);
        }
    }
}
