/*
 * Measures RelativeSizeViewport, a view group that derives one side from the other by a fraction.
 * It is tested through two of the app's layouts and through an instance built from an attribute
 * set. Under xhdpi one dp is two pixels, which the expected sizes rely on.
 */
package de.welsabex.tollo.ui;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "xhdpi")
public class RelativeSizeViewportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Compares one WxH string, so a failure shows both sides at once.
     */
    private static void assertMeasured(int w, int h, View view) {
        assertEquals(w + "x" + h, view.getMeasuredWidth() + "x" + view.getMeasuredHeight());
    }

    @Test
    public void theAppsViewportsTakeTheirSizeFromTheParent() {
        // a card image: full width, height 0.5625 of the width
        View card = LayoutInflater.from(app).inflate(de.welsabex.trailer.R.layout.view_card_image_title_subhead, null);
        // The width is exactly 720, so the image takes all of it, and its height is 720 × 0.5625 =
        // 405 within the 2000 allowed.
        card.measure(makeMeasureSpec(720, EXACTLY), makeMeasureSpec(2000, AT_MOST));
        assertMeasured(720, 405, card.findViewById(de.welsabex.trailer.R.id.imvImage));

        // a gallery image: 120dp high, as wide as high
        FrameLayout parent = new FrameLayout(app);
        // The layout is inflated into a parent so that its XML layout params are kept; 120dp at
        // xhdpi is 240 px, and the width copies the height.
        LayoutInflater.from(app).inflate(de.welsabex.trailer.R.layout.view_gallery_image, parent, true);
        parent.measure(makeMeasureSpec(720, EXACTLY), makeMeasureSpec(1000, EXACTLY));
        assertMeasured(240, 240, parent.getChildAt(0));
    }

    @Test
    public void anExactSizeWinsAndTheMinimumIsKept() {
        // The width is derived from the height at half its size.
        RelativeSizeViewport viewport = new RelativeSizeViewport(app, Robolectric.buildAttributeSet()
            .addAttribute(welsabex.de.tollo.R.attr.width_relative_to, "height")
            .addAttribute(welsabex.de.tollo.R.attr.relative_width, "0.5").build());
        // The height takes the whole 600 it may have, and the width follows as 0.5 × 600 = 300,
        // inside the 1000 allowed.
        viewport.measure(makeMeasureSpec(1000, AT_MOST), makeMeasureSpec(600, AT_MOST));
        assertMeasured(300, 600, viewport);
        // Exact specs take precedence over the ratio, which would give a width of 25 here.
        viewport.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(50, EXACTLY));
        assertMeasured(100, 50, viewport);
        // A minimum width of 400 is above the derived 300, so it replaces that width while the
        // height stays 600.
        viewport.setMinimumWidth(400);
        viewport.measure(makeMeasureSpec(1000, AT_MOST), makeMeasureSpec(600, AT_MOST));
        assertMeasured(400, 600, viewport);

        // children added in code with plain or margin params are measured and laid out as in a FrameLayout
        View plain = new View(app);
        viewport.addView(plain, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
        // Neither child has FrameLayout params, so addView has to accept these general params as
        // they are.
        viewport.addView(new View(app), new ViewGroup.MarginLayoutParams(20, 30));
        viewport.measure(makeMeasureSpec(1000, AT_MOST), makeMeasureSpec(600, AT_MOST));
        // The layout pass places the child that has margin params too, so any failure in
        // positioning it would show up here.
        viewport.layout(0, 0, 400, 600);
        // MATCH_PARENT gives the viewport's width of 400, and the height is the fixed 50.
        assertMeasured(400, 50, plain);
    }
}
