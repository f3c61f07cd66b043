/*
 * Shows a paged list of the users who follow, or are followed by, one user, with a search box that
 * filters the rows already loaded. onCreate reads the title and user id from the intent, wires the
 * adapter and the UserModel view model, and asks the model for page 1. Later pages are requested
 * from the scroll listener's loadMore callback. The model answers through the delegate methods:
 * getDataList replaces or extends the shared userDataList depending on paginCount, and
 * noFollowUser shows an empty-list message. The progress methods choose between the full-screen
 * spinner and the footer spinner, and tapping a row opens that user's profile.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.FollowUserAdapter;
import com.zaldatix.app.components.EndlessRecyclerOnScrollListener;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.TayFollowUserViewDelegate;
import com.zaldatix.app.viewholders.FollowUserViewHolder;

import java.util.List;

public class FollowerActivity extends BaseActivity implements
        TayFollowUserViewDelegate, FollowUserViewHolder.FollowUserDelegate {

    /**
     * Holds the title from the intent. It is compared with the followers string resource to choose
     * the request, so any other non-empty title loads the following list.
     */
    private String title = "";
    private int userId = 0;
    private UserModel userModel;
    private static final String STR_PARAM_TITLE = "param_title";

    /**
     * Holds the page last requested. getDataList reads it to decide whether a response replaces
     * the list (page 1) or is appended to it (above 1), and loadMore overwrites it before each
     * request.
     */
    private int paginCount = 1;
    /**
     * Stays null until the first page arrives, which lets noFollowUser tell an empty first page
     * from an empty later page.
     */
    private List<TayUserVO> userDataList = null;
    private FollowUserAdapter followUserAdapter;

    @BindView(R.id.ed_SearchFollower)
    EditText edSearchFollow;
    @BindView(R.id.rv_tay_user)
    RecyclerView rvTayUser;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.pb_loadMore)
    ProgressBar pbLoadMore;

    /**
     * Builds the intent that opens the follower or following list of a user.
     * @param type title of the list, also decides which list gets loaded
     * @param userId id of the user whose list is shown
     */
    public static Intent newIntent(String type,int userId) {
        Intent intent = new Intent(TayApp.getContext(), FollowerActivity.class);
        intent.putExtra(STR_PARAM_TITLE, type);
        // The literal "user_id" key must match the one onCreate reads back. Unlike the title key
        // it has no constant, so both places must change together.
        intent.putExtra("user_id", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }

        // With no extras the title stays empty and the user id stays 0, so the request block below
        // is skipped and nothing loads.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(STR_PARAM_TITLE);
            userId = bundle.getInt("user_id");
            tvToolbarTitle.setText(title);
        }

        //********* Adapter **********
        followUserAdapter = new FollowUserAdapter(TayApp.getContext());
        followUserAdapter.setFollowUserDelegate(this);
        //********* RecyclerView **********
        rvTayUser.setLayoutManager(new LinearLayoutManager(this));
        rvTayUser.addItemDecoration(new EqualSpacingItemDecoration(8, EqualSpacingItemDecoration.VERTICAL));
        rvTayUser.setHasFixedSize(true);
        rvTayUser.setAdapter(followUserAdapter);

        /*********
         * Model
         ************/
        userModel = ViewModelProviders.of(this).get(UserModel.class);
        userModel.initZaldaTixApi("https://service.example/", "");
        userModel.setTayFollowUserViewDelegate(this);

        // Example: a title equal to getString(R.string.followers) loads followers page 1, while
        // any other non-empty title loads following page 1.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals(getString(R.string.followers))) {
                userModel.loadFollowerUser(userId, token,paginCount);
            } else {
                userModel.loadFollowingUser(userId, token, paginCount);
            }
        }
        Log.e("userId ","===== "+userId);
        hideSoftKeyboard();
        // Each keystroke passes the whole text to the adapter's filter, which narrows only the
        // rows already loaded and sends no request.
        edSearchFollow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                followUserAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Stores the page number in paginCount before requesting it, so getDataList appends the
        // answer instead of replacing the list. It also shows the footer spinner, which
        // showProgressBar checks to keep the full-screen spinner hidden.
        rvTayUser.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void loadMore(int morePagin) {
                pbLoadMore.setVisibility(View.VISIBLE);
                Log.e("morePagin ","===== "+morePagin);
                paginCount = morePagin;
                Log.e("pagin ","======= " +paginCount);
                if (!TextUtils.isEmpty(title)) {
                    if (title.equals(getString(R.string.followers))) {
                        userModel.loadFollowerUser(userId, token,morePagin);
                    } else {
                        userModel.loadFollowingUser(userId, token, morePagin);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, but only the home arrow acts, by going back.
        if (android.R.id.home == item.getItemId()) {
            super.onBackPressed();
        }
        return true;
    }

    @Override
    public void getDataList(List<TayUserVO> tayUserDataList) {
        // Example: page 1 gives 20 rows, then loadMore sets paginCount to 2 and a page of 20 more
        // is appended, so the adapter gets all 40. With paginCount at 1 the list is replaced
        // instead.
        if(paginCount > 1) {
            userDataList.addAll(tayUserDataList);
        } else {
            this.userDataList = tayUserDataList;
        }
        followUserAdapter.setData(userDataList);
        tvMessage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void noFollowUser(String message) {
        // The message appears only when nothing has been loaded yet. Once rows exist, an empty
        // later page just hides the message and keeps the list.
        if(userDataList == null) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
        // While the footer spinner shows a page load, the full-screen spinner stays hidden, so
        // only one indicator appears.
        if(pbLoadMore.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
        // The footer spinner is set to GONE rather than INVISIBLE, so it no longer takes space
        // below the list.
        if(pbLoadMore.getVisibility() == View.VISIBLE) {
            pbLoadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTapFollowUser(int userId) {
        // This userId is the tapped row's, not the field of the same name.
        startActivity(UserProfileActivity.newIntent(userId));
    }
}
