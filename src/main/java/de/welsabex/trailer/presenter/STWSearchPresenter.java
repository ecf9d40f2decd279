/*
 * Page presenter for search results that also exposes a bindable no-result flag, set after each
 * load from the mapped items.
 */
package de.welsabex.trailer.presenter;

import android.databinding.Bindable;

import de.welsabex.trailer.presentationmodels.MappedSTWView;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;

import welsabex.de.tollo.BR;

public class STWSearchPresenter extends STWPagePresenter {

    private boolean mShowNoResult = false;

    public STWSearchPresenter(MovieDataService service, UserService userService) {
        super(service, userService);
    }

    @Override
    protected void onLoaded(MappedSTWView LoadedData) {
        super.onLoaded(LoadedData);
        // A null list and an empty list both count as no result. The flag is set even when no view
        // was attached and the items were left unchanged.
        setShowNoResult(LoadedData.getItems() == null || LoadedData.getItems().size() <= 0);
    }

    @Bindable
    public boolean getShowNoResult() {
        return mShowNoResult;
    }

    public void setShowNoResult(boolean showNoResult) {
        this.mShowNoResult = showNoResult;
        notifyPropertyChanged(BR.showNoResult);
    }
}
