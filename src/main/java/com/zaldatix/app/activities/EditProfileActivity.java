/*
 * Lets the user edit their profile fields and replace the profile or cover photo, then sends the
 * changes through UserModel. newIntent packs the current values into extras, and onCreate reads
 * them back into fields and the form, loading both photos after the image base from
 * PreferenceUtils. Tapping a camera icon calls selectImage and records which photo is being
 * replaced; onPictureTaken then stores the new path and sets a bit in changedImages. Save calls
 * userEditInfo, which sends only the changed photos. The result arrives through the
 * EditProfileViewDelegate callbacks, and navigateToProfile closes the screen.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.viewmodel.UserModel;
import com.zaldatix.app.delegate.TayUserDelegate;
import com.zaldatix.app.utils.FirebaseEventUtils;
import com.zaldatix.app.utils.GAUtils;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class EditProfileActivity extends BaseActivity implements TayUserDelegate.EditProfileViewDelegate, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.toolbar)
    androidx.appcompat.widget.Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_cover_image)
    ImageView ivCover;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.ed_user_name)
    EditText edUserName;
    @BindView(R.id.ed_email)
    EditText edEmail;
    @BindView(R.id.ed_date_of_birth)
    EditText edDob;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.cl_tranparent_progress)
    ConstraintLayout clTransparentProgress;

    /**
     * Filled from the extras; stays 0 when the activity starts without extras.
     */
    private int userId;
    /**
     * Holds the stored photo path from the extras until onPictureTaken replaces it with the picked
     * path.
     */
    private String profilePath;
    private String coverPath;
    private String email;
    private String phone;
    /**
     * Chooses which photo the next onPictureTaken updates: true for the profile photo, false for
     * the cover.
     */
    private boolean isProfile;
    /**
     * 0 means no new image, 1 a new profile photo, 2 a new cover photo, 3 both new photos.
     */
    private int changedImages = 0;
    /**
     * Filled only by onDateSet, in month/day/year form. Save sends this value as the date of
     * birth, so it keeps its initial value unless a date was picked on this screen.
     */
    private String birthday = "";

    /**
     * Each value travels under its own key, and onCreate reads it back with the same key.
     */
    public static Intent newIntent(int userId, String userName, String profilePath, String coverPath, String email,
                                   String dob, String address, String phone) {
        Intent intent = new Intent(TayApp.getContext(), EditProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        bundle.putString("user_name", userName);
        bundle.putString("profile_photo", profilePath);
        bundle.putString("cover_photo", coverPath);
        bundle.putString("user_email", email);
        bundle.putString("user_dob", dob);
        bundle.putString("user_add", address);
        bundle.putString("user_phone", phone);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
            tvToolbarTitle.setText(getString(R.string.edit_profile));
        }

        // Without extras the form stays blank and userId stays 0.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            userId = bundle.getInt("user_id");
            String userName = bundle.getString("user_name");
            profilePath = bundle.getString("profile_photo");
            coverPath = bundle.getString("cover_photo");
            email = bundle.getString("user_email");
            String dob = bundle.getString("user_dob");
            String address = bundle.getString("user_add");
            phone = bundle.getString("user_phone");

            edUserName.setText(userName);
            edEmail.setText(email);
            edDob.setText(dob);
            edAddress.setText(address);
            edPhone.setText(phone);
            // The stored paths are appended to the image base from PreferenceUtils, whereas
            // onPictureTaken shows its path as given.
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + profilePath, 0, ivProfile);
            GlideUtils.displayImage(PreferenceUtils.getObjInstance().getImage() + coverPath, 0, ivCover);

        }
    }

    @OnClick(R.id.ed_date_of_birth)
    public void onClickDOB() {
        // Opens on today's date; the max date set to the current time keeps a future day from
        // being picked.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                this,
                c.get(Calendar.YEAR), // Initial year selection
                c.get(Calendar.MONTH), // Initial month selection
                c.get(Calendar.DAY_OF_MONTH) // Initial day selection
        );
        dpd.setAccentColor(getResources().getColor(R.color.tay_color));
        dpd.show(getSupportFragmentManager(), "Datepickerdialog");
        dpd.setVersion(DatePickerDialog.Version.VERSION_1);
        dpd.setMaxDate(Calendar.getInstance());


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_menu, menu);
        MenuItem item = menu.findItem(R.id.action_update);
        // Replaces the item title with text styled through Html.fromHtml.
        item.setTitle(Html.fromHtml("<font color='#Ed2148'>Save</font>"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
            case R.id.action_update:
                GAUtils.getInstance().sendAppAction("Click", "Save");
                FirebaseEventUtils.getInstance().sendClickEvent("Click", "Save");
                // Only the user name, address and phone are read from the form. The email is the
                // value from the extras and the date is the birthday field, not the text shown in
                // those fields.
                userEditInfo(userId, edUserName.getText().toString(), profilePath, coverPath
                        , email, birthday, edAddress.getText().toString(), edPhone.getText().toString());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.iv_profile_camera)
    public void onTapProfile() {
        // The flag set here sends the next picked picture to the profile slot.
        selectImage();
        isProfile = true;
    }

    @OnClick(R.id.iv_cover_camera)
    public void onTapCover() {
        selectImage();
        isProfile = false;
    }

    @Override
    public void onPictureTaken(String rawPath) {
        // Picking a profile photo and then a cover leaves the flag at 3, so both are sent.
        ImageView imageView = isProfile ? ivProfile : ivCover;

        if (isProfile) {
            profilePath = rawPath;
            // OR keeps bits already set, so picking the profile photo twice still leaves 1, and
            // picking a cover afterwards adds 2.
            changedImages |= 1;
        } else {
            coverPath = rawPath;
            changedImages |= 2;
        }
        GlideUtils.displayImage(rawPath, 0, imageView);

    }

    private void userEditInfo(int userId, String userName, String profilePhoto, String coverPhoto,
                              String email, String dob, String address, String phone) {

        // Only the changed image is sent along with the profile update
        String photo, cover;
        // For example, 1 gives the new profile path with a null cover. Any value other than 0, 1
        // or 2 falls through to the last branch and sends both paths.
        if (changedImages == 0) {
            photo = null;
            cover = null;
        } else if (changedImages == 1) {
            photo = profilePhoto;
            cover = null;
        } else if (changedImages == 2) {
            cover = coverPhoto;
            photo = null;
        } else {
            photo = profilePhoto;
            cover = coverPhoto;
        }

        // The API is initialised and the delegate set before editProfile runs, so progress and
        // result callbacks reach this activity. The token comes from the same model.
        UserModel model = ViewModelProviders.of(this).get(UserModel.class);
        model.initZaldaTixApi("https://videoapp.example/", "");
        model.setEditProfileViewDelegate(this);
        model.editProfile(userId, userName, photo, cover, email, dob, address, model.getToken(), phone);


    }


    @Override
    public void showMessage(String message) {
        Toast.makeText(TayApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressBar() {
        clTransparentProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressBar() {
        // Uses INVISIBLE rather than GONE, so the overlay keeps its layout space.
        clTransparentProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void navigateToProfile(String status) {
        // Shows the returned status, then finishes, returning to the screen that started this one.
        Toast.makeText(TayApp.getContext(), status, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, hence the +1: monthOfYear 0 with day 9 displays as year-1-9
        // and is stored as 1/9/year. Neither part is zero-padded.
        edDob.setText(year + "-"
                + (monthOfYear + 1) + "-"
                + dayOfMonth);
        birthday = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
    }
}
