/*
 * Lets the user create a new channel or edit an existing one, with the mode set by whether the
 * launch intent carries a non-empty name extra. In edit mode onCreate fills the form from the
 * extras. It then reads the user id and token from UserModel and asks ChannelModel for the genre
 * list. ChannelModel reports back through getGenre and the CreateChannelViewDelegate callbacks
 * registered on it. Picked images, the spinner and the genre picker keep profilePath, bannerPath,
 * changedImage, channelStatus and selectedGenre current, and the create or edit button sends that
 * shared state to ChannelModel.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.GenreVO;
import com.zaldatix.app.data.response.GenreListResponse;
import com.zaldatix.app.data.viewmodel.ChannelModel;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.CreateChannelViewDelegate;
import com.zaldatix.app.utils.FirebaseEventUtils;
import com.zaldatix.app.utils.GAUtils;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

import io.apptik.widget.multiselectspinner.MultiSelectSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both delegate interfaces so ChannelModel can send genre data, progress changes,
 * messages and create or edit results back to this screen.
 */
public class CreateAndEditChannelActivity extends BaseActivity implements CreateChannelViewDelegate,
        ChannelModel.GenreDelegate {

    @BindView(R.id.main_layout)
    ConstraintLayout mainLayout;
    @BindView(R.id.sp_channel_type)
    Spinner spChannelType;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.iv_cover_image)
    ImageView ivCover;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.ed_channel_name)
    EditText edChannelName;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.cl_tranparent_progress)
    ConstraintLayout clTransparentView;
    @BindView(R.id.multi_select_genres)
    MultiSelectSpinner multiSelectGenres;
    /**
     * Set by the two camera handlers and read by onPictureTaken to decide the target of the next
     * picked image: true means the profile image, false means the banner.
     */
    private boolean profileFlag;
    private ChannelModel channelModel;
    /**
     * In edit mode this starts as the stored path from the intent. After a pick it holds the local
     * file path. Its value at button time is what createChannel or editChannel receives, and in
     * create mode it stays null until an image is picked.
     */
    private String profilePath;
    private String bannerPath;
    private ArrayAdapter<CharSequence> spAdapter;
    /**
     * Holds the text of the chosen entry of R.array.channel_type, not its position.
     * setEditChannelData finds the spinner entry by this same text.
     */
    private String channelStatus;
    private int userId;
    private String token;
    private String channelName;
    /**
     * Stays zero in create mode, because it is read from the extras only when editing. That zero
     * is still passed to getGenre.
     */
    private int channelId;
    private static ChannelEditSuccessDelegate channelEditSuccessDelegate;
    // 0 = nothing changed, 1 = profile changed, 2 = banner changed, 3 = both changed
    private int changedImage = 0;
    /**
     * Compared with loginUserId in onCreateOptionsMenu to decide whether the add admin item is
     * shown.
     */
    private int channelCreatedBy;
    /**
     * Ids of the chosen genres. It is seeded with the server's preselected genres and rebuilt by
     * the multi-select listener whenever the selection changes.
     */
    private ArrayList<Integer> selectedGenre;

    /**
     * Builds the launch intent on the application context. onCreate treats a null or empty
     * channelName as create mode and then ignores the other extras.
     */
    public static Intent newIntent(int channelId, String banner, String profile,
                                   String channelName, String channelStatus,
                                   ChannelEditSuccessDelegate channelEditSuccessDelegate,
                                   int channelCreatedBy) {
        Intent intent = new Intent(TayApp.getContext(), CreateAndEditChannelActivity.class);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("banner", banner);
        intent.putExtra("profile", profile);
        intent.putExtra("name", channelName);
        intent.putExtra("status", channelStatus);
        intent.putExtra("channel_created_by", channelCreatedBy);
        // A callback object cannot go into extras, so it is kept in a static field. Every instance
        // shares it, and each newIntent call replaces it. It is null after the process was restored,
        // and editChannelSuccessful then only closes the screen.
        CreateAndEditChannelActivity.channelEditSuccessDelegate = channelEditSuccessDelegate;
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_channel);
        ButterKnife.bind(this);
        // The progress overlay starts hidden and is toggled only by showProgressBar and
        // hideProgressBar.
        clTransparentView.setVisibility(View.INVISIBLE);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
        }

        // The spinner must be set up before the extras are read. setEditChannelData looks up the
        // status in spAdapter, which is still null before this call.
        setSpChannelType();

        selectedGenre = new ArrayList<>();

        // getExtras returns null when the intent has no extras. In that case neither branch runs,
        // and the title and buttons keep their layout state.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Create mode: only the create button is shown, and a placeholder profile image is
            // shown until one is picked.
            if (TextUtils.isEmpty(bundle.getString("name"))) {
                tvTitle.setText(getString(R.string.create_channel));
                btnCreate.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.INVISIBLE);
                ivProfile.setImageResource(R.drawable.dummy_profile);
            } else {
                // Edit mode: the extras become the starting form values. channelStatus overwrites
                // the first spinner entry that setSpChannelType stored.
                channelId = bundle.getInt("channel_id");
                channelName = bundle.getString("name");
                profilePath = bundle.getString("profile");
                bannerPath = bundle.getString("banner");
                channelStatus = bundle.getString("status");
                channelCreatedBy = bundle.getInt("channel_created_by");
                tvTitle.setText(getString(R.string.edit_channel));
                btnEdit.setVisibility(View.VISIBLE);
                btnCreate.setVisibility(View.INVISIBLE);
                setEditChannelData(bannerPath, profilePath, channelName, channelStatus);
            }
        }

        UserModel userModel = new ViewModelProvider(this).get(UserModel.class);
        // Integer.parseInt throws NumberFormatException when the stored user id is not a decimal
        // integer.
        userId = Integer.parseInt(userModel.getUserId());
        token = userModel.getToken();

        Log.e("userid ", "=== " + userId);
        Log.e("channelId ", "=== " + channelId);
        channelModel = new ViewModelProvider(this).get(ChannelModel.class);
        channelModel.initZaldaTixApi("https://api.example/", "");
        // The genre reply arrives through GenreDelegate.getGenre, which builds the multi-select
        // and seeds selectedGenre.
        channelModel.getGenre(userId, channelId);
        channelModel.setCreateChannelViewDelegate(this);
        channelModel.setGenreDelegate(this);

    }

    /**
     * In edit mode the add admin item is shown only when the logged-in user created the channel.
     * In create mode its visibility is left as the menu resource defines it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_admin_menu, menu);
        if (btnEdit.getVisibility() == View.VISIBLE) {
            if (loginUserId == channelCreatedBy) {
                menu.findItem(R.id.add_admin).setVisible(true);
            } else {
                menu.findItem(R.id.add_admin).setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back. add_admin opens the admin screen for channelId. Every item, handled or
        // not, reports the selection as consumed.
        int i = item.getItemId();
        switch (i) {
            case android.R.id.home:
                super.onBackPressed();
                break;
            case R.id.add_admin:
                startActivity(AddAdminInChannelActivity.newIntent(channelId));
                break;

        }
        return true;
    }

    @OnClick(R.id.iv_profile_camera)
    public void onSelectProfile() {
        // selectImage starts the pick, and the flag set next tells onPictureTaken to replace the
        // profile image when the file path comes back.
        selectImage();
        profileFlag = true;
    }

    @OnClick(R.id.iv_cover_camera)
    public void onSelectCover() {
        // Same flow as onSelectProfile, but the flag routes the result to the banner.
        selectImage();
        profileFlag = false;
    }

    @OnClick(R.id.btn_create)
    public void onTapCreateChannel() {
        // Only the name is checked. The images may be null and selectedGenre may be empty when
        // createChannel is called.
        if (TextUtils.isEmpty(edChannelName.getText().toString()))
            showMessage(getString(R.string.fill_channel_name));
        else {
            GAUtils.getInstance().sendAppAction("Click", btnCreate.getText().toString());
            FirebaseEventUtils.getInstance().sendClickEvent("Click", btnCreate.getText().toString());
            channelModel.createChannel(userId, token, edChannelName.getText().toString(), profilePath, bannerPath, channelStatus,
                    selectedGenre);
        }
    }

    @OnClick(R.id.btn_edit)
    public void onTapEdit() {
        // An empty name field keeps the name from the intent, so editChannel never receives an
        // empty name.
        if (!TextUtils.isEmpty(edChannelName.getText().toString()))
            channelName = edChannelName.getText().toString();

        // Only the picked images are sent. With nothing picked, both are nulled, so the
        // intent-supplied paths are never passed to editChannel.
        if (changedImage == 0) {
            profilePath = null;
            bannerPath = null;
        } else if (changedImage == 1) {
            bannerPath = null;
        } else if (changedImage == 2) {
            profilePath = null;
        }

        GAUtils.getInstance().sendAppAction("Click", btnEdit.getText().toString());
        FirebaseEventUtils.getInstance().sendClickEvent("Click", btnEdit.getText().toString());
        channelModel.editChannel(channelId, channelName, profilePath, bannerPath, channelStatus, "",
                userId, token, selectedGenre);
    }

    @Override
    public void onPictureTaken(String fIlePath) {

        ImageView targetImage;

        // Each pick adds its kind to the change marker. Picking the profile and the banner leaves
        // 3.
        if (profileFlag) {
            this.profilePath = fIlePath;
            targetImage = ivProfile;
            changedImage |= 1;
        } else {
            this.bannerPath = fIlePath;
            targetImage = ivCover;
            changedImage |= 2;
        }
        // Shows the local file at once. In edit mode this replaces the image that
        // setEditChannelData loaded from the stored path.
        GlideUtils.displayImage(fIlePath, 0, targetImage);
    }

    /**
     * Fills the spinner from R.array.channel_type and stores the first entry in channelStatus, so
     * a create that never touches the spinner still sends a status. The listener then copies the
     * text of each chosen entry into channelStatus.
     */
    private void setSpChannelType() {
        spAdapter = ArrayAdapter.createFromResource(this, R.array.channel_type,
                android.R.layout.simple_spinner_dropdown_item);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        if (spChannelType != null) {
            spChannelType.setAdapter(spAdapter);
            channelStatus = spChannelType.getItemAtPosition(0).toString();
            spChannelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    channelStatus = spChannelType.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Stored images are loaded from the image base in PreferenceUtils with the stored path
     * appended. The spinner is moved to the entry whose text equals type, which channelStatus
     * already holds from the intent.
     */
    private void setEditChannelData(String bannerPath, String profilePath, String channelName, String type) {
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + bannerPath, 0, ivCover);
        GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + profilePath, 0, ivProfile);
        edChannelName.setText(channelName);
        spChannelType.setAdapter(spChannelType.getAdapter());
        int pos = spAdapter.getPosition(type);
        spChannelType.setSelection(pos);
    }

    @Override
    public void createChannelSuccessful(String message, int channelId) {
        // Opens the detail screen for the id the server returned and closes this one, so going
        // back does not return to the filled form.
        showMessage(message);
        startActivity(ChannelDetailActivity.newIntent(channelId, ""));
        finish();
    }

    @Override
    public void editChannelSuccessful(String message) {
        // The caller refreshes before this screen closes. The delegate is gone when the screen
        // was not opened through newIntent in this process.
        if (channelEditSuccessDelegate != null)
            channelEditSuccessDelegate.refreshChannel();
        finish();
    }

    @Override
    public void showMessage(String message) {
        // All messages, including validation errors and server replies, appear as a snackbar on
        // mainLayout.
        displaySnackBar(mainLayout, message);
    }

    @Override
    public void showProgressBar() {
        // The transparent overlay covers the form while a request runs.
        clTransparentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        clTransparentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Adapter positions follow genreVOList order, so flag i of the listener maps to
     * genreVOList.get(i). Preselected genres are found by category name. Example: for list [A id
     * 5, B id 8] and selected [B], position 1 is checked and 8 is added to selectedGenre.
     */
    private void setMultiSelectGenres(List<GenreVO> genreVOList, List<GenreVO> selectedGenres) {

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_multiple_choice);

        for (GenreVO genreVO : genreVOList) {
            arrayAdapter.add(genreVO.getCategoryName());
        }

        multiSelectGenres
                .setListAdapter(arrayAdapter)
                .setListener(new MultiSelectSpinner.MultiSpinnerListener() {
                    @Override
                    public void onItemsSelected(boolean[] selected) {
                        // Cleared first so each callback replaces the whole set instead of
                        // appending to it.
                        selectedGenre.clear();
                        for (int i = 0; i < selected.length; i++) {
                            if (selected[i]) {
                                selectedGenre.add(genreVOList.get(i).getId());
                            }
                        }
                    }
                })
                .setAllCheckedText("Select all genre")
                .setAllUncheckedText("Select Genres")
                .setSelectAll(false)
                .setTitle(getString(R.string.select_genre));

        // The preselected ids are also added straight to selectedGenre, so an edit that never
        // opens the picker still sends them.
        if (selectedGenres.size() != 0) {
            for (int i = 0; i < selectedGenres.size(); i++) {
                multiSelectGenres.selectItem(arrayAdapter.getPosition(selectedGenres.get(i).getCategoryName()), true);
                selectedGenre.add(selectedGenres.get(i).getId());
            }
        }

    }

    @Override
    public void getGenre(GenreListResponse genreListResponse) {
        // Passes the full genre list and the server's list of genres already chosen for this
        // channel.
        setMultiSelectGenres(genreListResponse.getGenreObjData().getDataList(),
                genreListResponse.getGenreObjData().getSelectedGenre());
    }

    /**
     * Implemented by the screen that opens this one. refreshChannel runs once after a successful
     * edit, just before this screen finishes.
     */
    interface ChannelEditSuccessDelegate {
        void refreshChannel();
    }
}
