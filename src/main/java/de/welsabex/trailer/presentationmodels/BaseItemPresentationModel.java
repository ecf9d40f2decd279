/*
 * Holds the bindable state shared by every item row: an id, a view type, three optional actions
 * and an observable liked flag. The click, like and share handlers forward to the assigned
 * command. Each handler does nothing until both the command and its matching action are set, so
 * mappers must call setModelCommand and the action setters before the model is bound.
 */
package de.welsabex.trailer.presentationmodels;

import android.databinding.ObservableBoolean;
import android.view.View;

import de.welsabex.tollo.binding.BindableModel;
import de.welsabex.trailer.models.STWAction;
import de.welsabex.trailer.presenter.Command;

public abstract class BaseItemPresentationModel implements BindableModel{

    protected String mId;
    protected STWAction mClickedAction;
    protected STWAction mLikeAction;
    protected STWAction mShareAction;
    /**
     * Observable so that a bound view redraws when setIsLiked changes it; it starts false.
     */
    private final ObservableBoolean IsLiked = new ObservableBoolean(false);
    protected Command<BaseItemPresentationModel> mModelCommand;

    /**
     * Returned from getViewType so the list can pick a layout; it stays 0 until a subclass or
     * mapper sets it.
     */
    protected int mViewType;

    public BaseItemPresentationModel(String id)
    {
        this.mId = id;
    }

    public Command<BaseItemPresentationModel> getModelCommand() {
        return mModelCommand;
    }

    public void setModelCommand(Command<BaseItemPresentationModel> modelCommand) {
        mModelCommand = modelCommand;
    }

    @Override
    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int viewId) {
        mViewType = viewId;
    }

    public String getId() {
        return mId;
    }

    public STWAction getClickedAction() {
        return mClickedAction;
    }

    public STWAction getLikeAction() {
        return mLikeAction;
    }

    public void setLikeAction(STWAction likeAction) {
        this.mLikeAction = likeAction;
    }

    public STWAction getShareAction() {
        return mShareAction;
    }

    public void setShareAction(STWAction shareAction) {
        this.mShareAction = shareAction;
    }

    public void setItemClickedAction(STWAction clickedAction) {
        this.mClickedAction = clickedAction;
    }

    public ObservableBoolean getIsLiked() {
        return IsLiked;
    }

    public void setIsLiked(boolean liked) {
        this.IsLiked.set(liked);
    }

    public void onClicked(View view) {
        if (mModelCommand != null && mClickedAction != null)
        {
            // The full action goes to the command, whereas like and share pass only the action's
            // data.
            mModelCommand.onAction(mClickedAction, this);
        }
    }

    public void onLike(View view) {
        if (mModelCommand != null && mLikeAction != null)
        {
            // Only the action's data is passed, the same value the list mapper looks up in its
            // stored likes.
            mModelCommand.onLike(mLikeAction.data, this);
        }
    }

    public void onShare(View view) {
        if (mModelCommand != null && mShareAction != null)
        {
            mModelCommand.onShare(mShareAction.data, this);
        }
    }
}
