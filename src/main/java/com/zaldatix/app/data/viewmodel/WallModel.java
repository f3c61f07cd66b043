package com.zaldatix.app.data.viewmodel;

import androidx.lifecycle.ViewModel;

import com.zaldatix.app.data.api.ApiClient;
import com.zaldatix.app.data.api.ApiInterface;
import com.zaldatix.app.data.response.HomeResponse;
import com.zaldatix.app.data.response.SliderResponse;
import com.zaldatix.app.delegate.WallDelegate;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the home wall: the home slider, the movie slider and the home data (channels and
 * recommended videos). Each request reports to the WallDelegate on the main thread; a non-success
 * status is ignored and a network error goes to showMessage. Call initZaldaTixApi and
 * setWallDelegate before any load.
 */
public class WallModel extends ViewModel {

    private ApiInterface mApi;
    private WallDelegate wallDelegate;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void initZaldaTixApi(String baseUrl, String apiKey) {
        this.mApi = ApiClient.getClient(baseUrl, apiKey).create(ApiInterface.class);
    }

    public void setWallDelegate(WallDelegate wallDelegate) {
        this.wallDelegate = wallDelegate;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    public void loadSlider() {
        mApi.loadHomeSlider().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WallObserver<SliderResponse>() {
                    @Override
                    public void onNext(SliderResponse sliderResponse) {
                        if ("success".equals(sliderResponse.getStatus()) && sliderResponse.getDataList() != null)
                            wallDelegate.getSlider(sliderResponse.getDataList());
                    }
                });
    }

    public void loadMovieSlider() {
        mApi.loadMovieSlider().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WallObserver<SliderResponse>() {
                    @Override
                    public void onNext(SliderResponse sliderResponse) {
                        if ("success".equals(sliderResponse.getStatus()) && sliderResponse.getDataList() != null)
                            wallDelegate.getMovSlider(sliderResponse.getDataList());
                    }
                });
    }

    /**
     * Channels and recommended videos arrive in one response and are handed on separately; a list
     * missing from the response is skipped.
     */
    public void loadHome() {
        wallDelegate.showProgressBar();
        mApi.loadHome().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WallObserver<HomeResponse>() {
                    @Override
                    public void onNext(HomeResponse homeResponse) {
                        HomeResponse.ViewHomeData data = homeResponse.getViewHomeData();
                        if (!"success".equals(homeResponse.getStatus()) || data == null) return;
                        if (data.getChannel() != null)
                            wallDelegate.getChannel(data.getChannel());
                        if (data.getDatList() != null)
                            wallDelegate.getRecommendVideo(data.getDatList());
                    }

                    @Override
                    public void onComplete() {
                        wallDelegate.hideProgressBar();
                    }
                });
    }

    /**
     * Shared error handling: the message goes to the delegate and the progress bar is hidden.
     */
    private abstract class WallObserver<T> implements Observer<T> {
        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onError(Throwable e) {
            wallDelegate.hideProgressBar();
            wallDelegate.showMessage(e.getMessage());
        }

        @Override
        public void onComplete() {
        }
    }
}
