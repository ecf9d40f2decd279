package de.welsabex.trailer.network;

import com.squareup.okhttp.Connection;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.welsabex.trailer.StandInTestBase;
import de.welsabex.trailer.models.STWView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WebClientWrapperTest extends StandInTestBase {

    private final WebClientWrapper web = new WebClientWrapper(RuntimeEnvironment.getApplication(), null);

    private Throwable error(String url) {
        TestSubscriber<STWView> subscriber = new TestSubscriber<>();
        web.<STWView>requestJson(new Request.Builder().url(url).build(), STWView.class).subscribe(subscriber);
        // Bounded wait so a request that never ends fails the test instead of hanging it.
        subscriber.awaitTerminalEvent(10, TimeUnit.SECONDS);
        subscriber.assertNoValues();
        // Exactly one error and no values: a failure never also emits a result.
        assertEquals(1, subscriber.getOnErrorEvents().size());
        return subscriber.getOnErrorEvents().get(0);
    }

    @Test
    public void httpStatusErrorsCarryTheCodeAndUndecodableBodiesFailToDeserialize() {
        String missing = "http://content-service.example/views/movie/none?language=en";
        Throwable e = error(missing);
        assertTrue(e instanceof WebClientException);
        assertEquals(404, ((WebClientException) e).getResponseCode());
        // The message names the URL that failed.
        assertTrue(e.getMessage().contains(missing));

        server.setContentDown(true);
        e = error("http://content-service.example/views/movie/home?language=en");
        assertTrue(e instanceof WebClientException);
        assertEquals(503, ((WebClientException) e).getResponseCode());
        // Turned off again so the image request below is not affected.
        server.setContentDown(false);

        // a PNG is no page
        e = error("http://images.example/imageserver?type=tmdb&filename=poster_1001.jpg");
        // A reachable body that isn't JSON fails as a DeserializeException, not as a
        // WebClientException.
        assertTrue(String.valueOf(e), e instanceof DeserializeException);
    }

    @Test
    public void theApiTokenIsSentOverHttpsOnly() throws Exception {
        // Plain http gets no token header.
        assertNull(tokenSentTo("http://movie-api.example/movie/1"));
        assertNotNull(tokenSentTo("https://movie-api.example/movie/1"));
    }

    private String tokenSentTo(final String url) throws Exception {
        final Request[] sent = new Request[1];
        // A hand-made chain runs the interceptor without any network; proceed only captures the
        // request it passes on.
        web.new TokenInterceptor().intercept(new Interceptor.Chain() {
            public Request request() { return new Request.Builder().url(url).build(); }
            // The response is never read, so null is enough.
            public Response proceed(Request request) { sent[0] = request; return null; }
            public Connection connection() { return null; }
        });
        return sent[0].header("token");
    }
}
