/*
 * Presents a page of items. Loading combines the current user with the page view, maps them to
 * presentation models through a grid or list mapper, and fills the bindable Items list. As the
 * Command for those items, it turns item actions into view navigation. Actions pass through a
 * debounced subject and are resolved on a switchMap stream that is subscribed only between
 * onResume and onPause. They end in openview, openurl or playVideo calls on the view.
 * mLastItemAction remembers the action in flight, so repeating the same action type on the same
 * item cancels it. Likes are toggled on the item at once and sent to the user service.
 */
package de.welsabex.trailer.presenter;

import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.text.TextUtils;

import de.welsabex.trailer.Config;
import de.welsabex.trailer.common.AppAnalyticsTracker;
import de.welsabex.trailer.fragments.STWViewRecyclerListLayout;
import de.welsabex.trailer.fragments.STWViewView;
import de.welsabex.trailer.models.STWAction;
import de.welsabex.trailer.models.STWView;
import de.welsabex.trailer.models.User;
import de.welsabex.trailer.presentationmodels.BaseItemPresentationModel;
import de.welsabex.trailer.presentationmodels.BusyStateAware;
import de.welsabex.trailer.presentationmodels.HeaderItemPresentationModel;
import de.welsabex.trailer.presentationmodels.MappedSTWView;
import de.welsabex.trailer.presentationmodels.STWViewGridLayoutMapper;
import de.welsabex.trailer.presentationmodels.STWViewListLayoutMapper;
import de.welsabex.trailer.services.MovieDataService;
import de.welsabex.trailer.services.UserService;
import de.welsabex.trailer.viewholder.ItemAction;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class STWPagePresenter extends LREPresenter<STWViewView, MappedSTWView> implements Command<BaseItemPresentationModel> {
    /**
     * Action in flight. It is set after the debounce, which emits on another thread than the
     * main-thread onAction reader, hence the atomic reference. It is cleared on cancel, after each
     * delivered result, and when the action stream is unsubscribed.
     */
    private final AtomicReference<ItemAction<BaseItemPresentationModel>> mLastItemAction = new AtomicReference<>(null);
    private MovieDataService mMovieDataService;
    private UserService mUserService;

    @Bindable
    public ObservableArrayList<BaseItemPresentationModel> Items = new ObservableArrayList<>();
    private String mPageId;
    private CompositeSubscription mViewLifecycleSubscription;
    private PublishSubject<ItemAction<BaseItemPresentationModel>> mItemActionSubject = PublishSubject.create();
    /**
     * Only the last of several actions arriving within 10 ms passes; two taps 5 ms apart yield
     * just the second.
     */
    private Observable<ItemAction<BaseItemPresentationModel>> mItemActionStream = mItemActionSubject
            .debounce(10, TimeUnit.MILLISECONDS)
            .doOnNext(new Action1<ItemAction<BaseItemPresentationModel>>() {
                @Override
                public void call(ItemAction<BaseItemPresentationModel> action) {
                    mLastItemAction.set(action);
                }
            });
    private PublishSubject<STWAction> mCancelSubject = PublishSubject.create();
    /**
     * A cancel clears the remembered action, and through takeUntil in getSTWAction it also ends
     * the resolution in progress.
     */
    private Observable<STWAction> mCancelStream = mCancelSubject.doOnNext(new Action1<STWAction>() {
        @Override
        public void call(STWAction action) {
            mLastItemAction.set(null);
        }
    });

    public STWPagePresenter(MovieDataService service, UserService userService) {
        mMovieDataService = service;
        mUserService = userService;
    }

    @Override
    public void onAction(STWAction action, BaseItemPresentationModel source) {

        ItemAction<BaseItemPresentationModel> lastAction = mLastItemAction.get();

        // Sources are compared by identity and actions by type only, so a second tap of the same
        // kind on the same item while it resolves counts as a cancel.
        if (lastAction != null && source == lastAction.getSource() && action.type.equals(lastAction.getAction().type)) {
            // The emitted value is null because takeUntil only needs some emission.
            mCancelSubject.onNext(null);
        } else {
            mItemActionSubject.onNext(new ItemAction<>(action, source));
        }
    }

    @Override
    public void onShare(String Id, BaseItemPresentationModel source) {
        STWViewView view = getView();
        if (view != null) {
            AppAnalyticsTracker.getInstance().sendEvent("Action", "Clicked", "Share");
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The id serves as both the shared text and the subject.
            shareIntent.putExtra(Intent.EXTRA_TEXT, Id);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, Id);
            shareIntent.setType("text/plain");
            view.onShare(shareIntent);
        }
    }

    @Override
    public void onLike(String Id, BaseItemPresentationModel source) {
        // The like flag is switched before the request completes, and request errors are only
        // reported to analytics; nothing waits for the Boolean result.
        boolean currentState = source.getIsLiked().get();
        if (currentState) {
            AppAnalyticsTracker.getInstance().sendEvent("Action", "Clicked", "Unlike");
            source.setIsLiked(false);
            mUserService.removeLike(Id).subscribeOn(Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    AppAnalyticsTracker.getInstance().sendException(e);
                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            });
        } else {
            AppAnalyticsTracker.getInstance().sendEvent("Action", "Clicked", "Like");
            source.setIsLiked(true);
            mUserService.addLike(Id).subscribeOn(Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    AppAnalyticsTracker.getInstance().sendException(e);
                }

                @Override
                public void onNext(Boolean aBoolean) {

                }
            });
        }

    }

    @Override
    public void onOpenImageGallery(String id, int position) {
        STWViewView view = getView();
        if (view != null) {
            view.onShowImageViewer(id, position);
        }
    }

    public String getPageId() {
        return mPageId;
    }

    public void setPageId(String pageId) {
        this.mPageId = pageId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh composite is needed on every resume, because a CompositeSubscription that was
        // unsubscribed in onPause unsubscribes anything added to it later.
        mViewLifecycleSubscription = new CompositeSubscription();
        mViewLifecycleSubscription.add(subscribeToActions());
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused no actions are handled; unsubscribing also runs doOnUnsubscribe, which
        // clears mLastItemAction.
        mViewLifecycleSubscription.unsubscribe();
        mViewLifecycleSubscription.clear();
    }

    private Subscription subscribeToActions() {

        // switchMap unsubscribes the resolution of a previous action when a new one arrives, and
        // that resolution's doOnUnsubscribe then clears its busy state.
        return mItemActionStream.switchMap(new Func1<ItemAction<BaseItemPresentationModel>, Observable<STWAction>>() {
            @Override
            public Observable<STWAction> call(ItemAction<BaseItemPresentationModel> action) {
                // Errors become a null result, so the stream survives and onNext ignores it.
                // Without this, an error would end the subscription and actions would be ignored
                // until the next resume.
                return getSTWAction(action).onErrorReturn(new Func1<Throwable, STWAction>() {
                    @Override
                    public STWAction call(Throwable throwable) {
                        throwable.printStackTrace();
                        return null;
                    }
                });
            }
        }).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                mLastItemAction.set(null);
            }
        }).subscribeOn(Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<STWAction>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(STWAction stwAction) {
                STWViewView view = getView();
                // An action needs both a type and data; "openview" and "openurl" match in any
                // case, but "playVideo" matches only exactly.
                if (view != null && stwAction != null && !TextUtils.isEmpty(stwAction.type) && !TextUtils.isEmpty(stwAction.data)) {

                    if (stwAction.type.equalsIgnoreCase("openview")) {
                        view.onOpenView(stwAction.data, stwAction.layout);
                    } else if (stwAction.type.equalsIgnoreCase("openurl")) {
                        view.onOpenUrl(stwAction.data);
                    } else if (stwAction.type.equals("playVideo")) {
                        view.onPlayVideo(stwAction.data);
                    }

                }
                // Cleared after every result, even a null or unknown one, so the next tap on the
                // same item starts a new action instead of cancelling.
                mLastItemAction.set(null);
            }
        });
    }


    private Observable<STWAction> getSTWAction(final ItemAction<BaseItemPresentationModel> itemAction) {
        Observable<STWAction> actionObservable;
        // Only actions of type "getAction" (any case) are resolved through the data service; all
        // others are delivered as they are.
        if (!itemAction.getAction().type.equalsIgnoreCase("getAction")) {
            actionObservable = Observable.just(itemAction.getAction());
        } else {
            actionObservable = mMovieDataService.resolveSTWAction(itemAction.getAction(), Config.getDefaultLanguage());
        }

        // The busy flag is set on subscribe and cleared both on termination and on unsubscribe
        // (replacement by switchMap, cancel, pause). This applies only to sources that implement
        // BusyStateAware.
        return actionObservable.doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                BaseItemPresentationModel source = itemAction.getSource();
                if (source instanceof BusyStateAware) {
                    ((BusyStateAware) source).setIsBusy(false);
                }
            }
        }).doOnTerminate(new Action0() {
            @Override
            public void call() {
                BaseItemPresentationModel source = itemAction.getSource();
                if (source instanceof BusyStateAware) {
                    ((BusyStateAware) source).setIsBusy(false);
                }
            }
        }).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                BaseItemPresentationModel source = itemAction.getSource();
                if (source instanceof BusyStateAware) {
                    ((BusyStateAware) source).setIsBusy(true);
                }
            }
        }).takeUntil(mCancelStream);
    }

    @Override
    protected Observable<MappedSTWView> onLoad(boolean isRefresh) {
        // combineLatest emits once both sources have emitted, and again whenever either emits
        // later. Each emission is remapped and reaches onLoaded through LREPresenter.
        return Observable.combineLatest(mUserService.getCurrentUser(), mMovieDataService.getSTWView(mPageId, Config.getDefaultLanguage(), isRefresh), new Func2<User, STWView, MappedSTWView>() {
            @Override
            public MappedSTWView call(User user, STWView stwView) {
                // Only the list mapper receives the user's likes; the grid layout ignores them.
                return stwView.layout.equalsIgnoreCase("grid") ? new STWViewGridLayoutMapper(stwView, STWPagePresenter.this).mapView() : new STWViewListLayoutMapper(stwView, STWPagePresenter.this, user.getLikes()).mapView();
            }
        });
    }

    @Override
    protected void onLoaded(MappedSTWView LoadedData) {
        STWViewView view = getView();
        // Without a view, nothing is updated here; a later attachView replays the cached data.
        if (view != null) {
            // The recycler layout is requested before the items change, so they are bound under
            // the new layout type.
            view.requestRecyclerLayout(LoadedData.getListLayoutType());
            if (LoadedData.getItems() != null && LoadedData.getItems().size() > 0) {
                BaseItemPresentationModel pm = LoadedData.getItems().get(0);
                // The header view type marks a header item, which is also handed to the view apart
                // from the list.
                if (pm.getViewType() == STWViewRecyclerListLayout.VIEWTYPE_HEADER) {
                    view.setHeaderPresentationModel((HeaderItemPresentationModel) pm);
                }
            }
            // A newly loaded page replaces the shown items; a reattached view handed the same
            // loaded data again keeps its list.
            if (LoadedData.getItems() != null && !this.Items.equals(LoadedData.getItems())) {
                this.Items.clear();
                this.Items.addAll(LoadedData.getItems());
            }
        }
    }

}
