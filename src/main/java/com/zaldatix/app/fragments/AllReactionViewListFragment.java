/*
 * Shows a vertical list of users who reacted, read from a serialized list in the fragment
 * arguments, and lets the viewer open a profile or follow or unfollow a user. onCreateView first
 * reads the signed-in user id, then builds the adapter and fills it. Adapter taps come back
 * through ReactionUserAdapter.OnReactionItemClick. Follow and unfollow taps both go to
 * TayModel.addFollow. Replies arrive on the TayDelegate.UserFollowDelegate methods, which clear
 * the pending flag and, on success, update the tapped row.
 */
package com.zaldatix.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.activities.LoginActivity;
import com.zaldatix.app.activities.UserProfileActivity;
import com.zaldatix.app.adapters.AllReactionUserAdapter;
import com.zaldatix.app.adapters.ReactionUserAdapter;
import com.zaldatix.app.data.AllReactionVO;
import com.zaldatix.app.data.response.CustomerFollowResponse;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.TayDelegate;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class AllReactionViewListFragment extends Fragment implements
        ReactionUserAdapter.OnReactionItemClick, TayDelegate.UserFollowDelegate {

    @BindView(R.id.rv_reaction)
    RecyclerView rvReaction;

    /**
     * Bundle key shared by newInstance and onCreateView; both must use it for the list to make the
     * round trip.
     */
    private static final String REACTION_DATA = "reaction_data";
    private List<AllReactionVO> mAllReactionVOList;
    private AllReactionUserAdapter allReactionUserAdapter;
    View rootView;

    /**
     * Viewer's id, passed to the adapter along with the list; it stays 0 when UserModel has no
     * user.
     */
    private int userId = 0;
    /**
     * Row of the last follow or unfollow tap, which onUserFollow updates. Only one pending row is
     * kept, so taps wait for the reply.
     */
    private int position = 0;
    /**
     * Set just before addFollow and cleared only by showMessage, onUserFollow or
     * onUserFollowError; while it is true, follow and unfollow taps return at once.
     */
    private boolean followPending = false;

    public AllReactionViewListFragment() {
    }


    /**
     * onCreateView throws a NullPointerException when the fragment has no arguments, so create the
     * fragment through this method.
     */
    public static AllReactionViewListFragment newInstance(List<AllReactionVO> reactionVOList) {
        AllReactionViewListFragment fragment = new AllReactionViewListFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException unless the List implementation passed in is
        // Serializable, as ArrayList is.
        args.putSerializable(REACTION_DATA, (Serializable) reactionVOList);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_all_reaction_view_list, container, false);
        ButterKnife.bind(this, rootView);

        // Runs before setDataToAdapter so that userId is already known when the adapter receives
        // its data.
        initialModel();
        // Unchecked cast back from the Serializable that newInstance stored; requireNonNull throws
        // when the arguments are missing.
        mAllReactionVOList = ((List<AllReactionVO>) Objects.requireNonNull(getArguments()).getSerializable(REACTION_DATA));
        initialReactionUserAdapter();
        setDataToAdapter();

        return rootView;
    }

    private void initialModel() {
        //region Get User from Model
        final UserModel userModel = ViewModelProviders.of(this).get(UserModel.class);
        if (userModel.getUser() != null) {
            this.userId = userModel.getUser().getUserId();
        }
        //endregion
    }

    private void initialReactionUserAdapter() {
        allReactionUserAdapter = new AllReactionUserAdapter(TayApp.getContext());
        allReactionUserAdapter.setOnReactionItemClick(this);
        rvReaction.setLayoutManager(new LinearLayoutManager(TayApp.getContext(), LinearLayoutManager.VERTICAL, false));
        rvReaction.setHasFixedSize(true);
        rvReaction.setAdapter(allReactionUserAdapter);
    }

    private void setDataToAdapter() {
        // A null list leaves the adapter empty instead of failing.
        if (mAllReactionVOList != null) {
            allReactionUserAdapter.setData(mAllReactionVOList, userId);
        }
    }

    @Override
    public void onUserProfileClick(int userId) {
        startActivity(UserProfileActivity.newIntent(userId));
    }

    @Override
    public void onFollowItemClick(int followerId, int position) {
        // Only one row position is kept, so taps are ignored while a request awaits its reply.
        if (followPending) {
            return;
        }
        this.position = position;
        loadFollowAndUnFollow(followerId);
    }

    @Override
    public void onUnFollowItemClick(int followerId, int position) {
        // Same guard and path as a follow tap: both end in the same addFollow call with the same
        // arguments.
        if (followPending) {
            return;
        }
        this.position = position;
        loadFollowAndUnFollow(followerId);
    }

    /**
     * With a signed-in user, sends the request with that user's id and token and marks it pending.
     * Without one, opens the login screen and leaves followPending false, so a later tap is still
     * accepted.
     */
    private void loadFollowAndUnFollow(int followerId) {
        final UserModel userModel = ViewModelProviders.of(this).get(UserModel.class);
        if (userModel.getUser() != null) {
            final TayModel tayModel = ViewModelProviders.of(this).get(TayModel.class);
            tayModel.initZaldaTixApi("https://api.example/", "");
            // Registers this fragment for the reply before the request is sent.
            tayModel.setUserFollowDelegate(this);
            followPending = true;
            tayModel.addFollow(followerId,
                    userModel.getUser().getUserId(),
                    userModel.getUser().getToken());

        } else {
            startActivity(LoginActivity.newIntent());
        }
    }

    @Override
    public void showMessage(String message) {
        // Any message from the model ends the pending state, so taps are accepted again.
        followPending = false;
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void onUserFollow(CustomerFollowResponse followResponse) {
        followPending = false;
        // Updates the row saved by the tap that started this request.
        allReactionUserAdapter.changeData(position);
    }

    @Override
    public void onUserFollowError(String message) {
        followPending = false;
        // Drops the saved row; nothing in the list changes on failure.
        position = 0;
    }
}
