/*
 * Turns a view description into list rows by asking a fixed chain of item creators, in priority
 * order, which one can build each item. Each non-empty section yields an optional title row, then
 * one model per item from the first creator whose canBuild accepts it. Items that no creator
 * accepts, and items whose creator returns null, are dropped. A model without its own click action
 * takes a default from the section's actions, and every model gets the shared command.
 */
package de.welsabex.trailer.presentationmodels;

import android.text.TextUtils;

import de.welsabex.trailer.common.ListUtils;
import de.welsabex.trailer.fragments.STWViewRecyclerListLayout;
import de.welsabex.trailer.models.STWAction;
import de.welsabex.trailer.models.STWImage;
import de.welsabex.trailer.models.STWItem;
import de.welsabex.trailer.models.STWSection;
import de.welsabex.trailer.models.STWView;
import de.welsabex.trailer.network.ImageRequest;
import de.welsabex.trailer.presenter.Command;

import java.util.ArrayList;
import java.util.List;

public class STWViewListLayoutMapper implements STWViewItemMapper {

    private STWView mSTWView;
    private Command<BaseItemPresentationModel> mItemCommand;
    /**
     * The order decides which creator wins when several accept an item.
     */
    private List<ItemCreator> mItemCreator;
    /**
     * Read only by the header creator, which compares it with a like action's data; it must be
     * non-null when any header item has a like action.
     */
    private List<String> mLikes;

    public STWViewListLayoutMapper(STWView stwView, Command<BaseItemPresentationModel> itemCommand, List<String> likes) {

        mItemCommand = itemCommand;
        mSTWView = stwView;
        mItemCreator = new ArrayList<>();
        mLikes = likes;

        // ordered by priority !!!
        mItemCreator.add(mHeader);
        mItemCreator.add(mImageGalleryItem);
        mItemCreator.add(mCardItem);
        mItemCreator.add(mTextItem);
        mItemCreator.add(mListItem);
    }

    @Override
    public MappedSTWView mapView() {

        MappedSTWView result = new MappedSTWView(new ArrayList<BaseItemPresentationModel>(50), mSTWView.layout);

        int size = mSTWView.sections.size();
        for (int i=0; i < size; i++) {
            STWSection stwSection = mSTWView.sections.get(i);
            if (stwSection.items.size() > 0) {
                if (!TextUtils.isEmpty(stwSection.title)) {
                    ListItemPresentationModel sectionModel = new ListItemPresentationModel(stwSection.title);
                    sectionModel.setTitle(stwSection.title);
                    sectionModel.setViewType(STWViewRecyclerListLayout.VIEWTYPE_SECTION);
                    result.getItems().add(sectionModel);
                }
                // Section titles are added before their items, using the section view type.
                mapSection(stwSection, result.getItems());
            }
        }
        return result;
    }

    private void mapSection(STWSection stwSection, List<BaseItemPresentationModel> outModels){

        int itemscount = stwSection.items.size();

        for (int itemIndex = 0; itemIndex < itemscount; itemIndex++) {

            STWItem stwItem = stwSection.items.get(itemIndex);
            ItemCreator creator = findCreator(stwItem);

            if (creator != null) {
                // A null model, which the card creator returns for a video without an id, skips
                // the item without trying the next creator.
                BaseItemPresentationModel model = creator.create(stwItem);
                if (model != null) {
                    // Section actions only fill a gap; a click action the creator set is kept.
                    if (!ListUtils.isEmpty(stwSection.actions) && model.getClickedAction() == null)
                    {
                        model.setItemClickedAction(findDefaultClickAction(stwSection.actions));
                    }
                    model.setModelCommand(mItemCommand);
                    outModels.add(model);
                }
            }
        }
    }

    /**
     * Returns null for a null or empty list and the only entry for a one-element list. Otherwise
     * it returns the first action whose type starts with "open": share, openView, openUrl gives
     * openView, and share, like gives null.
     */
    private static STWAction findDefaultClickAction(List<STWAction> actions)
    {
        STWAction action = null;
        if (actions != null && actions.size() > 0) {
            // A lone action is returned without checking its type, so a single share action
            // becomes the click action.
            if (actions.size() == 1) {
                action = actions.get(0);
            } else {
                int actionsSize = actions.size();
                for (int actionIndex = 0; actionIndex < actionsSize; actionIndex++) {
                    if (actions.get(actionIndex).type.startsWith("open")) {
                        action = actions.get(actionIndex);
                        break;
                    }
                }
            }
        }
        return action;
    }

