/*
 * Wraps one OkHttp client, which has a disk cache and a header interceptor, in RxJava Observables.
 * request() turns a call into an Observable that emits the successful Response or fails with a
 * WebClientException carrying the status code. requestJson() chains onto it, reading the body with
 * Gson on a private five-thread pool and closing the body afterwards. Every call made through the
 * client passes the TokenInterceptor, which changes only requests to the API host.
 */
package de.welsabex.trailer.network;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import okio.BufferedSource;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WebClientWrapper {
    private final OkHttpClient mClient;
    private final Gson mGson;
    /**
     * Every requestJson parse runs on this pool: at most five bodies are read at once, and further
     * ones wait in its queue.
     */
    private final ExecutorService mBackgroundExecutor = Executors.newFixedThreadPool(5);

    @Inject
    public WebClientWrapper(Context context, Cache cache) {
        mClient = new OkHttpClient();
        mClient.setCache(cache);
        mClient.interceptors().add(new TokenInterceptor());
        mGson = new GsonBuilder().create();
    }

    public void clearCache() throws IOException {
        // Removes every entry from the disk cache given to the constructor; I/O failures go to the
        // caller.
        mClient.getCache().evictAll();
    }

    public Observable<Response> request(final Request request) {
        Observable.OnSubscribe<Response> subscribe = new Observable.OnSubscribe<Response>() {
            @Override
            public void call(final Subscriber<? super Response> subscriber) {
                // Each subscription creates a new Call, so subscribing twice sends the request
                // twice.
                Call call = mClient.newCall(request);

                // enqueue runs the call on OkHttp's dispatcher threads, so these callbacks and the
                // subscriber's handlers run there, not on the subscribing thread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onResponse(Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            // The body of a failed response is closed here because nothing
                            // downstream reads it.
                            response.body().close();
                            // A missing status message becomes "", so a 404 without a reason
                            // yields "code=404 , message= , url = …".
                            String responseMessage = TextUtils.isEmpty(response.message()) ? "" : response.message();
                            subscriber.onError(new WebClientException(response.code(),
                                    String.format("code=%d , message=%s , url = %s", response.code(), responseMessage, request.urlString())));
                        } else {
                            // The body stays open: whoever receives the Response must read and
                            // close it, as requestJson does.
                            subscriber.onNext(response);
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                        }
                    }
                });
            }
        };
        return Observable.create(subscribe);
    }

    /**
     * Executes the request and deserializes the JSON response body into an object
     * of the given type. Deserialization runs on the background thread pool, so
     * subscribers that touch the UI have to switch to the main thread.
     */
    public <T> Observable<T> requestJson(Request request, final Type type) {
        return request(request).flatMap(new Func1<Response, Observable<T>>() {
            @Override
            public Observable<T> call(final Response response) {
                Observable.OnSubscribe<T> subscribe = new Observable.OnSubscribe<T>() {
                    @Override
                    public void call(final Subscriber<? super T> subscriber) {
                        try {
                            BufferedSource source = response.body().source();
                            // No charset is given, so the reader decodes with the platform default
                            // charset.
                            InputStreamReader inputStreamReader = new InputStreamReader(source.inputStream());
                            try {
                                T obj = mGson.fromJson(inputStreamReader, type);
                                subscriber.onNext(obj);
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                }
                            } catch (Exception e) {
                                // Any parse failure becomes a DeserializeException carrying only
                                // the original exception's message.
                                subscriber.onError(new DeserializeException("Deserialize failed {" + e.getLocalizedMessage() + "}"));
                            } finally {
                                // Closing the reader and the source releases the response body
                                // whether parsing succeeded or failed.
                                inputStreamReader.close();
                                source.close();
                            }
                        } catch (Exception e) {
                            // Failures while opening, reading or closing the response body
                            subscriber.onError(e);
                        }
                    }
                };
                // subscribeOn moves body reading and parsing onto mBackgroundExecutor instead of
                // the OkHttp callback thread.
                return Observable.create(subscribe).subscribeOn(Schedulers.from(mBackgroundExecutor));
            }
        });
    }

    final class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Only URLs that start with the API prefix get the header; all other requests go on
            // unchanged.
            if (!originalRequest.urlString().startsWith("https://movie-api.example/")) {
                return chain.proceed(originalRequest);
            }
            // addHeader appends rather than replaces, so a request that already has a token header
            // ends up with two.
            Request requestWithToken = originalRequest
                    .newBuilder()
                    .addHeader("token", "YOUR_API_TOKEN").build();
            return chain.proceed(requestWithToken);
        }
    }
}
