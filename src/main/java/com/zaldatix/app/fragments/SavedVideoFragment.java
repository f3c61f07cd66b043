/*
 * Shows the signed-in user's saved video clips in a vertically spaced list inside a nested scroll
 * view, loading them page by page. onCreateView sets up the list, registers the fragment as the
 * model's delegate for results, progress, messages and unsave outcomes, requests page 1 and
 * attaches a scroll listener that requests later pages. Results come back through getSavedVideo,
 * which replaces the list for page 1 and appends for later pages. The page counter, the last-page
 * flag and the load-more spinner's visibility together decide whether another request is sent.
 * Tapping an item opens the detail screen, and the more menu lets a signed-in user unsave a clip.
 */
package com.zaldatix.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.TayVideoDetailActivity;
import com.zaldatix.app.adapters.VideoAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.viewholders.TrendingViewHolder;

import java.util.List;

public class SavedVideoFragment extends Fragment implements TrendingViewHolder.TrendingViewItemDelegate,
        TayUserDelegate.SavedVideoViewDelegate, TayUserDelegate.UnSaveVideo {

    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_video)
    RecyclerView rvVideo;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.view_transparent)
    View viewTransparent;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;

    private UserModel userModel;
    private VideoAdapter videoAdapter;
    /**
     * Holds every page received so far: it is the list object delivered for page 1, and later
     * pages are appended to it.
     */
    private List<VideoVO> videoList;
    /**
     * Page number of the latest request, starting at 1; getSavedVideo uses it to choose between
     * replacing and appending.
     */
    private int paginCount = 1;
    /**
     * Set once a page after the first comes back empty; from then on the scroll listener stops
     * requesting pages.
     */
    private boolean isLastPage;
    /**
     * Kept in a field so onDestroyView can pass this same instance to the removal call.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    public static Fragment newInstance() {
        return new SavedVideoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_video, container, false);
        ButterKnife.bind(this, view);
        videoAdapter = new VideoAdapter(TayApp.getContext());
        rvVideo.setLayoutManager(new LinearLayoutManager(TayApp.getContext()));
        rvVideo.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvVideo.setHasFixedSize(true);
        // With nested scrolling off, the outer NestedScrollView does the scrolling, which is why
        // the bottom is detected on the scroll view rather than on the RecyclerView.
        rvVideo.setNestedScrollingEnabled(false);
        rvVideo.setAdapter(videoAdapter);
        videoAdapter.setTrendingViewItemDelegate(this);

        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.initZaldaTixApi("https://videoshare.example/", "");
        // The delegate is registered before the first request so that progress and result
        // callbacks reach this fragment.
        userModel.setSavedVideoViewDelegate(this);
        // Requests the first page; a guest (empty user id) asks as user 0.
        int userId = userModel.getUser() == null ? 0 : Integer.parseInt(userModel.getUserId());
        userModel.loadSavdVideo(userId, "video_clips", paginCount);
        userModel.setUnSaveVideo(this);

        // Load the next page once the scroll view reaches the bottom
        scrollChangedListener = () -> {
            View lastChild = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // diff is how far the last child's bottom edge lies below the visible bottom. Example:
            // child bottom 2400, view height 1800 and scrollY 600 give 0, while scrollY 590 gives
            // 10.
            int diff = lastChild.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY());

            Log.d("bottom ", "====== " + diff);

            // Only an exact 0 counts. A scroll event that lands exactly at the bottom raises
            // the page and requests it, unless a page is loading or the last page was received.
            if (diff == 0 && !isLastPage && pbLoadMore.getVisibility() != View.VISIBLE) {
                paginCount++;
                // Showing pbLoadMore acts as the in-flight flag that the condition above checks,
                // and it also tells showProgressBar to keep the centre spinner hidden.
                pbLoadMore.setVisibility(View.VISIBLE);
                userModel.loadSavdVideo(userId, "video_clips", paginCount);
            }

        };
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The view has left the window by now, so the listener is removed from the window's observer.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDestroyView();
    }

    @Override
    public void onTapMore(View view, VideoVO videoVO, String shareUrl) {
        // Guests are sent to the login screen instead of getting the menu.
        TayUserVO tayUserVO = userModel.getUser();
        if (tayUserVO == null) {
            Intent intent = LoginActivity.newIntent();
            startActivity(intent);
            return;
        }

        // The themed wrapper applies the PopupMenu style to the menu.
        Context wrapper = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.show();
        // The listener returns true for every item, so each click counts as handled.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.delete:
                    // The row is not removed here; it is removed in unSaveVideoSuccessfullyMsg
                    // once the model reports success.
                    userModel.unSaveVideo(tayUserVO.getUserId(), videoVO.getVidPostId(), tayUserVO.getToken());
                    break;
                case R.id.cancel:
                    popupMenu.dismiss();
                    break;

                default:
                    popupMenu.dismiss();
            }

            return true;
        });
    }

    @Override
    public void onTapItemClick(VideoVO videoVO) {

        //start video Player
        startActivity(TayVideoDetailActivity.newIntent(videoVO.getVidPostId(), 0));

    }

    @Override
    public void getSavedVideo(List<VideoVO> videoVOList) {

        // Example: pages of 10, 10 and 0 items leave 20 items in the list and isLastPage set to
        // true.
        if (paginCount > 1) {
            if (videoVOList.isEmpty()) {
                isLastPage = true;
            }
            videoList.addAll(videoVOList);
        } else {
            videoList = videoVOList;
        }
        // The whole accumulated list is handed to the adapter on every page.
        videoAdapter.setDataList(videoList);
    }

    @Override
    public void showMessage(String msg) {
        Snackbar snackbar = Snackbar.make(nestedScrollView, msg, Snackbar.LENGTH_SHORT);
        snackbar.show();

        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        // The Snackbar's own text view is looked up and recoloured after the Snackbar is shown.
        textView.setTextColor(getResources().getColor(R.color.color_primary_white));
    }

    @Override
    public void showProgressBar() {
        // The transparent view covers the screen while a request runs. During a load-more request
        // the centre spinner is made invisible so only pbLoadMore shows.
        viewTransparent.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        if (pbLoadMore.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        viewTransparent.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Hiding pbLoadMore here reopens the scroll listener's gate for the next page.
        if (pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void unSaveVideoSuccessfullyMsg(String message, int postId) {
        showMessage(message);
        // Removes the row from the adapter by its post id.
        videoAdapter.removeVideo(postId);
    }
}
