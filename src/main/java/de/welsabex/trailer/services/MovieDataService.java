/*
 * Loads STWView objects from the content service through a per-URL ObjectCache with a five-minute
 * lifetime, and resolves actions that must be fetched before use. Both methods build a URL from an
 * id and a language and hand the request to WebClientWrapper.requestJson with a Gson type token.
 */
package de.welsabex.trailer.services;

import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;

import de.welsabex.trailer.models.STWAction;
import de.welsabex.trailer.models.STWView;
import de.welsabex.trailer.network.WebClientWrapper;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

public class MovieDataService {

    private ObjectCache<STWView> mSTWViewCache = new ObjectCache<>();

    private WebClientWrapper mWebClientWrapper;

    public MovieDataService(WebClientWrapper webClientWrapper) {
        mWebClientWrapper = webClientWrapper;
    }


    public Observable<STWView> getSTWView(String id, String language, boolean refresh) {

        String url = String.format("http://content-service.example/%s?language=%s", id, language);
        final Request request = new Request.Builder().url(url).build();

        Type typeToken = new TypeToken<STWView>(){ }.getType();

        // The full URL is the cache key, so the same id in another language is cached separately;
        // each result is wrapped with 300000 ms of freshness.
        return mSTWViewCache.getOrCreate(request.urlString(), refresh, mWebClientWrapper.<STWView>requestJson(request, typeToken).map(new Func1<STWView, CachedObject<STWView>>() {
            @Override
            public CachedObject<STWView> call(STWView t) {
                return new CachedObject<STWView>(t, TimeUnit.MINUTES.toMillis(5));
            }
        }));
    }


    public Observable<STWAction> resolveSTWAction( STWAction action, String language ) {
        Observable<STWAction> getAction;

        // Only "getAction" actions, compared ignoring case, need a request, which uses action.data
        // as the id; any other type is emitted unchanged.
        if(action.type.equalsIgnoreCase("getAction")) {

            String url = String.format("http://content-service.example/%s?language=%s", action.data, language);
            final Request request = new Request.Builder().url(url).build();

            Type typeToken = new TypeToken<STWAction>(){ }.getType();

            getAction = mWebClientWrapper.requestJson(request,typeToken);
        }
        else{
            getAction = Observable.just(action);
        }

        return getAction;
    }
}
