/*
 * Shows the users stored in a ReactionVO argument as a list and lets the viewer follow or unfollow
 * them. onCreateView binds the view, reads the logged-in user's id, unpacks the ReactionVO and
 * fills ReactionUserAdapter. A follow or unfollow tap saves the row position and sends addFollow
 * through TayModel. TayModel answers through the UserFollowDelegate callbacks: onUserFollow
 * updates the saved row, and every reply clears followPending. When nobody is logged in, a tap
 * opens LoginActivity instead.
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
import com.zaldatix.app.adapters.ReactionUserAdapter;
import com.zaldatix.app.data.ReactionVO;
import com.zaldatix.app.data.response.CustomerFollowResponse;
import com.zaldatix.app.data.viewmodel.TayModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.TayDelegate;

import java.util.Objects;

public class ReactionViewListFragment extends Fragment implements ReactionUserAdapter.OnReactionItemClick, TayDelegate.UserFollowDelegate {

    @BindView(R.id.rv_reaction)
    RecyclerView rvReaction;

    View rootView;
    private ReactionUserAdapter reactionUserAdapter;
    private static final String REACTION_DATA = "reaction_data";
    private ReactionVO mReactionVO;
    /**
     * userId stays 0 when nobody is logged in and is passed to the adapter with the data. position
     * is the row whose follow request is in flight.
     */
    private int userId = 0, position = 0;
    /**
     * Set just before addFollow and cleared by onUserFollow, onUserFollowError and showMessage.
     */
    private boolean followPending = false;

    public ReactionViewListFragment() {

    }

    /**
     * Use this factory, because onCreateView needs the arguments Bundle; the ReactionVO is stored
     * as a Serializable.
     */
    public static ReactionViewListFragment newInstance(ReactionVO reactionVO) {
        ReactionViewListFragment fragment = new ReactionViewListFragment();
        Bundle args = new Bundle();
        args.putSerializable(REACTION_DATA, reactionVO);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_reaction_view_list, container, false);
        ButterKnife.bind(this, rootView);
        initialModel();
        // Throws NullPointerException if the fragment was created without arguments.
        mReactionVO = (ReactionVO) Objects.requireNonNull(getArguments()).getSerializable(REACTION_DATA);
        initialReactionUserAdapter();
        setDataToAdapter();

        return rootView;
    }

    private void initialModel(){
        UserModel userModel = ViewModelProviders.of(this).get(UserModel.class);
        if(userModel.getUser() != null){
            userId = userModel.getUser().getUserId();
        }
    }

    private void initialReactionUserAdapter(){
        reactionUserAdapter = new ReactionUserAdapter(TayApp.getContext());
        reactionUserAdapter.setOnReactionItemClick(this);
        rvReaction.setLayoutManager(new LinearLayoutManager(TayApp.getContext(), LinearLayoutManager.VERTICAL, false));
        rvReaction.setHasFixedSize(true);
        rvReaction.setAdapter(reactionUserAdapter);
    }

    private void setDataToAdapter() {
        if (mReactionVO != null) {
            // The adapter receives the viewer's id along with the reacting users and the image.
            reactionUserAdapter.setData(mReactionVO.getUserData(), mReactionVO.getImage(), userId);
        }
    }

    @Override
    public void onUserProfileClick(int userId) {
        startActivity(UserProfileActivity.newIntent(userId));
    }

    @Override
    public void onFollowItemClick(int userId, int position) {
        // Only one row position is kept, so taps are ignored while a request awaits its reply.
        if (followPending) {
            return;
        }
        this.position = position;
        loadFollowAndUnFollow(userId);
    }

    @Override
    public void onUnFollowItemClick(int userId, int position) {
        if (followPending) {
            return;
        }
        this.position = position;
        // Follow and unfollow taps both send the same addFollow request.
        loadFollowAndUnFollow(userId);
    }

    @Override
    public void showMessage(String message) {
        // The reply comes through the delegate's showMessage, which releases the lock without
        // changing the list.
        followPending = false;
    }

    @Override
    public void onUserFollow(CustomerFollowResponse customerFollowResponse) {
        followPending = false;
        // Updates only the row saved when the request was sent.
        reactionUserAdapter.changeData(position);
    }

    @Override
    public void onUserFollowError(String errorMessage) {
        followPending = false;
        // A failure clears the lock and resets the saved row to 0, leaving the list unchanged.
        position = 0;
    }

    private void loadFollowAndUnFollow(int customerId) {
        UserModel userModel = ViewModelProviders.of(this).get(UserModel.class);
        if (userModel.getUser() != null) {
            TayModel tayModel = ViewModelProviders.of(this).get(TayModel.class);
            // The delegate is set again before each request, so replies come back to this
            // fragment.
            tayModel.initZaldaTixApi("https://app-host.example/", "");
            tayModel.setUserFollowDelegate(this);
            followPending = true;
            tayModel.addFollow(customerId, userModel.getUser().getUserId(), userModel.getUser().getToken());
        }else{
            // followPending is not set on this branch, so taps keep working after returning from
            // login.
            startActivity(LoginActivity.newIntent());
        }
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }
}
