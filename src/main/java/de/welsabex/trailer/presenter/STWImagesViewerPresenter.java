/*
 * Loads a page view by id and flattens the image URLs of all items in all sections into one list
 * of image requests, in section order, then item order, then image order. The result replaces the
 * bindable Images list. setId should be called before the view is attached, because the first load
 * that attachView starts reads mPageId.
 */
package de.welsabex.trailer.presenter;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.annotation.Nullable;

import de.welsabex.trailer.Config;
import de.welsabex.trailer.common.ListUtils;
import de.welsabex.trailer.fragments.STWImagesViewerView;
import de.welsabex.trailer.models.STWItem;
import de.welsabex.trailer.models.STWSection;
import de.welsabex.trailer.models.STWView;
import de.welsabex.trailer.network.ImageRequest;
import de.welsabex.trailer.services.MovieDataService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class STWImagesViewerPresenter extends LREPresenter<STWImagesViewerView, List<ImageRequest>> {
    private MovieDataService mMovieDataService;
    @Bindable
    public ObservableArrayList<ImageRequest> Images = new ObservableArrayList<>();
    private String mPageId;

    public STWImagesViewerPresenter(MovieDataService service) {
        mMovieDataService = service;
    }

    public void setId(String pageId) {
        this.mPageId = pageId;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected Observable<List<ImageRequest>> onLoad(boolean isRefresh) {
        return mMovieDataService.getSTWView(mPageId, Config.getDefaultLanguage(), isRefresh).map(new Func1<STWView, List<ImageRequest>>() {
            @Override
            public List<ImageRequest> call(STWView stwView) {
                List<ImageRequest> result = new ArrayList<>();
                int size = stwView.sections.size();
                for (int i = 0; i < size; i++) {
                    STWSection stwSection = stwView.sections.get(i);
                    // Sections without items are skipped. For example, sections holding items with
                    // 2 and 1 images yield 3 requests.
                    if (stwSection.items.size() > 0) {
                        result.addAll(getImages(stwSection));
                    }
                }
                return result;
            }
        });
    }

    private List<ImageRequest> getImages(STWSection stwSection) {
        List<ImageRequest> result = new ArrayList<>();
        int itemscount = stwSection.items.size();
        for (int a = 0; a < itemscount; a++) {
            STWItem stwItem = stwSection.items.get(a);
            // An item whose images list ListUtils.isEmpty rejects contributes nothing.
            if (!ListUtils.isEmpty(stwItem.images)) {
                int imagesCount = stwItem.images.size();
                for (int b = 0; b < imagesCount; b++) {
                    // Each request is built from the image url alone.
                    result.add(new ImageRequest.Builder(stwItem.images.get(b).url).build());
                }
            }
        }
        return result;
    }

    @Override
    protected void onLoaded(List<ImageRequest> LoadedData) {
        // Replaces the images, so a second onLoaded (e.g. on a recreated view) does not add them again.
        this.Images.clear();
        this.Images.addAll(LoadedData);
    }
}
