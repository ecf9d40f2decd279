/*
 * Pairs the mapped row models with a layout type taken from the view's layout string. Only "grid",
 * in any case, gives LAYOUT_GRID; every other string gives LAYOUT_LIST.
 */
package de.welsabex.trailer.presentationmodels;

import java.util.List;

public class MappedSTWView {

    public static final int LAYOUT_GRID = 0;
    public static final int LAYOUT_LIST = 1;

    private List<BaseItemPresentationModel> mItems;
    private int mListLayoutType;

    public MappedSTWView(List<BaseItemPresentationModel> items, String listLayoutType)
    {
        this.mItems = items;

        // A null string throws here, so callers must pass a layout.
        mListLayoutType = listLayoutType.equalsIgnoreCase("grid") ? LAYOUT_GRID : LAYOUT_LIST;
    }

    public int getListLayoutType() {
        return mListLayoutType;
    }

    /**
     * The live list is returned; the mappers fill it through this getter after construction.
     */
    public List<BaseItemPresentationModel> getItems() {
        return mItems;
    }
}
