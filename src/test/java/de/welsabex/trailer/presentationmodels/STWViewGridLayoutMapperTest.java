package de.welsabex.trailer.presentationmodels;

import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.models.STWItem;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static de.welsabex.trailer.presentationmodels.STWViewListLayoutMapperTest.act;
import static de.welsabex.trailer.presentationmodels.STWViewListLayoutMapperTest.img;
import static de.welsabex.trailer.presentationmodels.STWViewListLayoutMapperTest.item;
import static de.welsabex.trailer.presentationmodels.STWViewListLayoutMapperTest.section;
import static de.welsabex.trailer.presentationmodels.STWViewListLayoutMapperTest.types;
import static de.welsabex.trailer.presentationmodels.STWViewListLayoutMapperTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class STWViewGridLayoutMapperTest extends StandInTestBase {

    @Test
    public void tilesGetSpansByLayoutAndSplitOpenViewFromTheVideoButton() {
        STWItem one = item("oneColumn", "One", null, null, act("openView", "views/movie/1"), act("playVideo", "tr1"));
        // Only the first image is used for the tile.
        one.images = Arrays.asList(img("backdrop_1.jpg", 1.78), img("other.jpg", 1.78));
        // Two splits its actions: openView becomes the click, getAction the video button.
        STWItem two = item("twoColumn", "Two", null, null, act("getAction", "actions/trailer/2"), act("openView", "views/movie/2"));
        // every type but openView is a video button action; the later one wins
        STWItem three = item("threeColumn", "Three", null, null, act("playVideo", "tr3"), act("getAction", "actions/trailer/3"));
        STWViewListLayoutMapperTest.Recorder command = new STWViewListLayoutMapperTest.Recorder();

        MappedSTWView mapped = new STWViewGridLayoutMapper(view("GRID",
                section("Now", null, one, two),
                section("Soon", null),
                section(null, null, three, item("fourColumn", "Odd", null, null))), command).mapView();

        assertEquals(MappedSTWView.LAYOUT_GRID, mapped.getListLayoutType());
        // title row, then spans out of a row of 6; the empty section leaves no title; an unknown
        // layout is a one-column tile
        assertEquals(Arrays.asList(0, 6, 3, 2, 6), types(mapped));
        List<BaseItemPresentationModel> rows = mapped.getItems();
        assertEquals("Now", ((ListItemPresentationModel) rows.get(0)).getTitle());
        GridItemPresentationModel tile = (GridItemPresentationModel) rows.get(1);
        assertEquals("One", tile.getTitle());
        assertEquals("http://images.example/imageserver?type=tmdb&filename=backdrop_1.jpg", tile.getImageRequest().getFilename());
        // Two has no images, so no image request.
        assertNull(((GridItemPresentationModel) rows.get(2)).getImageRequest());
        GridItemPresentationModel last = (GridItemPresentationModel) rows.get(3);
        // Both of Three's actions go to the video button and it has no openView, so clicking the
        // tile does nothing.
        assertNull(last.getClickedAction());

        // Rows 1 to 3 are One, Two and Three; the odd tile is left out.
        for (BaseItemPresentationModel row : rows.subList(1, 4)) {
            row.onClicked(null);
            ((GridItemPresentationModel) row).onPlayVideo(null);
        }
        assertEquals(Arrays.asList("openView views/movie/1", "playVideo tr1",
                "openView views/movie/2", "getAction actions/trailer/2",
                "getAction actions/trailer/3"), command.calls);
    }
}
