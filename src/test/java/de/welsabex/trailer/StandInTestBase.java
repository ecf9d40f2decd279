/*
 * Each test gets its own StandInServer, started before and stopped after it, and Parse is reset
 * after it, so no server or Parse setup carries over to the next test. The helpers let tests wait
 * on background loading, search view trees and read the app's search setup. The screen qualifier
 * means 360x640dp at xhdpi, 720x1280 pixels.
 */
package de.welsabex.trailer;

import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.parse.ParseReset;

import de.welsabex.trailer.activities.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test under Robolectric with the stand-in server behind the http proxy setting, and undoes
 * Parse's initialisation afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class StandInTestBase {

    /**
     * Made again for each test; subclasses change its content, take it down and read its requests
     * and installations through it.
     */
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The server must be running before it is set as the proxy, and both happen before the
        // test builds any activity.
        server = new StandInServer().start().useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
        // Runs after the server is stopped, so Parse starts from scratch in the next test.
        ParseReset.reset();
    }

    /** Runs the main looper while background work lands on it, until the condition holds (10 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, since the background work runs in real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs the main-looper tasks due in 16 ms of looper time, about one frame,
            // then sleeps 10 ms of real time so background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        // The condition is checked once more, so one that turns true at the deadline still passes.
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Searches depth first, the view itself before its children, and returns the first match, or
     * null if nothing matches.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The host's part: SearchableInfo from the manifest's meta-data of SearchActivity (xml/searchable). */
    protected static SearchableInfo searchableInfo(Context context) throws Exception {
        ComponentName component = new ComponentName(context, SearchActivity.class);
        // Without GET_META_DATA the activity info carries no metaData; the int read here is the id
        // of the searchable XML resource.
        int xml = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA)
            .metaData.getInt("android.app.searchable");
        // getActivityMetaData is not public, so it is reached by reflection; the null receiver in
        // invoke means it is static.
        Method create = SearchableInfo.class.getDeclaredMethod("getActivityMetaData",
            Context.class, XmlPullParser.class, ComponentName.class);
        create.setAccessible(true);
        return (SearchableInfo) create.invoke(null, context, context.getResources().getXml(xml), component);
    }
}
