/*
 * Configures a RecyclerView as a vertical list and acts as the view holder factory for its
 * data-binding adapter. The constructor does all the wiring at once: it sets a layout manager,
 * attaches an adapter that starts with an empty model list, and adds a gray divider decoration.
 * The adapter also decides which rows get a divider, and createViewHolder maps each view-type
 * constant to a layout and holder class.
 */
package de.welsabex.trailer.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.welsabex.tollo.binding.DataBindingAdapter;
import de.welsabex.tollo.binding.DataBindingViewHolder;
import de.welsabex.tollo.binding.DataBindingViewHolderFactory;
import de.welsabex.tollo.ui.recyclerView.FlexibleDividerDecoration;
import de.welsabex.tollo.ui.recyclerView.HorizontalDividerItemDecoration;
import de.welsabex.trailer.R;
import de.welsabex.trailer.databinding.ViewListGalleryBinding;
import de.welsabex.trailer.presentationmodels.BaseItemPresentationModel;
import de.welsabex.trailer.viewholder.GalleryItemViewHolder;
import de.welsabex.trailer.viewholder.HeaderItemViewHolder;
import de.welsabex.trailer.viewholder.ListViewItemHolder;

import java.util.ArrayList;
import java.util.List;

public class STWViewRecyclerListLayout implements DataBindingViewHolderFactory, STWViewRecyclerLayout {


    /**
     * View types that createViewHolder handles; any other value makes it return null.
     */
    public static final int VIEWTYPE_SECTION = 0;
    public static final int VIEWTYPE_HEADER = 1;
    public static final int VIEWTYPE_TEXT = 2;
    public static final int VIEWTYPE_IMAGE = 4;
    public static final int VIEWTYPE_LIST = 5;
    public static final int VIEWTYPE_LIST_ICON = 6;
    public static final int VIEWTYPE_CARD = 7;


    /**
     * Set to true only after initRecyclerView has finished attaching the layout manager, adapter
     * and divider.
     */
    private boolean mIsInitialized = false;

    /**
     * Adapter that doubles as the divider decoration's visibility provider, so one object owns
     * both the rows and the divider rule.
     */
    private static class ItemPresentationModelAdapter extends DataBindingAdapter<BaseItemPresentationModel> implements FlexibleDividerDecoration.VisibilityProvider {


        public ItemPresentationModelAdapter(Context context, List<BaseItemPresentationModel> models, DataBindingViewHolderFactory factory) {
            super(context,models,factory);
        }

        @Override
        public boolean isDividerVisible(int position, RecyclerView parent) {
            // The type is read through the parent's adapter, which after initRecyclerView is this
            // same adapter; a VIEWTYPE_TEXT row (2) returns false, while a VIEWTYPE_HEADER row (1)
            // returns true.
            final int viewType = parent.getAdapter().getItemViewType(position);
            return viewType == VIEWTYPE_SECTION || viewType == VIEWTYPE_HEADER;
        }
    }

    private ItemPresentationModelAdapter mAdapter;

    /**
     * The RecyclerView is fully configured by the time the constructor returns.
     */
    public STWViewRecyclerListLayout(RecyclerView recyclerView) {
        initRecyclerView(recyclerView);
    }

    private void initRecyclerView(RecyclerView recyclerView){
        // Tells RecyclerView that adapter content changes do not change its own size, so it can
        // skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);

        // Passing this as the factory routes every row creation through createViewHolder below.
        mAdapter = new ItemPresentationModelAdapter(recyclerView.getContext(),new ArrayList<BaseItemPresentationModel>(),this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // Must come after mAdapter is assigned, because the adapter is passed in as the visibility
        // provider.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .visibilityProvider(mAdapter)
                .size(0)
                .color(Color.GRAY)
                .build());

        mIsInitialized = true;
    }


    @Override
    public DataBindingViewHolderFactory getFactory() {
        return this;
    }

    @Override
    public DataBindingViewHolder createViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // SECTION, TEXT, LIST, LIST_ICON and CARD all use ListViewItemHolder with different
        // layouts, HEADER uses HeaderItemViewHolder, and IMAGE inflates through the
        // ViewListGalleryBinding class rather than DataBindingUtil.
        switch (viewType) {
            case VIEWTYPE_SECTION:
                return new ListViewItemHolder(DataBindingUtil.inflate(inflater, R.layout.view_list_section, parent, false));
            case VIEWTYPE_HEADER:
                return new HeaderItemViewHolder(DataBindingUtil.inflate(inflater, R.layout.view_list_like_share, parent, false));
            case VIEWTYPE_TEXT:
                return new ListViewItemHolder(DataBindingUtil.inflate(inflater, R.layout.view_list_teaser, parent, false));
            case VIEWTYPE_LIST:
                return new ListViewItemHolder(DataBindingUtil.inflate(inflater, R.layout.view_list_image_title_subhead, parent, false));
            case VIEWTYPE_LIST_ICON:
                return new ListViewItemHolder(DataBindingUtil.inflate(inflater, R.layout.view_list_icon_title_subhead, parent, false));
            case VIEWTYPE_CARD:
                return new ListViewItemHolder(DataBindingUtil.inflate(inflater, R.layout.view_card_image_title_subhead, parent, false));
            case VIEWTYPE_IMAGE:
                return new GalleryItemViewHolder(ViewListGalleryBinding.inflate(inflater, parent, false));
        }

        // Reached for any view type not listed above, for example 3.
        return null;
    }

}
