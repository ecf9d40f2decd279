/*
 * Checks that likes on the current user are added and removed only once each, saved as a likes
 * array on the installation held by the test server, and read back by a newly created service.
 */
package de.welsabex.trailer.services;

import de.welsabex.trailer.StandInTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserServiceTest extends StandInTestBase {

    /** The value emitted; Parse answers saves on the main looper, which waitFor runs. */
    private static <T> T value(Observable<T> observable) throws InterruptedException {
        // Waits through waitFor until a non-null value arrives; an error becomes an AssertionError
        // thrown from the subscriber.
        AtomicReference<T> value = new AtomicReference<>();
        observable.subscribe(value::set, e -> { throw new AssertionError(e); });
        waitFor("a value", () -> value.get() != null);
        return value.get();
    }

    private String storedLikes() {
        // Reads the likes of the first stored installation as JSON text, e.g. ["1001"].
        return String.valueOf(server.installations().values().iterator().next().get("likes"));
    }

    @Test
    public void likesAreAddedAndRemovedOnceAndStoredOnTheInstallation() throws Exception {
        UserService users = new UserService();
        // Before getCurrentUser has loaded a user, addLike gives false and no installation is
        // created.
        assertFalse("no user loaded yet", value(users.addLike("1001")));
        assertEquals(Collections.emptyList(), value(users.getCurrentUser()).getLikes());
        assertTrue(server.installations().isEmpty());

        assertTrue(value(users.addLike("1001")));
        assertEquals("[\"1001\"]", storedLikes());
        assertFalse("already liked", value(users.addLike("1001")));
        assertTrue(value(users.addLike("1002")));
        assertTrue(value(users.removeLike("1001")));
        assertFalse("not liked", value(users.removeLike("1001")));
        assertEquals("[\"1002\"]", storedLikes());
        assertEquals(Arrays.asList("1002"), value(users.getCurrentUser()).getLikes());
        // a later load reads the likes stored on the installation
        assertEquals(Arrays.asList("1002"), value(new UserService().getCurrentUser()).getLikes());
    }
}
