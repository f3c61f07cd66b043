/*
 * Drives the home screen. It shows an auto-advancing image pager and three horizontal lists of
 * videos, trailer sliders and channels, or an offline panel when there is no network. onCreateView
 * binds the views and builds the pager and the lists with their adapters. It then obtains
 * AuthModel, TayModel and WallModel, scoped to this fragment, and calls loadOnlineData, which asks
 * WallModel for three data sets. WallModel answers through the WallDelegate callbacks, which fill
 * the adapters; getSlider also restarts the auto-scroll loop on the shared Handler, and
 * onDestroyView cancels it. Taps open detail or login screens, and onSubscribed flips the
 * subscribe button of the row that was tapped.
 */
package com.zaldatix.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.ChannelDetailActivity;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.adapters.ChannelAdapter;
import com.zaldatix.app.adapters.MovieItemAdapter;
import com.zaldatix.app.adapters.SlideImagePagerAdapters;
import com.zaldatix.app.adapters.TrailerMovieAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.components.PageIndicatorView;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.SliderVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.WallModel;
import com.zaldatix.app.delegate.TayDelegate;
import com.zaldatix.app.delegate.WallDelegate;
import com.zaldatix.app.utils.ConnectionUtils;
import com.zaldatix.app.viewholders.MovieViewHolder;

import java.util.HashMap;
import java.util.List;

public class WallFragment extends Fragment implements WallDelegate, ChannelModel.ADChannelView, MovieViewHolder.WallMovieDelegate, TayDelegate.AddChannelSubscribeDelegate {

    private SlideImagePagerAdapters slideImagePagerAdapters;
    private MovieItemAdapter movieItemAdapter;
    private TrailerMovieAdapter trailerMovieAdapter;
    private ChannelAdapter channelAdapter;
    /**
     * Created on the thread that builds the fragment, so the auto-scroll runnable posts back to
     * that thread's looper.
     */
    private Handler handler = new Handler();
    /**
     * Rebuilt by adsRunnable for each new slider list; getSlider and onDestroyView remove it from
     * the Handler so that only one loop is scheduled.
     */
    private Runnable animateAdsViewPager;
    private WallModel wallModel;
    private TayModel tayModel;
    private AuthModel authModel;
    /**
     * The row whose subscribe button was tapped most recently. onSubscribed updates the button in
     * this row only, so a later tap replaces an earlier one whose reply is still pending.
     */
    private View itemView;

    @BindView(R.id.slider)
    SliderLayout sliderLayout;

    @BindView(R.id.rv_recommand_movie)
    RecyclerView rvRecommandMovie;

    @BindView(R.id.rv_mostView)
    RecyclerView rvMostView;

    @BindView(R.id.rv_channel)
    RecyclerView rvChannel;

    @BindView(R.id.pi_home_image_slider)
    PageIndicatorView piHomeImageSlider;

    @BindView(R.id.vp_slide_image)
    ViewPager viewPager;

    @BindView(R.id.cl_main)
    ConstraintLayout clMain;

    @BindView(R.id.fl_offline)
    FrameLayout flOffline;

    public static Fragment newInstance() {
        return new WallFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapters are built before the models are requested, so they already exist when the
        // WallDelegate callbacks arrive.
        View rootView = inflater.inflate(R.layout.fragment_wall, container, false);
        ButterKnife.bind(this, rootView);
        slideImage();
        recommandMovieList();
        mostViewMovieList();
        channelList();

        authModel = ViewModelProviders.of(this).get(AuthModel.class);

        tayModel = ViewModelProviders.of(this).get(TayModel.class);
        tayModel.initZaldaTixApi("https://api.example/", "");
        // Both delegates are registered before loadOnlineData, and each model's API is initialised
        // before its first request.
        tayModel.setAddChannelSubscribeDelegate(this);

        wallModel = ViewModelProviders.of(this).get(WallModel.class);
        wallModel.initZaldaTixApi("https://api.example/", "");
        wallModel.setWallDelegate(this);

        loadOnlineData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the offline panel is showing or the network is down. With no network,
        // loadOnlineData just shows the offline panel again; with the content already visible and
        // online, nothing is fetched.
        if (flOffline.getVisibility() == View.VISIBLE || !ConnectionUtils.isNetworkConnected()) {
            loadOnlineData();
        }

    }

    @Override
    public void onDestroyView() {
        // Stops the auto-scroll loop so it does not keep moving a pager whose view has been
        // destroyed.
        handler.removeCallbacks(animateAdsViewPager);
        super.onDestroyView();
    }

    @OnClick(R.id.btn_retry)
    public void onTapRetry() {
        loadOnlineData();
    }

    /**
     * Shows exactly one of the content layout and the offline panel. The three WallModel requests
     * go out only when a connection is present.
     */
    private void loadOnlineData() {
        if (ConnectionUtils.isNetworkConnected()) {
            clMain.setVisibility(View.VISIBLE);
            flOffline.setVisibility(View.GONE);
            wallModel.loadSlider();
            wallModel.loadHome();
            wallModel.loadMovieSlider();
        } else {
            flOffline.setVisibility(View.VISIBLE);
            clMain.setVisibility(View.GONE);
        }
    }

    private void slideImage() {
        slideImagePagerAdapters = new SlideImagePagerAdapters(getContext());
        viewPager.setAdapter(slideImagePagerAdapters);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the page indicator in step with the pager for both swipes and auto-scroll
                // moves.
                piHomeImageSlider.setCurrentPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
    }

