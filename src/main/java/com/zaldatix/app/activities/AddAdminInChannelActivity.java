/*
 * Screen for managing the admins of one channel. It loads the current admins into a vertical list,
 * searches users a short delay after typing stops, and stages picked users in a horizontal list
 * before saving the whole admin id list through ChannelModel. ChannelModel answers through the
 * delegate callbacks implemented here: getAlreadyAdminOfChannel seeds paramAdminUser, and
 * getAddChannelAdmin replaces the shown admins with each save response. paramAdminUser is the base
 * id list (the login user plus known admins) that searches send and saves start from, while
 * selectAdminList holds picks that are not yet saved. Removing an existing admin saves the reduced
 * list at once.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.AlreadyAdminUserAdapter;
import com.zaldatix.app.adapters.CustomAdminNameAdapter;
import com.zaldatix.app.adapters.SelectAdminUserAdapter;
import com.zaldatix.app.data.UserObjData;
import com.zaldatix.app.data.response.AdminChannelResponse;
import com.zaldatix.app.data.response.SelectUserAdminResponse;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.utils.ConnectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddAdminInChannelActivity extends BaseActivity implements ChannelModel.SelectUserAdminDelegate, AdapterView.OnItemClickListener, SelectAdminUserAdapter.OnItemClickListener, ChannelModel.AlreadyAdminOfChannelDelegate, AlreadyAdminUserAdapter.AlreadyAdminUserItemListener, ChannelModel.AddChannelAdminDelegate {
    private ChannelModel channelModel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    /**
     * Read from the "channel_id" extra; stays 0 if the activity starts without extras.
     */
    private int channelId;

    /**
     * Latest search results; the dropdown position passed to onItemClick indexes into this list.
     */
    private List<UserObjData> userObjDataList;
    @BindView(R.id.rv_select_adminUser)
    RecyclerView rvSelectAdmin;
    private SelectAdminUserAdapter selectSelectAdminUserAdapter;
    @BindView(R.id.actv_admin)
    AutoCompleteTextView actvAdmin;
    /**
     * Users picked from the dropdown but not yet saved; whether it is empty decides if Save is
     * shown.
     */
    List<UserObjData> selectAdminList;
    /**
     * Ids sent with every search and used as the base of a save: loginUserId first, then admins as
     * they become known.
     */
    List<Integer> paramAdminUser;
    /**
     * Set when Save starts so that getAddChannelAdmin knows to move the staged users into
     * paramAdminUser; a save caused by a removal leaves it false.
     */
    private boolean actionUpdateFlag = false;

    @BindView(R.id.rv_already_adminUser)
    RecyclerView rvAlreadyAdmin;
    private AlreadyAdminUserAdapter alreadyAdminUserAdapter;

    /**
     * Current admins as returned by the last load or save; onTapRemove edits it in place.
     */
    private List<UserObjData> alreadyAdminList;

    /**
     * Pending delayed search; each text change cancels it before a new one is scheduled.
     */
    private Timer timer;

    /**
     * Builds the intent that opens the add admin screen for a channel
     *
     * @param channelId : the particular channel which to get Admin
     * @return Intent
     */
    public static Intent newIntent(int channelId) {
        Intent intent = new Intent(TayApp.getContext(), AddAdminInChannelActivity.class);
        // Stores the id under "channel_id", the key that onCreate reads back.
        intent.putExtra("channel_id", channelId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_admin_in_channel);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            tvTitle.setText(getString(R.string.add_admin));
        }


        //set channel admin user's id
        //add default loginUserId
        paramAdminUser = new ArrayList<>();
        // Starting with the signed-in user keeps that user in every list saved from
        // paramAdminUser.
        paramAdminUser.add(loginUserId);

        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            channelId = mBundle.getInt("channel_id");
        }

        selectAdminList = new ArrayList<>();

        channelModel = new ViewModelProvider(this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://app.example/", "");
        // The answer arrives in getAlreadyAdminOfChannel, which fills the list and seeds
        // paramAdminUser.
        channelModel.loadAlreadyAdminOfChannel(loginUserId, token, channelId);
        channelModel.setSelectUserAdminDelegate(this);
        channelModel.setAlreadyAdminOfChannelDelegate(this);
        channelModel.setAddChannelAdminDelegate(this);

        actvAdmin.setOnItemClickListener(this);
        actvAdmin.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cancelling drops the previous pending search, so a search runs only after a
                // pause in typing.
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                //delay the search so it does not run on every keystroke
                timer = new Timer();
                // Example: typing "ann" quickly cancels the searches for "a" and "an", and the
                // search for "ann" runs 200 ms after the last keystroke, posted to the UI thread.
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        runOnUiThread(() -> channelModel.loadSelectUserAdmin(channelId, s.toString(), token, paramAdminUser));
                        try {
                            // Runs on the timer's own thread after the search has been posted, so
                            // it does not block the UI thread.
                            Thread.sleep(1200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }, 200);
            }
        });
        setupRvSelectAdmin();
        setUpRvAlreadyAdminUser();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        MenuItem mItem = menu.findItem(R.id.action_update);
        // Html.fromHtml renders the Save title in the color given in the font tag.
        mItem.setTitle(Html.fromHtml("<font color='#Ed2148'>" + "Save" + "</font>"));
        // Save is visible only while at least one user is staged; each invalidateOptionsMenu call
        // reruns this check.
        boolean isVisible = selectAdminList.size() != 0;
        mItem.setVisible(isVisible);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.action_update:
                if (ConnectionUtils.isNetworkConnected()) {
                    actionUpdateFlag = true;
                    // Sends paramAdminUser, which holds loginUserId and the existing admins,
                    // followed by the staged ids. paramAdminUser takes them only once saved.
                    List<Integer> adminUserIds = new ArrayList<>(paramAdminUser);
                    // Example: with paramAdminUser [7, 12] and staged users 20 and 31, the request
                    // sends [7, 12, 20, 31].
                    for (UserObjData data : selectAdminList) {
                        adminUserIds.add(data.getUserId());
                    }
                    showProgressDialog("Please wait.....");
                    // The reply arrives in getAddChannelAdmin; hideProgressBar dismisses the
                    // dialog shown above when the model calls it.
                    channelModel.addChannelAdmin(loginUserId, channelId, token, adminUserIds);
                } else {
                    Toast.makeText(AddAdminInChannelActivity.this, getString(R.string.lbl_check_network), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void getAddChannelAdmin(AdminChannelResponse adminChannelResponse) {
        // The response list replaces the shown admins, whether the save came from Save or from
        // removing an admin.
        alreadyAdminList = adminChannelResponse.getDatalist();
        alreadyAdminUserAdapter.setDataList(alreadyAdminList);

        // Only a reply to Save moves the staged ids into paramAdminUser, so later searches and
        // saves include them; the staged list is then emptied and Save hides.
        if (actionUpdateFlag) {
            setChannelAdmin(selectAdminList);
            selectAdminList.clear();
            selectSelectAdminUserAdapter.notifyDataSetChanged();
            actionUpdateFlag = false;
            invalidateOptionsMenu();
        }
        hideSoftKeyboard();
    }

    @Override
    public void getSelectUserAdmin(SelectUserAdminResponse selectUserAdminResponse) {
        userObjDataList = selectUserAdminResponse.getDataList();

        CustomAdminNameAdapter mAdapter = new CustomAdminNameAdapter(this, R.layout.view_item_admin_suggest_name, userObjDataList);
        actvAdmin.setAdapter(mAdapter);
        // A threshold of 1 lets suggestions appear after a single typed character.
        actvAdmin.setThreshold(1);
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showProgressBar() {
    }

    @Override
    public void hideProgressBar() {
        // Closes the "Please wait" dialog opened before each save.
        dismissProgressDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reveals the staged row, adds the tapped suggestion to it and refreshes Save. Clearing
        // the box afterwards also fires the text watcher, which schedules a search for the empty
        // string.
        rvSelectAdmin.setVisibility(View.VISIBLE);

        UserObjData mUserObj = userObjDataList.get(position);
        selectAdminList.add(mUserObj);
        selectSelectAdminUserAdapter.setDataList(selectAdminList);
        invalidateOptionsMenu();
        actvAdmin.setText("");
    }

    private void setupRvSelectAdmin() {
        selectSelectAdminUserAdapter = new SelectAdminUserAdapter(this);
        // Horizontal row of staged users; setHasFixedSize tells RecyclerView that adapter changes
        // do not resize the view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSelectAdmin.setLayoutManager(layoutManager);
        rvSelectAdmin.setHasFixedSize(true);
        rvSelectAdmin.setAdapter(selectSelectAdminUserAdapter);

        selectSelectAdminUserAdapter.setOnItemClickListener(this);
    }

    private void setUpRvAlreadyAdminUser() {
        alreadyAdminUserAdapter = new AlreadyAdminUserAdapter(this);
        // Vertical list of current admins, whose row callbacks (onTapRemove, onTapItem) come back
        // to this activity.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvAlreadyAdmin.setLayoutManager(layoutManager);
        rvAlreadyAdmin.setHasFixedSize(true);
        rvAlreadyAdmin.setAdapter(alreadyAdminUserAdapter);
        alreadyAdminUserAdapter.setAlreadyAdminUserItemListener(this);
    }

    @Override
    public void onRemove(int position) {
        // Only unstages the user locally. Nothing is sent, and paramAdminUser is untouched because
        // staged ids are added only once saved.
        selectAdminList.remove(position);
        selectSelectAdminUserAdapter.notifyItemRemoved(position);
        // Hides Save again once the last staged user is removed.
        invalidateOptionsMenu();
    }

    @Override
    public void getAlreadyAdminOfChannel(AdminChannelResponse adminChannelResponse) {
        // Seeds paramAdminUser after loginUserId; for example, login user 7 with admins 12 and 15
        // gives [7, 12, 15].
        alreadyAdminList = adminChannelResponse.getDatalist();
        alreadyAdminUserAdapter.setDataList(alreadyAdminList);
        setChannelAdmin(alreadyAdminList);
    }

    @Override
    public void onTapRemove(int position) {
        // Unlike onRemove, this saves at once. It rebuilds the ids from loginUserId plus the
        // remaining admins, without any staged users. Example: with loginUserId 7 and admins [12,
        // 15], removing 15 sends [7, 12].
        alreadyAdminList.remove(position);
        alreadyAdminUserAdapter.notifyItemRemoved(position);

        List<Integer> adminUserIds = new ArrayList<>();
        adminUserIds.add(loginUserId);
        for (UserObjData data : alreadyAdminList) {
            adminUserIds.add(data.getUserId());
        }
        showProgressDialog("Please wait.....");
        channelModel.addChannelAdmin(loginUserId, channelId, token, adminUserIds);
        // The sent list becomes the new base for searches and later saves; actionUpdateFlag stays
        // false, so the reply only refreshes the list.
        paramAdminUser = adminUserIds;
    }

    @Override
    public void onTapItem(UserObjData userObjData) {
        // Opens the tapped admin's profile by user id.
        startActivity(UserProfileActivity.newIntent(userObjData.getUserId()));
    }

    /**
     * Appends ids without checking whether they are already present.
     */
    private void setChannelAdmin(List<UserObjData> userObjDataList) {
        for (UserObjData data : userObjDataList) {
            paramAdminUser.add(data.getUserId());
        }
    }
}
