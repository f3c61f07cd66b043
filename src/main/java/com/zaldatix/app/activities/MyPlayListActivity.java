/*
 * Shows a user's playlists in a two-column grid with paged loading and pull-to-refresh, and offers
 * edit and delete actions through a popup menu. Each request goes through MyPlayListModel, which
 * reports back through the PlayListView and DeletePlayListDelegate callbacks implemented here:
 * getPlayList fills or extends the cached list, hideProgressBar ends a load, and the edit and
 * delete callbacks patch the cached list. Loading state is shared through paginCount and the
 * isLoading flag, which the scroll listener, the refresh listener and onResume set and
 * hideProgressBar clears. The popup stores the tapped playlist and its position so that later
 * success callbacks know which entry to change.
 */
package com.zaldatix.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.MyPlayListAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.PlayListVO;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.MyPlayListModel;
import com.zaldatix.app.delegate.DeletePlayListDelegate;
import com.zaldatix.app.viewholders.MyPlayListViewHolder;

import java.util.List;

public class MyPlayListActivity extends BaseActivity implements MyPlayListViewHolder.MyPlayListItemDelegate, MyPlayListModel.PlayListView, DeletePlayListDelegate {
    @BindView(R.id.rv_play_list)
    RecyclerView rvPlaylist;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScrollView;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;

    /**
     * Set by more(); deletePlaylistSuccess and editPlaylistSuccess read these fields to find the
     * entry to update.
     */
    private PlayListVO playListVO;
    /**
     * paginCount is the page last requested, starting at 1; getPlayList uses it to choose between
     * replacing and appending.
     */
    private int paginCount =1, currentPosition =0;
    /**
     * The cached list handed to the adapter: it is taken from the first page's result and grows in
     * place as later pages arrive.
     */
    private List<PlayListVO> playListVOS;
    private MyPlayListModel playListModel;
    private int userId;
    private MyPlayListAdapter myPlayListAdapter;
    private AuthModel authModel;
    private Button deleteButton, cancelButtonDelete;
    private TextView tvPlayListTitle;

    Button cancelBotton;
    Button createBottn;
    EditText edPlayListTitle;
    RadioGroup privacyGroup;
    RadioButton privateButton;

    /**
     * The extra key must match the one read in onCreate; the app-wide context is used because no
     * activity is at hand in a static method.
     */
    public static Intent newIntent(int userId) {
        Intent intent = new Intent(TayApp.getContext(), MyPlayListActivity.class);
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_playlist);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tvTitle.setText(R.string.my_playlist);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Stays 0 when the intent carries no extras.
        userId =0;
        Bundle niBundle = getIntent().getExtras();
        if(niBundle != null){
            userId = niBundle.getInt("user_id");
        }

        myPlayListAdapter = new MyPlayListAdapter(this);
        // Two columns. The recycler's own nested scrolling is turned off because the enclosing
        // NestedScrollView does the scrolling, which is why paging listens to that view.
        rvPlaylist.setLayoutManager(new GridLayoutManager(this, 2));
        rvPlaylist.addItemDecoration(new EqualSpacingItemDecoration(24, EqualSpacingItemDecoration.VERTICAL));
        rvPlaylist.setHasFixedSize(true);
        rvPlaylist.setNestedScrollingEnabled(false);
        rvPlaylist.setAdapter(myPlayListAdapter);
        myPlayListAdapter.setMyPlayListItemDelegate(this);

        // The callbacks are registered here, before onResume issues the first load, so its results
        // reach this activity.
        playListModel = ViewModelProviders.of(this).get(MyPlayListModel.class);
        playListModel.initZaldaTixApi("https://videoapp.example/","");
        playListModel.setDeletePlayListDelegate(this);
        playListModel.setPlayListView(this);

        authModel = ViewModelProviders.of(this).get(AuthModel.class);
        // The logged-in id is stored as a string and parsed here; only when it equals the
        // requested user does the adapter treat the playlists as the viewer's own.
        int loginId = Integer.parseInt(authModel.getUserId());
        if(userId != loginId){
            myPlayListAdapter.setOwnPlayList(false);
        }else{
            myPlayListAdapter.setOwnPlayList(true);
        }

