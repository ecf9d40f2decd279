/*
 * Keeps the user's liked titles, stored under "likes" on the current Parse installation, and an
 * in-memory User built from them. Until a User is stored, getCurrentUser returns the shared
 * loading Observable, which reads the list and stores the User in mCurrentUser; after that it
 * returns the stored User directly. addLike and removeLike work only once a User is loaded. They
 * replace it with a User holding the changed list and return an Observable that saves the list.
 */
package de.welsabex.trailer.services;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.SaveCallback;

import de.welsabex.trailer.models.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func0;
import rx.functions.Func1;

public class UserService {
    private AtomicReference<User> mCurrentUser = new AtomicReference<>(null);

    /**
     * defer moves the read to subscription time instead of construction, and share lets concurrent
     * first callers use one load.
     */
    private Observable<User> mUserObservable = Observable.defer(new Func0<Observable<User>>() {
        @Override
        public Observable<User> call() {
            return getLikes().map(new Func1<List<String>, User>() {
                @Override
                public User call(List<String> likes) {
                    User newUser = new User(likes);
                    mCurrentUser.set(newUser);
                    return newUser;
                }
            });
        }
    }).share();


    private Observable<List<String>> getLikes() {
        List<String> likes = ParseInstallation.getCurrentInstallation().getList("likes");
        // A missing list becomes empty, so a new installation starts with no likes.
        if (likes == null) {
            likes = new ArrayList<>();
        }
        return Observable.just(likes);
    }

    private Observable<Boolean> saveLikes(final List<String> likes) {
        // Nothing is written until this Observable is subscribed; it then emits true once the
        // background save succeeds, or the Parse exception as an error.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                ParseInstallation.getCurrentInstallation().put("likes", likes);
                ParseInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
                    @Override
                    public void done(ParseException e) {
                        if (e != null) {
                            subscriber.onError(e);
                        } else {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    }
                });
            }
        });
    }


    public synchronized Observable<User> getCurrentUser() {
        User user = mCurrentUser.get();
        return user != null ? Observable.just(user) : mUserObservable;
    }

    public Observable<Boolean> addLike(String title) {
        User user = mCurrentUser.get();
        // Returns false without saving when no User is loaded yet or the title is already liked;
        // removeLike mirrors this for titles that are not liked.
        if (user != null && !user.getLikes().contains(title)) {
            List<String> likes = user.getLikes();
            likes.add(title);
            User newUser = new User(likes);
            mCurrentUser.set(newUser);
            return saveLikes(newUser.getLikes());
        }
        return Observable.just(false);
    }

    public Observable<Boolean> removeLike(String title) {
        User user = mCurrentUser.get();
        if (user != null && user.getLikes().contains(title)) {
            List<String> likes = user.getLikes();
            likes.remove(title);
            User newUser = new User(likes);
            mCurrentUser.set(newUser);
            return saveLikes(newUser.getLikes());
        }
        return Observable.just(false);
    }
}
