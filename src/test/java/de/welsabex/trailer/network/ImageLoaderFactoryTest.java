package de.welsabex.trailer.network;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.internal.binding.ImageRequestBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics so the downloaded poster is really decoded and cropped and the drawable has real
 * sizes.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderFactoryTest extends StandInTestBase {

    @Test
    public void anImageRequestLoadsThroughGlideAtItsRoundedWidth() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        // These 200x100 bounds are what the requested width is derived from.
        activity.setContentView(view, new ViewGroup.LayoutParams(200, 100));
        ImageRequestBinding.setImageUrl(view, new ImageRequest.Builder("poster-loader-test.jpg").build());
        waitFor("the image", () -> view.getDrawable() != null);
        // 0.8 * 200 = 160, rounded up to 256
        assertTrue(server.requests().toString(), server.requests()
            .contains("GET images.example/imageserver?type=tmdb&filename=poster-loader-test.jpg&width=256"));
        // the 256x384 poster, center-cropped to the view
        Drawable drawable = view.getDrawable();
        assertEquals(200, drawable.getIntrinsicWidth());
        assertEquals(100, drawable.getIntrinsicHeight());
    }

    @Test
    public void urlsAskForAPowerOfTwoWidthFrom32OnTheBaseUrlUnlessToldOtherwise() {
        ImageLoaderFactory loader = new ImageLoaderFactory(RuntimeEnvironment.getApplication(), null);
        String base = "http://images.example/imageserver?type=tmdb&filename=p.jpg";
        ImageRequest request = new ImageRequest.Builder("p.jpg").build();
        // 0.8 * 10 = 8, raised to the floor of 32.
        assertEquals(base + "&width=32", loader.getUrl(request, 10, 0));
        // 0.8 * 40 = 32, already a power of two; a height of 30 at 4:3 also gives a width of 40.
        assertEquals(base + "&width=32", loader.getUrl(request, 40, 30));
        // 0.8 * 50 = 40, rounded up to 64.
        assertEquals(base + "&width=64", loader.getUrl(request, 50, 0));
        // the height counts at 4:3: 0.8 * 400 = 320
        assertEquals(base + "&width=512", loader.getUrl(request, 0, 300));
        // A request that is not size-aware gets no width parameter.
        assertEquals(base, loader.getUrl(new ImageRequest.Builder("p.jpg").setSizeAware(false).build(), 50, 0));
        // Without the base URL the filename is used as the whole URL, and the width is still
        // appended.
        assertEquals("http://cdn.example/a.png?width=64",
            loader.getUrl(new ImageRequest.Builder("http://cdn.example/a.png").useBaseUrl(false).build(), 50, 0));
        // A null filename without the base URL gives no URL.
        assertNull(loader.getUrl(new ImageRequest.Builder(null).useBaseUrl(false).build(), 50, 0));
    }
}
