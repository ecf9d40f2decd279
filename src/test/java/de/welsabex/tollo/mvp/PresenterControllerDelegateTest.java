/*
 * Checks that a presenter lives on across the recreation of its view. The first test does this
 * with a real MainActivity under Robolectric, where the STWPageFragment's presenter must also be
 * the one TrailersApp returns for 0. The second test drives PresenterControllerDelegate by hand,
 * in the order a fragment calls it: onCreate with a saved Bundle or null and a factory, then
 * onCreateView, onSaveInstanceState and onDestroy. A saved state makes the next destroy a
 * temporary one, and that Bundle lets a later delegate get the same presenter back.
 */
package de.welsabex.tollo.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.TrailersApp;
import de.welsabex.trailer.activities.MainActivity;
import de.welsabex.trailer.fragments.STWPageFragment;
import de.welsabex.trailer.presenter.STWPagePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

public class PresenterControllerDelegateTest extends StandInTestBase {

    /**
     * The cast holds only while the application that Robolectric builds from the manifest is a
     * TrailersApp.
     */
    private final TrailersApp app = (TrailersApp) RuntimeEnvironment.getApplication();

    private static STWPageFragment pageFragment(MainActivity activity) {
        // Takes the first STWPageFragment among the activity's fragments; get() throws
        // NoSuchElementException if there is none.
        return (STWPageFragment) activity.getSupportFragmentManager().getFragments().stream()
            .filter(f -> f instanceof STWPageFragment).findFirst().get();
    }

    @Test
    public void aPresenterOutlivesARecreatedFragmentAndGoesWithItsFinalDestroy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        STWPageFragment fragment = pageFragment(controller.get());
        STWPagePresenter presenter = fragment.getPresenter();
        assertSame(presenter, app.getPresenter(0));

        // Recreation saves state, destroys the activity and its fragments and builds new ones, so
        // the fragment object changes while the presenter must stay the same and move to the new
        // fragment.
        controller.recreate();
        STWPageFragment recreated = pageFragment(controller.get());
        assertNotSame(fragment, recreated);
        assertSame(presenter, recreated.getPresenter());
        assertSame(recreated, presenter.getView());

        // Stopping and destroying without recreation is a final destroy, so the presenter drops
        // its view and the app no longer holds it for 0.
        controller.pause().stop().destroy();
        assertNull(presenter.getView());
        assertNull(app.getPresenter(0));
    }

    /** A presenter whose view must be a TextView, counting its destroys. */
    public static class TextPresenter extends BasePresenter<TextView> {
        /**
         * Counts calls to onDestroy so the test can tell a temporary destroy from the final one.
         */
        int destroyed;

        /**
         * With the parameter typed as TextView, a call through the generic presenter type casts
         * its argument, so a plain View fails with a ClassCastException.
         */
        @Override
        public void attachView(TextView view) {
            super.attachView(view);
        }

        @Override
        public void onDestroy() {
            destroyed++;
        }
    }

    @Test
    public void theCacheKeepsThePresenterWhileStateIsSavedAndTheViewCanStandInForTheFragment() {
        // With a null state there is nothing to restore, so the factory makes the presenter.
        PresenterControllerDelegate<TextPresenter> first = new PresenterControllerDelegate<>();
        first.onCreate(app, null, TextPresenter::new);
        TextPresenter presenter = first.getPresenter();
        TextView text = new TextView(app);
        first.onCreateView(new Fragment(), text);
        assertSame(text, presenter.getView());
        Bundle state = new Bundle();
        // Saving state before onDestroy marks this destroy as temporary, so the presenter is kept
        // and onDestroy is not passed on to it.
        first.onSaveInstanceState(state);
        first.onDestroy();
        assertEquals(0, presenter.destroyed);

        PresenterControllerDelegate<TextPresenter> second = new PresenterControllerDelegate<>();
        // The same saved Bundle leads back to the kept presenter, and the factory is not used.
        second.onCreate(app, state, TextPresenter::new);
        assertSame(presenter, second.getPresenter());
        second.onSaveInstanceState(new Bundle());
        // resumed after saving: the next destroy is the final one
        second.onResume();
        second.onDestroy();
        // One count shows the presenter was destroyed only at the final destroy, not at the
        // temporary one.
        assertEquals(1, presenter.destroyed);

        PresenterControllerDelegate<TextPresenter> third = new PresenterControllerDelegate<>();
        // The entry was dropped at the final destroy, so the same old Bundle now gets a new
        // presenter from the factory.
        third.onCreate(app, state, TextPresenter::new);
        assertNotSame(presenter, third.getPresenter());
        // A plain View cannot be attached to a presenter that needs a TextView.
        assertThrows(RuntimeException.class, () -> third.onCreateView(new Fragment(), new View(app)));
    }
}
