package de.welsabex.trailer.presenter;

import android.databinding.Bindable;

import de.welsabex.trailer.presentationmodels.MappedSTWView;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;

public class STWSearchPresenter extends STWPagePresenter {

    private boolean mShowNoResult = false;

    public STWSearchPresenter(MovieDataService service, UserService userService) {
        super(service, userService);
    }

    @Override
    protected void onLoaded(MappedSTWView LoadedData) {
        super.onLoaded(LoadedData);
        setShowNoResult(LoadedData.getItems() == null || LoadedData.getItems().size() <= 0);
    }

    @Bindable
    public boolean getShowNoResult() {
        return mShowNoResult;
    }

    public void setShowNoResult(boolean showNoResult) {
        this.mShowNoResult = showNoResult;
        // 8 is the data binding id generated for showNoResult.
        notifyPropertyChanged(8);
    }
}