    /**
     * Linear scan returning the first creator that accepts the item, or null when none does.
     */
    private ItemCreator findCreator(STWItem stwItem) {
        ItemCreator result = null;
        int size = mItemCreator.size();
        for (int i=0; i < size; i++)
        {
            if (mItemCreator.get(i).canBuild(stwItem))
            {
                result = mItemCreator.get(i);
                break;
            }
        }

        return result;
    }

    /**
     * mapSection calls create only after canBuild has accepted the same item.
     */
    private interface ItemCreator
    {
        boolean canBuild(STWItem stwItem);

        BaseItemPresentationModel create(STWItem stwItem);
    }

    /**
     * Takes items with at least one image and neither a title nor a subtitle. Because it runs
     * before the text creator, such an item still becomes a gallery even when it has text.
     */
    private static ItemCreator mImageGalleryItem = new ItemCreator()
    {
        @Override
        public BaseItemPresentationModel create(STWItem item) {

            // The id is the item's toString result, not its id field.
            GalleryItemPresentationModel galleryModel = new GalleryItemPresentationModel(item.toString());

            List<GalleryImagePresentationModel> images = new ArrayList<>(item.images.size());
            int size = item.images.size();
            for (int i=0; i < size; i++)
            {
                STWImage stwImage = item.images.get(i);
                GalleryImagePresentationModel model = new GalleryImagePresentationModel(galleryModel);
                // Each gallery image uses fit-center scaling and keeps its own aspect ratio, which
                // the image model turns into its view type.
                model.setImageRequest(new ImageRequest.Builder(stwImage.url).setFitCenter(true).build());
                model.setAspectRatio((float) stwImage.aspectRatio);
                images.add(model);
            }
            galleryModel.setImageRequests(images);
            // Image clicks go through the gallery's click action, so without one they do nothing
            // unless the section supplies a default.
            galleryModel.setItemClickedAction(findDefaultClickAction(item.actions));
            galleryModel.setViewType(STWViewRecyclerListLayout.VIEWTYPE_IMAGE);
            return galleryModel;
        }

        @Override
        public boolean canBuild(STWItem stwItem) {
            return stwItem.images != null
                    && stwItem.images.size() > 0
                    && TextUtils.isEmpty(stwItem.title)
                    && TextUtils.isEmpty(stwItem.subtitle);
        }
    };

    /**
     * Rows with a title or subtitle and no text. An image uses VIEWTYPE_LIST; with only an icon the
     * row switches to VIEWTYPE_LIST_ICON and loads the icon without the base URL.
     */
    private static ItemCreator mListItem = new ItemCreator()
    {
        @Override
        public BaseItemPresentationModel create(STWItem item) {

            ListItemPresentationModel model = new ListItemPresentationModel(item.id);

            model.setTitle(item.title);
            model.setSubtitle(item.subtitle);
            // canBuild accepts only items with empty text, so this sets an empty or null text.
            model.setText(item.text);
            model.setViewType(STWViewRecyclerListLayout.VIEWTYPE_LIST);
            // A first image with an empty url falls through to the icon check; with neither, the
            // row keeps VIEWTYPE_LIST and has no picture.
            if (!ListUtils.isEmpty(item.images) && !TextUtils.isEmpty(item.images.get(0).url)) {
                model.setImageRequest(new ImageRequest.Builder(item.images.get(0).url).build());
            }else if (!TextUtils.isEmpty(item.icon)) {
                model.setIcon(new ImageRequest.Builder(item.icon).useBaseUrl(false).setSizeAware(false).build());
                model.setViewType(STWViewRecyclerListLayout.VIEWTYPE_LIST_ICON);
            }
            model.setItemClickedAction(findDefaultClickAction(item.actions));
            return model;
        }

        @Override
        public boolean canBuild(STWItem stwItem) {
            return (!TextUtils.isEmpty(stwItem.title) || !TextUtils.isEmpty(stwItem.subtitle))
                    && TextUtils.isEmpty(stwItem.text);
        }
    };

