package de.welsabex.trailer.presentationmodels;

import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.models.STWAction;
import de.welsabex.trailer.models.STWImage;
import de.welsabex.trailer.models.STWItem;
import de.welsabex.trailer.models.STWSection;
import de.welsabex.trailer.models.STWView;
import de.welsabex.trailer.presenter.Command;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class STWViewListLayoutMapperTest extends StandInTestBase {

    static STWAction act(String type, String data) {
        STWAction a = new STWAction();
        a.type = type;
        a.data = data;
        return a;
    }

    static STWImage img(String url, double ratio) {
        STWImage i = new STWImage();
        i.url = url;
        i.aspectRatio = ratio;
        return i;
    }

    static STWItem item(String layout, String title, String subtitle, String text, STWAction... actions) {
        STWItem i = new STWItem();
        i.layout = layout;
        i.title = title;
        i.subtitle = subtitle;
        i.text = text;
        // A mutable copy, unlike the fixed-size list from Arrays.asList.
        i.actions = new ArrayList<>(Arrays.asList(actions));
        return i;
    }

    static STWSection section(String title, List<STWAction> actions, STWItem... items) {
        STWSection s = new STWSection();
        s.title = title;
        s.actions = actions;
        s.items = Arrays.asList(items);
        return s;
    }

    static STWView view(String layout, STWSection... sections) {
        STWView v = new STWView();
        v.layout = layout;
        v.sections = Arrays.asList(sections);
        return v;
    }

    /** Records the actions that rows hand to the presenter's command. */
    static class Recorder implements Command<BaseItemPresentationModel> {
        /**
         * Each entry is "type data", the form the assertions compare against.
         */
        final List<String> calls = new ArrayList<>();
        public void onAction(STWAction action, BaseItemPresentationModel source) { calls.add(action.type + " " + action.data); }
        public void onLike(String id, BaseItemPresentationModel source) { calls.add("like " + id); }
        public void onShare(String id, BaseItemPresentationModel source) { calls.add("share " + id); }
        public void onOpenImageGallery(String id, int index) { calls.add("gallery " + id + " " + index); }
    }

    /**
     * View types in row order, so whole layouts can be compared with one list.
     */
    static List<Integer> types(MappedSTWView mapped) {
        List<Integer> result = new ArrayList<>();
        for (BaseItemPresentationModel m : mapped.getItems()) {
            result.add(m.getViewType());
        }
        return result;
    }

    @Test
    public void firstMatchingCreatorWinsAndUnbuildableItemsAreDropped() {
        // Its click, like and share actions are checked below in that order.
        STWItem header = item("header", "Harbor", "2016", "text too", act("like", "1001"), act("share", "watch"), act("playVideo", "tr1001"));
        header.images = Arrays.asList(img("backdrop.jpg", 1.78));
        header.poster = "poster.jpg";
        // No layout, title or subtitle; its two images make it a gallery.
        STWItem gallery = item(null, null, null, "text too", act("openView", "views/movie/1001/images"));
        gallery.images = Arrays.asList(img("a.jpg", 1.78), img("b.jpg", 0.5));
        STWItem card = item("card", "Trailer", null, "text too");
        card.video = "http://video.example/trailer/abc";
        // The video URL has no id after "trailer/", so no card can be built and the item leaves no
        // row.
        STWItem cardWithoutId = item("card", "Broken", null, null);
        cardWithoutId.video = "http://video.example/trailer/";
        STWItem imageRow = item(null, "Cast", null, null);
        imageRow.images = Arrays.asList(img("cast.jpg", 1.0));
        STWItem iconRow = item(null, null, "Site", null);
        iconRow.icon = "http://images.example/icon.png";
        // Upper-case "HEADER" still makes a header: the layout name is matched without regard to
        // case.
        STWItem otherHeader = item("HEADER", "Orchard", null, null, act("like", "1002"));
        otherHeader.poster = "poster2.jpg";

        Recorder command = new Recorder();
        MappedSTWView mapped = new STWViewListLayoutMapper(view("list",
                section("First", null, header, gallery, card, cardWithoutId, item(null, "Title", null, "Teaser"),
                        imageRow, iconRow, item(null, null, null, null), otherHeader),
                section("Empty", null),
                section(null, null, item(null, "Untitled section", null, null))),
                command, new ArrayList<>(Collections.singletonList("1001"))).mapView();

        assertEquals(MappedSTWView.LAYOUT_LIST, mapped.getListLayoutType());
        // section title, header, gallery, card, teaser, image row, icon row, header, row of the untitled section
        assertEquals(Arrays.asList(0, 1, 4, 7, 2, 5, 6, 1, 5), types(mapped));
        List<BaseItemPresentationModel> rows = mapped.getItems();
        assertEquals("First", ((ListItemPresentationModel) rows.get(0)).getTitle());

        HeaderItemPresentationModel h = (HeaderItemPresentationModel) rows.get(1);
        assertEquals("http://images.example/imageserver?type=tmdb&filename=backdrop.jpg", h.getImageRequest().getFilename());
        assertEquals("http://images.example/imageserver?type=tmdb&filename=poster.jpg", h.getPosterImageRequest().getFilename());
        assertTrue(h.getIsLiked().get());
        // A header click plays its video rather than opening anything.
        h.onClicked(null);
        h.onLike(null);
        h.onShare(null);
        assertEquals(Arrays.asList("playVideo tr1001", "like 1001", "share watch"), command.calls);
        HeaderItemPresentationModel h2 = (HeaderItemPresentationModel) rows.get(7);
        assertFalse(h2.getIsLiked().get());
        // With no images the poster becomes the header's main image.
        assertEquals("http://images.example/imageserver?type=tmdb&filename=poster2.jpg", h2.getImageRequest().getFilename());

        GalleryItemPresentationModel g = (GalleryItemPresentationModel) rows.get(2);
        assertEquals(2, g.getImageRequests().size());
        assertEquals(50, g.getImageRequests().get(1).getViewType());
        // Clicking the second image opens the gallery at index 1 of the gallery's own action.
        g.getImageRequests().get(1).onClick(null);
        // Index 3: the three header calls above come first.
        assertEquals("gallery views/movie/1001/images 1", command.calls.get(3));

        // The card's thumbnail is built from the video id, the last path segment of its URL.
        assertEquals("https://i.ytimg.com/vi/abc/hqdefault.jpg", ((ListItemPresentationModel) rows.get(3)).getImageRequest().getFilename());
        assertEquals("Teaser", ((ListItemPresentationModel) rows.get(4)).getText());
        assertEquals("http://images.example/imageserver?type=tmdb&filename=cast.jpg", ((ListItemPresentationModel) rows.get(5)).getImageRequest().getFilename());
        ListItemPresentationModel icon = (ListItemPresentationModel) rows.get(6);
        assertEquals("http://images.example/icon.png", icon.getIcon().getFilename());
        // An icon row shows its icon and has no image.
        assertNull(icon.getImageRequest());
    }

    @Test
    public void sectionActionIsTheClickOfRowsWithoutTheirOwn() {
        Recorder command = new Recorder();
        MappedSTWView mapped = new STWViewListLayoutMapper(view("list",
                // several actions: the first "open…" one is the default
                section("Cast", Arrays.asList(act("share", "s"), act("openurl", "http://cast"), act("openView", "v")),
                        item(null, "Without", null, null),
                        item(null, "Own", null, null, act("openView", "views/own"))),
                // a single action is used whatever its type
                section(null, Collections.singletonList(act("playVideo", "tr9")), item(null, "Single", null, null)),
                // several actions and none opens: no click
                section(null, Arrays.asList(act("share", "s"), act("like", "l")), item(null, "None", null, null))),
                command, new ArrayList<String>()).mapView();

        List<BaseItemPresentationModel> rows = mapped.getItems();
        for (BaseItemPresentationModel row : rows) {
            row.onClicked(null);
        }
        // Row 4 is "None"; untitled sections add no title row, so the rows are Cast title,
        // Without, Own, Single and None.
        assertNull(rows.get(4).getClickedAction());
        // Without gets the section's openurl, Own keeps its own action, and the title row and None
        // record nothing.
        assertEquals(Arrays.asList("openurl http://cast", "openView views/own", "playVideo tr9"), command.calls);
    }
}
