/*
 * Drives a page presenter against the test base's content server and checks, through a view that
 * records each call as a string, how taps reach the view. A burst of taps starts only its last
 * action, and action types match regardless of case except playVideo. Actions without data are
 * dropped, a failed content lookup leaves later taps working, and a search page loaded without an
 * item list shows its no-result state.
 */
package de.welsabex.trailer.presenter;

import android.content.Intent;

import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.TrailersApp;
import de.welsabex.trailer.fragments.STWViewView;
import de.welsabex.trailer.models.STWAction;
import de.welsabex.trailer.presentationmodels.GridItemPresentationModel;
import de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel;
import de.welsabex.trailer.presentationmodels.MappedSTWView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class STWPagePresenterTest extends StandInTestBase {

    /** Records what the presenter asks of its view. */
    static class RecordingView implements STWViewView {
        /**
         * Copy-on-write because waitFor polls this list while the presenter may still be adding to
         * it, and the last assertEquals compares the whole list.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();
        /**
         * Kept out of calls, so the first recorded call after loading is the layout request.
         */
        HeaderItemPresentationModel header;
        public void onOpenUrl(String url) { calls.add("openUrl " + url); }
        public void onPlayVideo(String url) { calls.add("playVideo " + url); }
        public void onOpenView(String id, String title) { calls.add("openView " + id + " " + title); }
        public void onShowImageViewer(String id, int index) { calls.add("gallery " + id + " " + index); }
        public void onShare(Intent intent) { calls.add("share"); }
        public void setHeaderPresentationModel(HeaderItemPresentationModel model) { header = model; }
        public void requestRecyclerLayout(int viewType) { calls.add("layout " + viewType); }
    }

    private final RecordingView view = new RecordingView();

    /**
     * Sets the page id before attaching the view and resuming, then returns only once Items holds
     * at least one row, so callers can index into the loaded rows.
     */
    private STWPagePresenter open(String page) throws Exception {
        TrailersApp app = (TrailersApp) RuntimeEnvironment.getApplication();
        STWPagePresenter presenter = new STWPagePresenter(app.getApplicationComponent().movieDataService(), app.getApplicationComponent().userService());
        presenter.setPageId(page);
        presenter.attachView(view);
        presenter.onResume();
        waitFor(page, () -> presenter.Items.size() > 0);
        return presenter;
    }

    private static STWAction action(String type, String data) {
        STWAction action = new STWAction();
        action.type = type;
        action.data = data;
        // Every action carries layout list, which is the last word of each expected openView
        // string.
        action.layout = "list";
        return action;
    }

    @Test
    public void actionsAreRoutedByTypeAndOnlyTheLastOfABurstStarts() throws Exception {
        STWPagePresenter p = open("views/movie/1001");
        // The header model goes to its own setter, so index 0 of calls is the layout request for a
        // list page, and the header is Items.get(0).
        assertEquals("layout " + MappedSTWView.LAYOUT_LIST, view.calls.get(0));
        assertSame(p.Items.get(0), view.header);
        // Cleared so the final assertEquals sees only the calls caused by the taps below.
        view.calls.clear();

        // A burst of taps on different rows starts only the last one.
        p.onAction(action("openUrl", "http://www.example.com/first"), p.Items.get(1));
        p.onAction(action("OPENVIEW", "views/movie/1002"), p.Items.get(2));
        waitFor("the open view", () -> view.calls.contains("openView views/movie/1002 list"));

        // playVideo matches only exactly, and an action without data is dropped.
        p.onAction(action("playvideo", "tr1"), p.Items.get(1));
        Thread.sleep(50);
        p.onAction(action("openurl", ""), p.Items.get(2));
        Thread.sleep(50);
        p.onAction(action("OpenUrl", "http://www.example.com/last"), p.Items.get(3));
        waitFor("the last url", () -> view.calls.contains("openUrl http://www.example.com/last"));
        // Exactly two calls: the first openUrl is lost to the burst, and the lowercase playvideo
        // and the openurl with empty data leave nothing.
        assertEquals(Arrays.asList("openView views/movie/1002 list", "openUrl http://www.example.com/last"), view.calls);
    }

    @Test
    public void aFailedLookupLeavesLaterTapsWorking() throws Exception {
        STWPagePresenter p = open("views/movie/home");
        GridItemPresentationModel tile = (GridItemPresentationModel) p.Items.get(2);
        server.setContentDown(true);
        tile.onPlayVideo(null);
        // Waits for both the lookup of trailer 1002 to reach the server and the tile's busy flag
        // to clear, so the failure is fully handled before the next tap.
        waitFor("the failed lookup", () -> server.requests().stream().anyMatch(r -> r.contains("/actions/trailer/1002")) && !tile.getIsBusy().get());

        server.setContentDown(false);
        p.Items.get(1).onClicked(null);
        waitFor("the open view", () -> view.calls.contains("openView views/movie/1001 list"));
    }

    @Test
    public void aSearchLoadedWithoutAnItemListShowsNoResults() {
        STWSearchPresenter search = new STWSearchPresenter(null, null);
        search.onLoaded(new MappedSTWView(null, "list"));
        assertTrue(search.getShowNoResult());
    }
}
