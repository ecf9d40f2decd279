package de.welsabex.trailer.presenter;

import android.content.Intent;
import android.os.Looper;

import com.squareup.okhttp.OkHttpClient;

import de.welsabex.trailer.Config;
import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.TrailersApp;
import de.welsabex.trailer.fragments.STWViewView;
import de.welsabex.trailer.presentationmodels.BaseItemPresentationModel;
import de.welsabex.trailer.presentationmodels.GalleryItemPresentationModel;
import de.welsabex.trailer.presentationmodels.GridItemPresentationModel;
import de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel;
import de.welsabex.trailer.presentationmodels.ListItemPresentationModel;
import de.welsabex.trailer.presentationmodels.MappedSTWView;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.network.WebClientWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class STWPagePresenterTest extends StandInTestBase {

    /** Records what the presenter asks of its view. */
    static class RecordingView implements STWViewView {
        final List<String> calls = new CopyOnWriteArrayList<>();
        Intent shared;
        HeaderItemPresentationModel header;
        public void onOpenUrl(String url) { calls.add("openUrl " + url); }
        public void onPlayVideo(String url) { calls.add("playVideo " + url); }
        public void onOpenView(String id, String title) { calls.add("openView " + id + " " + title); }
        public void onShowImageViewer(String id, int index) { calls.add("gallery " + id + " " + index); }
        public void onShare(Intent intent) { shared = intent; }
        public void setHeaderPresentationModel(HeaderItemPresentationModel model) { header = model; }
        public void requestRecyclerLayout(int viewType) { calls.add("layout " + viewType); }
    }

    private final RecordingView view = new RecordingView();

    private STWPagePresenter open(String page, MovieDataService service) throws Exception {
        TrailersApp app = (TrailersApp) RuntimeEnvironment.getApplication();
        STWPagePresenter presenter = new STWPagePresenter(service, app.getApplicationComponent().userService());
        presenter.setPageId(page);
        presenter.attachView(view);
        presenter.onResume();
        waitFor(page, () -> presenter.Items.size() > 0);
        return presenter;
    }

    private <T extends BaseItemPresentationModel> T row(STWPagePresenter p, Class<T> type, int nth) {
        for (BaseItemPresentationModel m : p.Items) {
            if (type.isInstance(m) && nth-- == 0) {
                return type.cast(m);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private void tap(BaseItemPresentationModel row, String expected) throws Exception {
        row.onClicked(null);
        waitFor(expected, () -> view.calls.contains(expected));
    }

    private String storedLikes() {
        return server.installations().isEmpty() ? "" : String.valueOf(server.installations().values().iterator().next().get("likes"));
    }

    @Test
    public void pageActionsReachTheView() throws Exception {
        STWPagePresenter p = open("views/movie/1001", ((TrailersApp) RuntimeEnvironment.getApplication()).getApplicationComponent().movieDataService());
        assertEquals("layout " + MappedSTWView.LAYOUT_LIST, view.calls.get(0));
        HeaderItemPresentationModel header = row(p, HeaderItemPresentationModel.class, 0);
        assertSame(header, view.header);

        tap(header, "playVideo tr1001");
        // list rows: titles, teaser and card, then the first cast row (its section's openurl)
        tap(row(p, ListItemPresentationModel.class, 6), "openUrl http://www.example.com/movies/1001/cast");
        tap(p.Items.get(p.Items.size() - 1), "openView views/movie/1003 list");

        GalleryItemPresentationModel gallery = row(p, GalleryItemPresentationModel.class, 0);
        gallery.getImageRequests().get(2).onClick(null);
        assertTrue(view.calls.contains("gallery views/movie/1001/images 2"));

        header.onShare(null);
        assertEquals(Intent.ACTION_SEND, view.shared.getAction());
        assertEquals("text/plain", view.shared.getType());
        assertTrue(view.shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.example.com/movies/1001"));

        header.onLike(null);
        assertTrue(header.getIsLiked().get());
        waitFor("like stored", () -> storedLikes().equals("[\"1001\"]"));
        header.onLike(null);
        assertFalse(header.getIsLiked().get());
        waitFor("unlike stored", () -> storedLikes().equals("[]"));
    }

    @Test
    public void getActionIsResolvedWhileTheTileIsBusyAndASecondTapCancelsIt() throws Exception {
        // The app's own wrapper, with the action request held until the gate opens.
        WebClientWrapper web = new WebClientWrapper(RuntimeEnvironment.getApplication(), null);
        Field client = WebClientWrapper.class.getDeclaredField("mClient");
        client.setAccessible(true);
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch gate = new CountDownLatch(1);
        ((OkHttpClient) client.get(web)).interceptors().add(chain -> {
            try {
                if (chain.request().urlString().contains("/actions/")) {
                    held.countDown();
                    gate.await(10, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        });
        STWPagePresenter p = open("views/movie/home", new MovieDataService(web));
        GridItemPresentationModel tile = null;
        for (BaseItemPresentationModel m : p.Items) {
            if (m instanceof GridItemPresentationModel && ((GridItemPresentationModel) m).getVideoButtonAction() != null
                    && "getAction".equals(((GridItemPresentationModel) m).getVideoButtonAction().type)) {
                tile = (GridItemPresentationModel) m;
            }
        }
        GridItemPresentationModel t = tile;
        List<Boolean> busy = new CopyOnWriteArrayList<>();
        t.getIsBusy().addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                busy.add(t.getIsBusy().get());
            }
        });

        t.onPlayVideo(null);
        waitFor("the held action request", () -> held.getCount() == 0);
        assertEquals(Arrays.asList(true), busy);
        t.onPlayVideo(null);
        assertFalse(t.getIsBusy().get());
        gate.countDown();
        String request = "GET content-service.example/actions/trailer/1002?language=" + Config.getDefaultLanguage();
        waitFor("the action request", () -> server.requests().contains(request));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        assertFalse(view.calls.contains("playVideo tr1002"));

        t.onPlayVideo(null);
        waitFor("the resolved video", () -> view.calls.contains("playVideo tr1002"));
        waitFor("idle tile", () -> busy.size() == 4);
        assertEquals(Arrays.asList(true, false, true, false), busy);
    }
}
