/*
 * First step of picking images before sign-up: the user chooses a profile image, which is shown,
 * and Next passes its path to ChooseCoverActivity. Choosing goes through BaseActivity's
 * selectImage, with the result arriving in onPictureTaken.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.utils.GlideUtils;

public class ChoosePorfileActivity extends BaseActivity {

  @BindView(R.id.iv_profile)
  ImageView ivProfile;


  /**
   * Null until onPictureTaken runs.
   */
  private String profilePath;

  public static Intent newIntent() {
    return new Intent(TayApp.getContext(), ChoosePorfileActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_profile);
    ButterKnife.bind(this);

  }

  @OnClick(R.id.btn_chooseFile)
  public void onTapChooseImage() {
    selectImage();
  }

  @OnClick(R.id.btn_next)
  public void onTapNext() {
    // Tapping Next before an image is chosen passes a null path on.
    startActivity(ChooseCoverActivity.newIntent(profilePath));
  }


  @Override
  public void onPictureTaken(String imageData) {
    // Each pick replaces the previous path, so only the last image chosen is forwarded.
    profilePath = imageData;
    GlideUtils.displayImage(profilePath, 0, ivProfile);

  }
}
