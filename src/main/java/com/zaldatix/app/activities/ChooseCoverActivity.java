/*
 * Second step of picking images before sign-up: it receives a profile image path, lets the user
 * choose a cover image, shows it, and sends both paths on to SignUpActivity. selectImage starts
 * the pick and the chosen image comes back through onPictureTaken, both inherited from
 * BaseActivity.
 */
package com.zaldatix.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.utils.GlideUtils;

public class ChooseCoverActivity extends BaseActivity {

  @BindView(R.id.iv_cover_image)
  ImageView ivCoverImage;
  @BindView(R.id.tv_choose_coverPhoto)
  TextView tvChooseCoverPhoto;

  /**
   * Extra key written by newIntent and read back in onCreate.
   */
  private static final String PROFILE_PATH = "profile_path";

  private String profilePath;
  /**
   * Null until onPictureTaken runs; onTapNext passes it on unchanged.
   */
  private String coverPath;

  public static Intent newIntent(String profilePath) {
    Intent intent = new Intent(TayApp.getContext(), ChooseCoverActivity.class);
    intent.putExtra(PROFILE_PATH, profilePath);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_choose_cover);
    ButterKnife.bind(this);

    Bundle extras = getIntent().getExtras();
    // With no extras, profilePath stays null and is forwarded as null.
    if (extras != null) {
      profilePath = extras.getString(PROFILE_PATH);
    }

  }

  @OnClick(R.id.iv_cover_camera)
  public void onTapChooseImage() {
    selectImage();
  }

  @OnClick(R.id.btn_next)
  public void onTapNext() {
    // Tapping Next before a cover is chosen forwards a null coverPath.
    startActivity(SignUpActivity.newIntent(profilePath, coverPath));
  }

  @Override
  public void onPictureTaken(String imageData) {
    coverPath = imageData;
    // Hides the prompt text once an image is chosen; INVISIBLE keeps its space in the layout.
    tvChooseCoverPhoto.setVisibility(View.INVISIBLE);
    GlideUtils.displayImage(coverPath, 0, ivCoverImage);
  }
}
