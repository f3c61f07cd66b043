/*
 * Fetches one page of trending videos for a category and passes the list to a TrendVideoDelegate,
 * with a progress bar shown for the length of the request. The request runs on the io scheduler
 * and its callbacks arrive on the main thread. The subscription is kept in disposables so
 * onCleared can cancel it.
 */
package com.zaldatix.app.data.viewmodel;

import androidx.lifecycle.ViewModel;

import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.api.ApiInterface;
import com.zaldatix.app.data.response.TrendVideoResponse;
import com.zaldatix.app.delegate.TrendVideoDelegate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads paged trending videos for a category and hands them to a TrendVideoDelegate. Call
 * initZaldaTixApi and setTrendVideoDelegate before loadTrendVideoList.
 */
public class TrendModel extends ViewModel {

    /**
     * Null until initZaldaTixApi runs; getTrendVideo dereferences it directly.
     */
    private ApiInterface mApi;
    private TrendVideoDelegate trendVideoDelegate;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * @Summary Init tay for u ap
     */
    public void initZaldaTixApi(String baseUrl, String apiKey) {
        this.mApi = ApiClient.getClient(baseUrl, apiKey).create(ApiInterface.class);
    }

    /**
     * @Summary Get trend vide
     * @param category
     * @param page
     */
    private Observable<TrendVideoResponse> getTrendVideo(String category, int page) {
        return mApi.loadTrendList(category, page);
    }

    public void setTrendVideoDelegate(TrendVideoDelegate trendVideoDelegate) {
        this.trendVideoDelegate = trendVideoDelegate;
    }

    @Override
    protected void onCleared() {
        // clear cancels the tracked requests but leaves the container usable, so subscriptions
        // added afterwards are kept rather than disposed at once.
        disposables.clear();
        super.onCleared();
    }

    /**
     * @Summary Load trend video
     * @param category
     * @param page
     */
    public void loadTrendVideoList(String category, int page) {
        // Runs on the caller's thread before subscribing, so trendVideoDelegate must already be
        // set.
        trendVideoDelegate.showProgressBar();
        getTrendVideo(category, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TrendVideoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(TrendVideoResponse trendVideoResponse) {
                        // Calling equals on the literal keeps a null status from throwing. A null
                        // or non-success response forwards nothing, but onComplete still hides the
                        // bar.
                        if (trendVideoResponse != null&& "success".equals(trendVideoResponse.getStatus()))
                            trendVideoDelegate.getTrendVideoList(trendVideoResponse.getDataList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        trendVideoDelegate.hideProgressBar();
                        trendVideoDelegate.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        trendVideoDelegate.hideProgressBar();
                    }
                });
    }

}
