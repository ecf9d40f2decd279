/*
 * Base for fragments that show a page in a RecyclerView. Its STWViewView callbacks start
 * activities for opening a view, playing a video, showing images, opening a URL and sharing, and
 * pass header models to the host activity. requestRecyclerLayout installs either a grid or a list
 * setup on the subclass's RecyclerView. It then publishes that setup's view holder factory through
 * an observable field.
 */
package de.welsabex.trailer.fragments;

import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import de.welsabex.tollo.binding.DataBindingViewHolderFactory;
import de.welsabex.tollo.mvp.PresenterControllerFragment;
import de.welsabex.trailer.activities.ImageViewerActivity;
import de.welsabex.trailer.activities.STWViewActivity;
import de.welsabex.trailer.activities.YouTubePlayerActivity;
import de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel;
import de.welsabex.trailer.presentationmodels.MappedSTWView;
import de.welsabex.trailer.presenter.STWPagePresenter;

public abstract class STWViewFragment<T extends STWPagePresenter> extends PresenterControllerFragment<STWViewView,T> implements STWViewView {
    /**
     * Empty until the first requestRecyclerLayout; after that, later requests are ignored, so the
     * layout type stays fixed for this fragment's lifetime.
     */
    public ObservableField<DataBindingViewHolderFactory> ViewHolderFactory = new ObservableField<>();

    abstract RecyclerView getRecyclerView();

    @Override
    public void requestRecyclerLayout(int layoutType) {
        // Only the first request builds a layout; the factory being set is the guard.
        if ( ViewHolderFactory.get() == null) {
            STWViewRecyclerLayout layout;
            // the grid layout type selects the grid, anything else the list
            if ( layoutType == MappedSTWView.LAYOUT_GRID) {
                layout = new STWViewRecyclerGridLayout(getRecyclerView());
            } else {
                layout = new STWViewRecyclerListLayout(getRecyclerView());
            }
            ViewHolderFactory.set( layout.getFactory());
        }
    }

    @Override
    public void setHeaderPresentationModel(HeaderItemPresentationModel headerItemPresentationModel) {
        // The header is applied only when the host is an STWViewActivity; any other host drops it.
        if ( getActivity() instanceof STWViewActivity) {
            ((STWViewActivity)getActivity()).setHeader(headerItemPresentationModel);
        }
    }

    @Override
    public void onOpenView(String id,String viewType) {
        startActivity(STWViewActivity.createIntent(getActivity(), id,viewType));
    }

    @Override
    public void onPlayVideo(String videoId) {
        Intent intent = YouTubePlayerActivity.createIntent(videoId,getActivity());
        // createIntent may return null, in which case nothing is started.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onShowImageViewer(String pageid,int selectedIndex) {
        Intent intent = ImageViewerActivity.createIntent(pageid,selectedIndex,getActivity());
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onOpenUrl(String url) {
        // Opens the URL with whatever app handles ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    @Override
    public void onShare(Intent intent) {
        // A chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(intent, "Share via"));
    }
}
