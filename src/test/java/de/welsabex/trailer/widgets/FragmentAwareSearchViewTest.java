package de.welsabex.trailer.widgets;

import android.app.Application;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.ContextThemeWrapper;

import de.welsabex.trailer.R;
import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.activities.SearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Constructor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FragmentAwareSearchViewTest extends StandInTestBase {

    /** What the system builds from the manifest: SearchActivity's res/xml/searchable.xml. */
    private static SearchableInfo searchableInfo(Context context) throws Exception {
        XmlResourceParser parser = context.getResources().getXml(R.xml.searchable);
        while (parser.next() != XmlPullParser.START_TAG) {
        }
        Constructor<SearchableInfo> constructor = SearchableInfo.class.getDeclaredConstructor(Context.class, AttributeSet.class, ComponentName.class);
        constructor.setAccessible(true);
        return constructor.newInstance(context, Xml.asAttributeSet(parser), new ComponentName(context, SearchActivity.class));
    }

    @Test
    public void onlyAQueryReachingTheThresholdStartsTheSearchActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentAwareSearchView view = new FragmentAwareSearchView(new ContextThemeWrapper(app, R.style.AppTheme));
        view.setSearchableInfo(searchableInfo(app));

        assertTrue(view.onQueryTextSubmit(""));
        assertTrue(view.onQueryTextSubmit("   "));
        assertNull(shadowOf(app).getNextStartedActivity());

        view.setQuery("a", true);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, intent.getAction());
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a", intent.getStringExtra(SearchManager.QUERY));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
