/*
 * Sets up a RecyclerView as a six-span grid in which each item's view type decides its width. The
 * constructor installs a GridLayoutManager, an empty DataBindingAdapter that uses this object as
 * its view holder factory, a divider decoration and a span size lookup. The lookup turns each
 * item's view type into a span count. createViewHolder inflates a section, title-with-image or
 * image-only layout for each type.
 */
package de.welsabex.trailer.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.welsabex.tollo.binding.DataBindingAdapter;
import de.welsabex.tollo.binding.DataBindingViewHolder;
import de.welsabex.tollo.binding.DataBindingViewHolderFactory;
import de.welsabex.trailer.R;
import de.welsabex.trailer.databinding.ViewGridImageBinding;
import de.welsabex.trailer.databinding.ViewGridTitleImageBinding;
import de.welsabex.trailer.databinding.ViewListSectionBinding;
import de.welsabex.trailer.presentationmodels.BaseItemPresentationModel;
import de.welsabex.trailer.viewholder.GridViewItemHolder;
import de.welsabex.trailer.viewholder.ListViewItemHolder;
import de.welsabex.trailer.widgets.GridDividerDecoration;

import java.util.ArrayList;

public class STWViewRecyclerGridLayout implements DataBindingViewHolderFactory,STWViewRecyclerLayout {
    /**
     * Section rows are mapped to the full six spans by the lookup below.
     */
    public static final int VIEWTYPE_SECTION = 0;
    /**
     * Each type value is also its span count: 2 of 6 spans gives three items per row.
     */
    public static final int VIEWTYPE_THREECOLUMN = 2;
    /**
     * 3 of 6 spans gives two items per row.
     */
    public static final int VIEWTYPE_TWOCOLUMN = 3;
    public static final int VIEWTYPE_ONECOLUMN = 6; // lcm of all items
    private DataBindingAdapter<BaseItemPresentationModel> mAdapter;

    /**
     * Returns the item's view type as its span count, except that sections, whose type is 0, take
     * the full width of 6.
     */
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // mAdapter is assigned in initRecyclerView before this lookup is installed, so it is
            // set by the first layout pass.
            int type = mAdapter.getItemViewType(position);
            if ( type == VIEWTYPE_SECTION) {
                return VIEWTYPE_ONECOLUMN;
            }
            return type;
        }
    };

    public STWViewRecyclerGridLayout(RecyclerView recyclerView) {
        initRecyclerView(recyclerView);
    }

    @Override
    public DataBindingViewHolderFactory getFactory() {
        return this;
    }

    private void initRecyclerView(RecyclerView recyclerView) {
        // Tells the RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        final GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), VIEWTYPE_ONECOLUMN);

        // Starts with an empty list; items arrive through the adapter later.
        mAdapter = new DataBindingAdapter<>(recyclerView.getContext(), new ArrayList<>(), this);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new GridDividerDecoration());
        // The lookup must be installed for the types to get their widths; without it, every item
        // would take one span.
        layoutManager.setSpanSizeLookup(mSpanSizeLookup);
    }


    @Override
    public DataBindingViewHolder createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        DataBindingViewHolder viewHolder;
        switch (viewType) {
            case VIEWTYPE_SECTION:
                ViewListSectionBinding sectionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.view_list_section, parent, false);
                viewHolder = new ListViewItemHolder(sectionBinding);
                break;
            // Full-width items get the layout with a title as well as the image.
            case VIEWTYPE_ONECOLUMN:
                ViewGridTitleImageBinding viewGridTitleImageBinding = ViewGridTitleImageBinding.inflate(layoutInflater, parent, false);
                viewHolder = new GridViewItemHolder(viewGridTitleImageBinding);
                break;
            case VIEWTYPE_TWOCOLUMN:
            case VIEWTYPE_THREECOLUMN:
            // Two-column, three-column and any unknown types all get the image-only layout.
            default:
                ViewGridImageBinding viewGridImageBinding = ViewGridImageBinding.inflate(layoutInflater, parent, false);
                viewHolder = new GridViewItemHolder(viewGridImageBinding);
                break;
        }

        return viewHolder;
    }
}
