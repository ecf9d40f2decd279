/*
 * Turns a view description into flat grid rows. Each section with items yields an optional title
 * row, then one tile model per item. Each tile takes its first image, splits its actions into an
 * open action and a video button action, gets a column view type from the item's layout, and
 * receives the shared command. The result's layout type comes from the view's own layout string,
 * not from this mapper.
 */
package de.welsabex.trailer.presentationmodels;

import android.text.TextUtils;

import de.welsabex.trailer.common.ListUtils;
import de.welsabex.trailer.fragments.STWViewRecyclerGridLayout;
import de.welsabex.trailer.models.STWItem;
import de.welsabex.trailer.models.STWSection;
import de.welsabex.trailer.models.STWView;
import de.welsabex.trailer.network.ImageRequest;
import de.welsabex.trailer.presenter.Command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class STWViewGridLayoutMapper implements STWViewItemMapper {

    private STWView mSTWView;
    private Command<BaseItemPresentationModel> mItemCommand;

    public STWViewGridLayoutMapper(STWView stwView, Command<BaseItemPresentationModel> itemCommand) {

        mItemCommand = itemCommand;
        mSTWView = stwView;
    }

    /**
     * Holds a fixed, unmodifiable lookup from item layout names to column view types; keys match
     * exactly and case-sensitively, so "OneColumn" misses and falls back.
     */
    private static class LayoutToViewTypeMap {
        private final static Map<String, Integer> viewTypes;
        static {
            Map<String, Integer> aMap = new HashMap<>();
            aMap.put("oneColumn", STWViewRecyclerGridLayout.VIEWTYPE_ONECOLUMN);
            aMap.put("twoColumn", STWViewRecyclerGridLayout.VIEWTYPE_TWOCOLUMN);
            aMap.put("threeColumn", STWViewRecyclerGridLayout.VIEWTYPE_THREECOLUMN);
            viewTypes = Collections.unmodifiableMap(aMap);
        }
    }

    @Override
    public MappedSTWView mapView() {

        // 50 is only the starting capacity; the list grows past it.
        MappedSTWView result = new MappedSTWView(new ArrayList<BaseItemPresentationModel>(50), mSTWView.layout);

        int size = mSTWView.sections.size();
        for (int i=0; i < size; i++)
        {
            STWSection stwSection = mSTWView.sections.get(i);
            // A section with no items is skipped entirely, its title included; items must be
            // non-null.
            if (stwSection.items.size() > 0) {
                if (!TextUtils.isEmpty(stwSection.title)) {
                    // The section title doubles as the row's id.
                    ListItemPresentationModel sectionModel = new ListItemPresentationModel(stwSection.title);
                    sectionModel.setTitle(stwSection.title);
                    sectionModel.setViewType(STWViewRecyclerGridLayout.VIEWTYPE_SECTION);
                    result.getItems().add(sectionModel);
                }

                int itemscount = stwSection.items.size();
                for (int itemIndex = 0; itemIndex < itemscount; itemIndex++) {
                    STWItem stwItem = stwSection.items.get(itemIndex);
                    // Every tile gets an empty id.
                    GridItemPresentationModel model = new GridItemPresentationModel("");

                    model.setTitle(stwItem.title);
                    // Only the first image is used; with no images the tile has no image request.
                    model.setImageRequest(!ListUtils.isEmpty(stwItem.images) ? new ImageRequest.Builder(stwItem.images.get(0).url).build() : null);

                    // actions must be non-null here; when several non-open actions exist, each
                    // overwrites the previous, so the last one becomes the video button.
                    int actionsSize = stwItem.actions.size();
                    for (int actionIndex = 0; actionIndex < actionsSize; actionIndex++) {
                        // The comparison is exact and case-sensitive, so only "openView" counts as
                        // the click action, and every other type becomes the video button.
                        if (stwItem.actions.get(actionIndex).type.equals("openView")) {
                            model.setItemClickedAction(stwItem.actions.get(actionIndex));
                        } else {
                            model.setVideoButtonAction(stwItem.actions.get(actionIndex));
                        }
                    }

                    // An item layout that is not in the map is shown as a one-column tile.
                    model.setViewType(LayoutToViewTypeMap.viewTypes.containsKey(stwItem.layout) ? LayoutToViewTypeMap.viewTypes.get(stwItem.layout) : STWViewRecyclerGridLayout.VIEWTYPE_ONECOLUMN);
                    model.setModelCommand(mItemCommand);

                    result.getItems().add(model);

                }
            }
        }
        return result;
    }
}