        // An effectively final copy for the lambdas below, holding the value read from the intent.
        final int f_userId = this.userId;
        // Load the next page once the scroll view reaches its bottom
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // diff is the distance between the last child's bottom edge and the visible bottom.
            // For example, a child ending at 2000 px in an 800 px view scrolled to 1200 gives 0,
            // meaning the end has been reached.
            View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
            int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView
                    .getScrollY()));

            Log.d("bottom ", "====== " + diff);
            // isLoading blocks repeated requests while scroll events keep firing at the bottom;
            // hideProgressBar clears it once the response arrives.
            if (diff == 0 && !isLoading){
                isLoading = true;
                paginCount++;
                pbLoadMore.setVisibility(View.VISIBLE);
                playListModel.loadPlayList(f_userId, paginCount, Integer.parseInt(authModel.getUserId()));
            }
        });

        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(), R.color.colorPrimaryDark));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(), R.color.gray_700));
        // Refresh starts again from the first page.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting to page 1 makes getPlayList replace the cached list instead of appending
            // to it.
            isLoading = true;
            paginCount = 1;
            playListModel.loadPlayList(f_userId, paginCount, Integer.parseInt(authModel.getUserId()));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and on every return to this screen, so the list is reloaded
        // from page 1 each time and picks up changes made on other screens.
        rvPlaylist.removeAllViewsInLayout();
        isLoading = true;
        paginCount = 1;
        playListModel.loadPlayList(userId, paginCount, Integer.parseInt(authModel.getUserId()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item is reported as handled; only the home arrow acts, closing the screen like the
        // back key.
        if (android.R.id.home == id) {
            super.onBackPressed();
        }

        return true;
    }

    @Override
    public void more(View view, PlayListVO playListVO, int currentPosition) {
        // Saved for the success callbacks, which run later when the model replies.
        this.playListVO = playListVO;
        this.currentPosition = currentPosition;

        Context wrapper = new ContextThemeWrapper(TayApp.getContext(), R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        popup.getMenuInflater().inflate(R.menu.play_list_popup_menu, popup.getMenu());
        popup.show();

        popup.setOnMenuItemClickListener( item -> {
            switch (item.getItemId()) {
                case R.id.edit:
                    showEditDialog(playListVO, currentPosition);
                    popup.dismiss();
                    break;

                case R.id.delete:
                    popup.dismiss();
                    int style = R.style.PlaylistDialog;
                    final AlertDialog confirmDialog = new AlertDialog.Builder(this, style).create();
                    // The delete confirmation reuses the unsubscribe dialog layout, with its title
                    // and action button relabelled.
                    View mView = View.inflate(TayApp.getContext(), R.layout.dialog_unsubscribe, null);
                    confirmDialog.setView(mView);
                    confirmDialog.show();

                    cancelButtonDelete = mView.findViewById(R.id.btn_cancel);
                    deleteButton = mView.findViewById(R.id.btn_unsubscribe);
                    deleteButton.setText(getString(R.string.delete));
                    tvPlayListTitle = mView.findViewById(R.id.alert_title);
                    tvPlayListTitle.setText(getString(R.string.playlist_delete_confirm));

                    cancelButtonDelete.setOnClickListener( v -> confirmDialog.dismiss());
                    deleteButton.setOnClickListener( v -> {
                        // The full-screen progress bar shows while the delete request runs.
                        showProgressBar();
                        playListModel.deletePlayList(userId, playListVO.getPlaylistId());
                        confirmDialog.dismiss();
                    });
                    popup.dismiss();
                    break;

                default:
                    popup.dismiss();
            }
            return true;
        });
    }

    /**
     * Opens a prefilled dialog for renaming a playlist and changing its privacy, then sends the
     * new values to the model. Status 1 stands for private: it checks the private button when the
     * dialog opens, and it is sent back when the checked button's text equals the private label;
     * anything else sends 0. The video count and poster are passed through unchanged.
     */
    private void showEditDialog(PlayListVO playListVO, int i) {

        final AlertDialog mBuilder = new AlertDialog.Builder(this, R.style.PlaylistDialog).create();
        View mView = View.inflate(TayApp.getContext(), R.layout.dialog_edit_playlist, null);
        mBuilder.setView(mView);
        mBuilder.show();

        cancelBotton = mView.findViewById(R.id.btn_cancel);
        createBottn = mView.findViewById(R.id.btn_create);
        edPlayListTitle = mView.findViewById(R.id.ed_playlist_title);
        privacyGroup = mView.findViewById(R.id.rg_privacy);
        privateButton = mView.findViewById(R.id.rdb_private);

        edPlayListTitle.setText(playListVO.getPlaylistName());

        if(playListVO.getPlaylistStatus() == 1){
            privateButton.setChecked(true);
        }

        cancelBotton.setOnClickListener(view -> mBuilder.dismiss());
        createBottn.setOnClickListener( view -> {
            // The checked id is turned into the button view and its index, then back into the
            // child at that index, whose label decides the status.
            int selectedId = privacyGroup.getCheckedRadioButtonId();
            RadioButton radioButton = privacyGroup.findViewById(selectedId);
            int indexGroup = privacyGroup.indexOfChild(radioButton);

            RadioButton rdbSelectedValue = (RadioButton)privacyGroup.getChildAt(indexGroup);
            String selectedValue = rdbSelectedValue.getText().toString();

            int status = 0;
            if (selectedValue.equals(getString(R.string.lbl_private))){
                status =1;
            }

            playListModel.editPlayList(userId, playListVO.getPlaylistId(), String.valueOf(edPlayListTitle.getText()), status, playListVO.getPlaylistVideoCount(), playListVO.getPlayListPoster());
            mBuilder.dismiss();
        });
    }

    @Override
    public void onTapPlayListDetail(PlayListVO playListVO) {
        startActivity(PlayListDetailActivity.newIntent(playListVO.getPlaylistId(),playListVO.getPlaylistName(),userId));
    }

    @Override
    public void showMessage(String message) {
        displaySnackBar(mainLayout, message);
    }

    @Override
    public void showProgressBar() {
        // A pull-to-refresh or load-more request already shows its own indicator, so the
        // full-screen bar appears only when neither is active.
        if(!swipeRefreshLayout.isRefreshing()) {
            progressBar.setVisibility(View.VISIBLE);
            if (pbLoadMore.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideProgressBar() {
        // Ends every kind of load: hides all three indicators and clears isLoading, which
        // re-enables the scroll listener's paging.
        progressBar.setVisibility(View.INVISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        if(pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void getPlayList(List<PlayListVO> playListVOS) {
        // Page 1, or a missing cache, replaces the list; later pages append. For example, after
        // two scroll loads paginCount is 3, and the third page is added after the first two.
        if(paginCount >1 && this.playListVOS != null){
            this.playListVOS.addAll(playListVOS);
        }else{
            this.playListVOS = playListVOS;
        }
        myPlayListAdapter.setData(this.playListVOS);
    }

    @Override
    public void removeVideoSuccess(String message) {

    }

    @Override
    public void rmoveVideoFail(String message) {

    }

    @Override
    public void deletePlaylistSuccess(String message) {
        showMessage(message);
        // Removes, by equality, the playlist stored when the popup opened.
        playListVOS.remove(playListVO);
        myPlayListAdapter.notifyDataSetChanged();
    }

    @Override
    public void deletePlaylistFail(String message) {
        showMessage(message);
    }

    @Override
    public void editPlaylistSuccess(String message, PlayListVO playListVO) {
        hideProgressBar();
        showMessage(message);
        // Replaces the entry at the position stored by more() with the updated playlist returned
        // by the model.
        playListVOS.set(currentPosition, playListVO);
        myPlayListAdapter.notifyDataSetChanged();
    }

    @Override
    public void editPlayListFail(String message) {
        hideProgressBar();
        showMessage(message);
    }
}