    /**
     * Builds the runnable without starting it. Each run advances one page, wraps from the last
     * page to 0 and schedules itself again after 5000 ms; with 3 items the pages go 0, 1, 2, 0.
     */
    public void adsRunnable(final int itemSize) {
        animateAdsViewPager = () -> {
            if (viewPager.getCurrentItem() == itemSize - 1) {
                viewPager.setCurrentItem(0);
            } else {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(animateAdsViewPager, 5000);
        };
    }

    private void recommandMovieList() {
        movieItemAdapter = new MovieItemAdapter(TayApp.getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvRecommandMovie.setLayoutManager(layoutManager);
        // Items get 24 px spacing here and in the trailer list, and 16 px in the channel list.
        rvRecommandMovie.addItemDecoration(new EqualSpacingItemDecoration(24, EqualSpacingItemDecoration.HORIZONTAL));
        rvRecommandMovie.setHasFixedSize(true);
        // Not focusable, so the list does not take focus when the screen lays out.
        rvRecommandMovie.setFocusable(false);
        rvRecommandMovie.setAdapter(movieItemAdapter);
        movieItemAdapter.setWallMovieDelegate(this);
    }

    private void mostViewMovieList() {
        trailerMovieAdapter = new TrailerMovieAdapter(getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvMostView.setLayoutManager(layoutManager);
        rvMostView.addItemDecoration(new EqualSpacingItemDecoration(24, EqualSpacingItemDecoration.HORIZONTAL));
        rvMostView.setHasFixedSize(true);
        rvMostView.setFocusable(false);
        rvMostView.setAdapter(trailerMovieAdapter);
    }

    private void channelList() {
        channelAdapter = new ChannelAdapter(TayApp.getContext());
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvChannel.setLayoutManager(layoutManager);
        rvChannel.addItemDecoration(new EqualSpacingItemDecoration(16, EqualSpacingItemDecoration.HORIZONTAL));
        rvChannel.setHasFixedSize(true);
        rvChannel.setFocusable(false);
        rvChannel.setAdapter(channelAdapter);
        channelAdapter.setChannelView(this);
    }

    /**
     * Fills the SliderLayout with four captioned images from fixed addresses and switches slides
     * every 4000 ms. HashMap iteration gives the slides no set order. Each slide stores its
     * caption under "extra" in its bundle, and the click listener shows that caption in a toast.
     */
    private void setSliderLayout() {

        HashMap<String, String> url_maps = new HashMap<String, String>();
        url_maps.put("Hannibal", "http://static2.hypable.com/wp-content/uploads/2013/12/hannibal-season-2-release-date.jpg");
        url_maps.put("Big Bang Theory", "https://assets.materialup.com/uploads/20ded50d-cc85-4e72-9ce3-452671cf7a6d/preview.jpg");
        url_maps.put("House of Cards", "http://cdn3.nflximg.net/images/3093/2043093.jpg");
        url_maps.put("Game of Thrones", "https://assets.materialup.com/uploads/76d63bbc-54a1-450a-a462-d90056be881b/preview.png");


        for (String name : url_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(getContext());
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(slider -> {
                        Toast.makeText(slider.getContext(), "" + slider.getBundle().get("extra"), Toast.LENGTH_SHORT).show();
                    });

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            sliderLayout.addSlider(textSliderView);
        }
        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        sliderLayout.setCustomAnimation(new DescriptionAnimation());
        sliderLayout.setDuration(4000);

        sliderLayout.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }






    // WallDelegate callbacks

    @Override
    public void getSlider(List<SliderVO> sliders) {
        // Replaces the pager data and page count with the new list, then removes any previous loop
        // before building a new one for this size. The first advance comes after 3000 ms and each
        // later one after 5000 ms.
        piHomeImageSlider.setVisibility(View.VISIBLE);
        slideImagePagerAdapters.setData(sliders);
        piHomeImageSlider.setNumPage(sliders.size());
        handler.removeCallbacks(animateAdsViewPager);
        adsRunnable(sliders.size());
        handler.postDelayed(animateAdsViewPager, 3000);
    }

    @Override
    public void getRecommendVideo(List<VideoVO> videos) {
        // These callbacks only hand each list to its adapter; how the adapter stores or refreshes
        // it lies in the adapter.
        movieItemAdapter.setData(videos);
    }

    @Override
    public void getChannel(List<ChannelVO> channels) {
        channelAdapter.setData(channels);
    }

    @Override
    public void getMovSlider(List<SliderVO> sliders) {
        trailerMovieAdapter.setData(sliders);
    }

    /**
     * Progress callbacks are accepted but leave the screen unchanged.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTapChannelDetail(int channelId, String channelName) {
        startActivity(ChannelDetailActivity.newIntent(channelId, channelName));
    }

    @Override
    public void onTapSubscribe(int channelId, View item) {
        // Subscribes only when AuthModel has a user; otherwise the login screen opens and itemView
        // keeps its earlier value.
        if (authModel.getUser() != null) {
            tayModel.addSubscribeChannel(channelId, Integer.parseInt(authModel.getUserId()), authModel.getToken());
            itemView = item;
        } else {
            startActivity(LoginActivity.newIntent());
        }

    }

    @Override
    public void onTapMovie(int videoID, int playListId) {
        startActivity(TayVideoDetailActivity.newIntent(videoID, playListId));
    }

    @Override
    public void onSubscribed(String status, String action) {
        // On success the button flips based on its current text, between the subscribed and
        // subscribe labels and their backgrounds. Any other status leaves the button unchanged.
        if (status.equals("success")) {
            Button button = itemView.findViewById(R.id.btn_subscribe);
            if (button.getText().equals(getString(R.string.btn_txt_subscribed))) {
                button.setText(getString(R.string.btn_txt_subscribe));
                button.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_selector_follow));

            } else {
                button.setText(getString(R.string.btn_txt_subscribed));
                button.setBackground(ContextCompat.getDrawable(TayApp.getContext(), R.drawable.bg_request_following));
            }
        }
    }
}