    private static ItemCreator mTextItem = new ItemCreator()
    {
        @Override
        public BaseItemPresentationModel create(STWItem item) {

            ListItemPresentationModel model = new ListItemPresentationModel(item.id);
            model.setText(item.text);
            model.setViewType(STWViewRecyclerListLayout.VIEWTYPE_TEXT);
            model.setItemClickedAction(findDefaultClickAction(item.actions));
            return model;
        }

        @Override
        public boolean canBuild(STWItem stwItem) {
            // Any text qualifies, but the header, gallery and card creators are checked first.
            return !TextUtils.isEmpty(stwItem.text);
        }
    };

    private static ItemCreator mCardItem = new ItemCreator()
    {
        @Override
        public BaseItemPresentationModel create(STWItem item) {

            ListItemPresentationModel model;

            String videoId = "";

            // The video id is whatever follows the last slash: "a/b/xyz" gives "xyz". With no
            // slash, or with a trailing slash, the id is empty and the item is dropped.
            int idx = item.video.lastIndexOf("/");
            if (idx > -1)
            {
                videoId = item.video.substring(idx + 1);
            }

            if (TextUtils.isEmpty(videoId))
            {
                model = null;
            }
            else
            {
                model = new ListItemPresentationModel(item.id);
                model.setViewType(STWViewRecyclerListLayout.VIEWTYPE_CARD);
                // The thumbnail is a full address built from the video id, so the base URL and
                // size handling are turned off.
                model.setImageRequest(new ImageRequest.Builder(String.format("https://i.ytimg.com/vi/%s/hqdefault.jpg", videoId)).useBaseUrl(false).setSizeAware(false).build());
                model.setTitle(item.title);
                model.setItemClickedAction(findDefaultClickAction(item.actions));
            }
            return model;
        }

        @Override
        public boolean canBuild(STWItem stwItem) {
            // Requires a video and a layout of exactly "card", matched case-sensitively, unlike
            // the header test.
            return !TextUtils.isEmpty(stwItem.video) &&
                    !TextUtils.isEmpty(stwItem.layout) &&
                    stwItem.layout.equals("card");
        }
    };

    /**
     * Not static because it reads this mapper's mLikes.
     */
    private ItemCreator mHeader = new ItemCreator()
    {
        @Override
        public BaseItemPresentationModel create(STWItem item) {

            HeaderItemPresentationModel model = new HeaderItemPresentationModel(item.id);
            model.setTitle(item.title);
            model.setSubtitle(item.subtitle);
            model.setViewType(STWViewRecyclerListLayout.VIEWTYPE_HEADER);
            // With images, the first image is the main image and the poster loads separately with
            // fit center. Without images, the poster becomes the main image and no aspect ratio is
            // set.
            if (!ListUtils.isEmpty(item.images))
            {
                model.setImageRequest(new ImageRequest.Builder(item.images.get(0).url).build());
                model.setPosterImageRequest(new ImageRequest.Builder(item.poster).setFitCenter(true).build());
                model.setImageAspectRatio((float)item.images.get(0).aspectRatio);
            }
            else
            {
                model.setImageRequest(new ImageRequest.Builder(item.poster).build());
            }
            // Types are matched ignoring case; other types are ignored, and a later action of the
            // same type overwrites an earlier one.
            if (item.actions != null)
            {
                int actionsSize = item.actions.size();
                for (int i=0; i < actionsSize; i++)
                {
                    if (item.actions.get(i).type.equalsIgnoreCase("like"))
                    {
                        model.setLikeAction(item.actions.get(i));
                        // Liked when the action's data is in the stored likes, so the header shows
                        // its liked state on first bind.
                        model.setIsLiked(mLikes.contains(item.actions.get(i).data));
                    }
                    else if (item.actions.get(i).type.equalsIgnoreCase("share"))
                    {
                        model.setShareAction(item.actions.get(i));
                    }
                    else if (item.actions.get(i).type.equalsIgnoreCase("playVideo"))
                    {
                        // Only playVideo sets the header's click action; otherwise mapSection may
                        // fill it from the section's actions.
                        model.setItemClickedAction(item.actions.get(i));
                    }

                }
            }


            return model;
        }

        @Override
        public boolean canBuild(STWItem stwItem) {
            // Matched ignoring case, so "Header" also counts; as the first creator it wins over
            // all the others.
            return !TextUtils.isEmpty(stwItem.layout) && stwItem.layout.equalsIgnoreCase("header");
        }
    };
}
