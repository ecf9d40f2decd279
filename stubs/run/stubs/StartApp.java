package stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.welsabex.trailer.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static de.welsabex.trailer.StandInTestBase.find;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: MainActivity under Robolectric against the stand-in server; prints the start page's
 * rows and writes target/start.png.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer().start().useAsProxy();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View decor = activity.getWindow().getDecorView();

            // The page loads on background threads and lands on the main looper; images follow.
            RecyclerView list = null;
            long end = System.currentTimeMillis() + 20000;
            long imagesUntil = Long.MAX_VALUE;
            while (System.currentTimeMillis() < Math.min(end, imagesUntil)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                list = find(decor, RecyclerView.class);
                if (imagesUntil == Long.MAX_VALUE && list != null && list.getChildCount() > 0) {
                    imagesUntil = System.currentTimeMillis() + 3000;
                }
                Thread.sleep(20);
            }

            if (list == null || list.getChildCount() == 0) {
                System.out.println("The start page did not show within 20 s; requests: " + server.requests());
            } else {
                System.out.println("Start page (" + list.getAdapter().getItemCount() + " rows, "
                        + list.getChildCount() + " on screen):");
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    StringBuilder text = new StringBuilder();
                    texts(child, text);
                    System.out.printf("  type %d at %d,%d %dx%d: %s%n", list.getChildViewHolder(child).getItemViewType(),
                            child.getLeft(), child.getTop(), child.getWidth(), child.getHeight(), text.length() > 0 ? text : "(image)");
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
