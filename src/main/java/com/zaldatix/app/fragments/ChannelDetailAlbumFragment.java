/*
 * Lists a channel's albums in a two-column grid inside a NestedScrollView, loads further pages as
 * the user scrolls to the bottom, and lets the channel owner create albums. onCreateView reads the
 * channel and owner ids from the arguments. It shows the create button only when the signed-in
 * user owns the channel, then asks ChannelModel for page 1. ChannelModel reports back through the
 * ChannelAlbumDelegate methods, which append to or replace the list and switch the two progress
 * bars. Creating an album, reopening an album and removing a video each restart the list at page
 * 1.
 */
package com.zaldatix.app.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.AlbumDetailActivity;
import com.zaldatix.app.adapters.AlbumAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.AlbumVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.delegate.ChannelAlbumDelegate;
import com.zaldatix.app.utils.FirebaseEventUtils;
import com.zaldatix.app.utils.GAUtils;
import com.zaldatix.app.viewholders.AblumViewHolder;

import java.util.List;
import java.util.Objects;

public class ChannelDetailAlbumFragment extends Fragment implements
        ChannelAlbumDelegate,
        AblumViewHolder.AlbumDelegate,
        AlbumDetailActivity.DeleteAlbumDelegate {

    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.rv_album)
    RecyclerView rvAlbum;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.btn_create_album)
    Button btnCreateAlbum;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;

    private AlbumAdapter albumAdapter;
    private ChannelModel channelModel;
    private List<AlbumVO> albumList;
    private static final String CHANNEL_ID = "channel_id";
    /**
     * channelId and channelUserId come from the arguments and are sent with every album request.
     */
    private int channelId;
    private int channelUserId;
    /**
     * Page number, starting at 1, of the last request; the scroll listener increments it and every
     * reload resets it to 1.
     */
    private int pagecount = 1;
    /**
     * Starts true so the scroll listener cannot ask for page 2 before page 1 has arrived;
     * getChannelAlbum and hideProgressBar clear it.
     */
    private boolean isLoading = true;
    /**
     * Set when a page comes back null or empty, which stops further loads triggered by scrolling.
     */
    private boolean isLastPage;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    private TayUserVO tayUserVO;
    private ChannelDetailAlbumDelegate channelDetailAlbumDelegate;

    public ChannelDetailAlbumFragment() {
    }

    public static Fragment newInstance(int channelId, int channelUserId) {
        ChannelDetailAlbumFragment fragment = new ChannelDetailAlbumFragment();
        Bundle args = new Bundle();
        args.putInt(CHANNEL_ID, channelId);
        // Owner id is stored under a literal key, and onCreateView reads it back with the same
        // string.
        args.putInt("user_id", channelUserId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setChannelDetailAlbumDelegate(ChannelDetailAlbumDelegate channelDetailAlbumDelegate) {
        this.channelDetailAlbumDelegate = channelDetailAlbumDelegate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_channel_detail_album, container, false);
        ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getInt(CHANNEL_ID);
            channelUserId = args.getInt("user_id");
        }

        //region check owner or not ?
        final AuthModel authModel = ViewModelProviders.of(this).get(AuthModel.class);
        this.tayUserVO = authModel.getUser();
        if (this.tayUserVO != null) {
            // Compares the channel's owner with the signed-in user; for anyone else the button
            // keeps the visibility set in the layout.
            if (this.channelUserId == this.tayUserVO.getUserId()) {
                //this is owner
                btnCreateAlbum.setVisibility(Button.VISIBLE);
            }
        }
        //endregion

        //region get channel album list

        channelModel = ViewModelProviders.of(this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://api.example/", "");
        channelModel.setChannelAlbumDelegate(this);
        // First page request; its result arrives in getChannelAlbum.
        channelModel.loadChannelAlbum(channelId, channelUserId, pagecount);
        Log.e("channel id ", "===== " + channelId);

        //endregion

        setRvAlbum();
        // load the next page once the scroll view reaches its bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener = () -> {
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            // Distance from the last child's bottom to the visible bottom edge. Example: child
            // bottom 2400, height 800 and scrollY 1600 give 0 and load the next page; scrollY 1590
            // gives 10 and does nothing.
            int dif = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
            Log.d("bottom ", "====== " + dif);
            // Only an exact 0 triggers a load. isLoading is set at once, so further scroll events
            // during the request send no duplicates.
            if (dif == 0 && !isLoading && !isLastPage) {
                isLoading = true;
                pagecount++;
                // Shows the footer bar, which makes showProgressBar skip the main bar for this
                // page.
                pbLoadMore.setVisibility(View.VISIBLE);
                channelModel.loadChannelAlbum(channelId, channelUserId, pagecount);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view has left the window by now, so the listener is removed from the window's observer.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDestroyView();
    }

    /**
     * Nested scrolling is turned off so the grid scrolls with the outer NestedScrollView, which is
     * why paging listens to that view and not to the RecyclerView.
     */
    private void setRvAlbum() {
        albumAdapter = new AlbumAdapter(TayApp.getContext());
        rvAlbum.setLayoutManager(new GridLayoutManager(TayApp.getContext(), 2));
        rvAlbum.addItemDecoration(new EqualSpacingItemDecoration(0, EqualSpacingItemDecoration.VERTICAL));
        rvAlbum.setHasFixedSize(true);
        rvAlbum.setFocusable(false);
        rvAlbum.setNestedScrollingEnabled(false);
        rvAlbum.setAdapter(albumAdapter);
        albumAdapter.setAlbumDelegate(this);
    }


    @Override
    public void getChannelAlbum(List<AlbumVO> albums) {
        isLoading = false;
        // Example: page 1 with 10 albums sets the list, page 2 with 10 appends to make 20, and an
        // empty page 3 sets isLastPage and ends paging.
        isLastPage = albums == null || albums.isEmpty();
        // A reload at page 1 replaces the list instead of appending, so rows are not doubled.
        if (pagecount > 1 && this.albumList != null) {
            this.albumList.addAll(albums);
        } else {
            this.albumList = albums;
        }
        albumAdapter.setNotifyData(this.albumList);
    }

    @Override
    public void more(View view, AlbumVO albumVO, int position) {

    }

    @Override
    public void getAlbumId(int albumId) {

        // Reloads the list from the first page.
        pagecount = 1;
        // With page 1, getChannelAlbum replaces the list instead of appending and recomputes
        // isLastPage.
        channelModel.loadChannelAlbum(channelId, channelUserId, 1);
    }

    @Override
    public void createAlbumSuccess(String message) {
        // Restarts at page 1 so the new album shows up in a freshly loaded list.
        pagecount = 1;
        channelModel.loadChannelAlbum(channelId, channelUserId, 1);
        showMessage(message);
    }

    @Override
    public void createAlbumFail(String message) {
        showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        // Anchored to the scroll view; after show, the text colour is changed through the
        // snackbar's own text view id.
        Snackbar snackbar = Snackbar.make(nestedScrollView, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
        View view = snackbar.getView();
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.color_primary_white));
    }

    @Override
    public void showProgressBar() {
        // During a load-more request pbLoadMore is visible, so only the footer spinner shows, not
        // the main bar.
        if (pbLoadMore.getVisibility() == View.GONE)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // Also clears isLoading, so a request that ends without a getChannelAlbum call does not
        // block further paging.
        isLoading = false;
        if (pbLoadMore.getVisibility() == View.VISIBLE)
            pbLoadMore.setVisibility(View.GONE);
        else
            progressBar.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.btn_create_album)
    void onTapNewAlbum() {
        // The button's label text is sent, with the action "Click", to both analytics helpers.
        GAUtils.getInstance().sendAppAction("Click", btnCreateAlbum.getText().toString());
        FirebaseEventUtils.getInstance().sendClickEvent("Click", btnCreateAlbum.getText().toString());
        final AlertDialog createNewAlbumDialog = new AlertDialog.Builder(Objects.requireNonNull(getActivity())).create();
        View createAlbumView = View.inflate(TayApp.getContext(), R.layout.dialog_create_album, null);
        final EditText edAlbumName = createAlbumView.findViewById(R.id.ed_album_name);
        final Button btnCreate = createAlbumView.findViewById(R.id.btn_create);
        Button btnCancel = createAlbumView.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(v -> createNewAlbumDialog.dismiss());
        btnCreate.setOnClickListener(view -> {
            // An empty name only sets an error on the field and keeps the dialog open.
            if (TextUtils.isEmpty(edAlbumName.getText().toString())) {
                edAlbumName.setError("Please enter your album name!");
            } else {
                // The result comes back through createAlbumSuccess or createAlbumFail, and the
                // main progress bar shows in the meantime.
                channelModel.createAlbum(channelUserId, channelId, edAlbumName.getText().toString(), 0);
                progressBar.setVisibility(View.VISIBLE);
                createNewAlbumDialog.dismiss();
            }
        });
        createNewAlbumDialog.setView(createAlbumView);
        createNewAlbumDialog.show();

    }

    @Override
    public void onTapAlbumDetail(AlbumVO album) {
        // Passes this fragment to AlbumDetailActivity.newIntent along with the album and channel
        // ids.
        startActivity(AlbumDetailActivity.newIntent(channelUserId, album.getAlbumName(), album.getAlbumId(), channelId, this));

    }

    @Override
    public void deleteAlbumSuccess(String message, int albumId) {
        showMessage(message);
        // Removes the row in place instead of reloading, so the paging state is kept.
        albumAdapter.removeAlbumById(albumId);
    }

    @Override
    public void videoRemoveSuccess() {
        pagecount = 1;
        channelModel.loadChannelAlbum(channelId, channelUserId, 1);
        // channelDetailAlbumDelegate must be set through setChannelDetailAlbumDelegate before this
        // runs, or this line throws a NullPointerException.
        channelDetailAlbumDelegate.removeVideo();

    }

    /**
     * Callback that videoRemoveSuccess forwards to after it reloads the albums.
     */
    public interface ChannelDetailAlbumDelegate {
        void removeVideo();
    }

}
