/*
 * Collects and submits a video's metadata: title, description, cover image, genres, channels and
 * publish state, for the video id given in the launching intent. onCreate reads the extras and
 * builds the thumbnail strip. When a user is available, it asks the upload model to load the
 * video's data, and the model answers through getData, which fills the pickers, switch, text
 * fields and thumbnails. The user's choices live in fields until the menu's publish action sends
 * them all at once. The model then reports progress, messages and completion through the other
 * callbacks.
 */
package com.zaldatix.app.activities;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.adapters.ThumbnailAdapter;
import com.zaldatix.app.components.EqualSpacingItemDecoration;
import com.zaldatix.app.data.ChannelVO;
import com.zaldatix.app.data.GenreVO;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.VideoVO;
import com.zaldatix.app.data.response.ResponseDataForVideoUpload;
import com.zaldatix.app.data.viewmodel.AuthModel;
import com.zaldatix.app.data.viewmodel.FileUploadModel;
import com.zaldatix.app.utils.GlideUtils;
import com.zaldatix.app.utils.PreferenceUtils;

import io.apptik.widget.multiselectspinner.MultiSelectSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * This activity is using to fill info for video
 */
public class VideoInfoUploadActivity extends BaseActivity implements FileUploadModel.ResponseDataForVideoUploadDelegate,
  FileUploadModel.UploadVideoDataView, ThumbnailAdapter.ThumbnailItemClickDelegate {

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.tv_toolbar_title)
  TextView tvTitle;

  /*---------
  * multi-select-spinner
  -----------*/
  @BindView(R.id.multi_select_genres)
  MultiSelectSpinner multiSelectGenres;
  @BindView(R.id.multi_select_channels)
  MultiSelectSpinner multiSelectChannel;

  @BindView(R.id.view_transparent)
  View viewTransparent;

  @BindView(R.id.progressbar)
  ProgressBar progressBar;

  @BindView(R.id.ed_videoTitle)
  EditText edVideoTitle;

  @BindView(R.id.edit_video_desc)
  EditText edVideoDesc;

  @BindView(R.id.iv_video_image)
  ImageView ivVideoImage;

  @BindView(R.id.rv_thumbnail_of_vid_cover)
  RecyclerView rvThumbnail;

  @BindView(R.id.tv_thumb_title)
  TextView ivThumbTitle;

  @BindView(R.id.publish_switch)
  Switch publishSwitch;

  @BindView(R.id.tv_crop)
  TextView tvCrop;

  @BindView(R.id.rl_channels)
  RelativeLayout rlChannel;

  @BindView(R.id.main_layout)
  FrameLayout mainLayout;

  @BindView(R.id.tv_upload_complete)
  TextView tvUploadComplete;

  /*-----------------
  * Constants
  * -----------------*/
  private static final String IS_CREATE_VIDEO_FLAG = "create_vid_flag";
  /**
   * Created by setRvThumbnail during onCreate and filled in getData, which depends on it already
   * existing.
   */
  private ThumbnailAdapter thumbnailAdapter;

  /*--------------------------
  * Values sent with the
  * video upload api
  * --------------------------*/
  private int videoId = 0;
  /**
   * Sent as the publish state. Switch taps change it, and getData overwrites it from the server.
   */
  private String strPublish = "published";
  /**
   * Starts as "free" and becomes "channel" on the first change to the channel picker. Nothing in
   * this class sets it back.
   */
  private String condition = "free";

  /**
   * Starts as the intent's channel. It is then replaced by the last checked channel, or 0 when
   * none is checked.
   */
  private int channelId;
  /**
   * At most one of poster and thumbPath is set at a time, because picking an image clears
   * thumbPath and picking a thumbnail clears poster. Both are passed to the upload call.
   */
  private String poster;
  private String thumbPath;
  /**
   * Exclusive upper bound for thumbnail numbering. It is 0 until compareDates sets it to 9 or 17.
   */
  private int thumbIndex;

  private boolean isCreateVidFlag;

  private FileUploadModel fileUploadModel;

  /**
   * Server ids of the chosen genres and channels. They are created in onCreate before the load
   * request, so the callbacks always find them non-null.
   */
  private ArrayList<Integer> selectedGenre;
  private ArrayList<Integer> selectedChannel;

  private TayUserVO tayUserVO;

  /**
   * This method is using to get the started intent of this activity
   *
   * @param vidId id of video
   * @param isCreateVideo true right after a new upload (VideoUploadActivity), false when editing
   * @param channelId id of channel
   * @return Intent
   */
  public static Intent newIntent(int vidId, boolean isCreateVideo, int channelId) {
    // Built from the application context, so the new-task flag is needed: Android requires it when
    // an activity is started from outside an activity context.
    Intent intent = new Intent(TayApp.getContext(), VideoInfoUploadActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("video_id", vidId);
    intent.putExtra("channel_id", channelId);
    intent.putExtra(IS_CREATE_VIDEO_FLAG, isCreateVideo);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);
    setContentView(R.layout.activity_video_info_of_upload);
    // Must follow setContentView, because binding searches the window's view tree that
    // setContentView fills.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    if ( getSupportActionBar() != null ) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_left_24dp);
      tvTitle.setText(getString(R.string.app_name));
    }

    selectedGenre = new ArrayList<>();
    selectedChannel = new ArrayList<>();

    // Without extras, videoId and channelId keep 0 and the create flag stays false.
    Bundle data = getIntent().getExtras();
    if ( data != null ) {
      videoId = data.getInt("video_id");
      isCreateVidFlag = data.getBoolean(IS_CREATE_VIDEO_FLAG);
      channelId = data.getInt("channel_id");
    }
    Log.e("info of videoId ", "===== " + videoId);

    // The adapter must exist before the load request below, because getData writes thumbnails into
    // it.
    setRvThumbnail();

    // Only shown right after a new upload. The banner fades in over two seconds, then a second
    // two-second animation fades it out, and it ends INVISIBLE, which keeps its layout space.
    if ( isCreateVidFlag ) {
      tvUploadComplete.setVisibility(View.VISIBLE);
      tvUploadComplete.setAlpha(0);
      tvUploadComplete
        .animate()
        .translationY(0)
        .alpha(1.0f)
        .setDuration(2000)
        .setListener(new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {

          }

          @Override
          public void onAnimationEnd(Animator animation) {
            tvUploadComplete.setAlpha(1.0f);
            tvUploadComplete.animate().translationZ(tvUploadComplete.getHeight())
              .alpha(0f)
              .setDuration(2000)
              .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                  tvUploadComplete.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
              });
          }

          @Override
          public void onAnimationCancel(Animator animation) {
          }

          @Override
          public void onAnimationRepeat(Animator animation) {
          }
        });
    }

    final ViewModelProvider authViewModelProvider = new ViewModelProvider(this);
    AuthModel authViewModel = authViewModelProvider.get(AuthModel.class);

    tayUserVO = authViewModel.getUser();
    // With no user, nothing loads and fileUploadModel stays null, so the publish action does
    // nothing.
    if ( tayUserVO != null ) {
      fileUploadModel = new ViewModelProvider(this).get(FileUploadModel.class);
      fileUploadModel.initZaldaTixApi("https://videoapi.example/", "");
      // Delegates are registered before the load so getData and the progress callbacks have a
      // receiver.
      fileUploadModel.setResponseDataForVideoUploadDelegate(this);
      fileUploadModel.setUploadVideoDataView(this);
      fileUploadModel.loaddataForVideoUpload(videoId, tayUserVO.getUserId(), tayUserVO.getToken());
    }

    hideSoftKeyboard();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.video_upload_menu, menu);
    menu.findItem(R.id.action_upload).setTitle(Html.fromHtml(
      "<font color='#Ed2148'>Publish</font>"));
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        super.onBackPressed();
        return true;
      case R.id.action_upload:
        Log.e("selected genre ", "===== " + selectedGenre);
        Log.e("selected channel ", "===== " + selectedChannel);
        Log.e("condition ", "==== " + condition);

        // Sends the state at tap time. Title and description are read from the text fields now,
        // while genres, channels, image and publish state come from the fields kept up to date by
        // the handlers.
        if ( fileUploadModel != null && tayUserVO != null ) {
          fileUploadModel.addDataVideoUpload(tayUserVO.getUserId(), tayUserVO.getToken(),
            videoId, edVideoTitle.getText().toString(), edVideoDesc.getText().toString(),
            poster, thumbPath, selectedGenre, selectedChannel, strPublish, condition);
        }

        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @OnClick(R.id.btn_chooseFile)
  public void onTapChooseFile() {
    super.selectImage();
  }

  @OnClick(R.id.tv_crop)
  public void onTapCropImage() {
    // Crops the last picked image. poster is null when a thumbnail was chosen last.
    super.cropImage(poster);
  }

  @Override
  public void onPictureTaken(String capturedImagePath) {
    super.onPictureTaken(capturedImagePath);
    // Picking one's own image discards any chosen thumbnail, so only the poster is sent. The crop
    // link shows only when a path exists.
    thumbPath = null;
    GlideUtils.displayImage(capturedImagePath, 0, ivVideoImage);
    this.poster = capturedImagePath;
    if (capturedImagePath != null) {
      tvCrop.setVisibility(View.VISIBLE);
    } else {
      tvCrop.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.publish_switch)
  public void onTapPublish() {
    // Bound as a click handler, so isChecked already reflects the state after the tap.
    if ( publishSwitch.isChecked() ) {
      strPublish = "published";
    } else {
      strPublish = "unpublished";
    }
  }

  /**
   * This method is using to set all genres to multi select spinner
   *
   * @param genres all genre list
   * @param selectedSetGenresList selected genre list
   */
  private void setMultiSelectGenres(List<GenreVO> genres, List<GenreVO> selectedSetGenresList) {
    // Rows are added in the same order as genres, so a checked position in the listener maps
    // straight to genres.get(index).
    ArrayAdapter<String> listSpinnerAdapter =
      new ArrayAdapter<>(
        this,
        android.R.layout.simple_list_item_multiple_choice);

    for ( GenreVO genre : genres )
      listSpinnerAdapter.add(genre.getCategoryName());

    multiSelectGenres.setListAdapter(listSpinnerAdapter)
      .setListener(selected -> {
        // The listener gets the full checked array each time, so the id list is rebuilt from
        // scratch. For example, [true,false,true] leaves the ids of the first and third genres.
        selectedGenre.clear();
        for (int index = 0; index < selected.length; index++) {
          if ( selected[index] ) {
            selectedGenre.add(genres.get(index).getId());

            Log.e("TAG", index + " : ===== " + genres.get(index).getCategoryName());
            Log.e("selectGenre ", "====== " + selectedGenre.size());
          }
        }
      })
      .setAllCheckedText("Select all genre")
      .setAllUncheckedText("Select Genres")
      .setSelectAll(false)
      .setTitle(getString(R.string.select_genre));

    // Checks each server-chosen genre by finding the row with its name, and records its id. With
    // duplicate names, getPosition returns the first matching row.
    if ( selectedSetGenresList.size() != 0 ) {
      for ( int i = 0; i < selectedSetGenresList.size(); i++ ) {
        multiSelectGenres.selectItem(
          listSpinnerAdapter
            .getPosition(selectedSetGenresList.get(i).getCategoryName()),
          true);
        selectedGenre.add(selectedSetGenresList.get(i).getId());
      }
    }
  }

  /**
   * This method is using to set all channels to multi select spinner
   *
   * @param channels all channel list
   * @param selectedSetChannelsList selected channel list
   */
  private void setMultiSelectChannel(List<ChannelVO> channels, List<ChannelVO> selectedSetChannelsList) {
    ArrayAdapter<String> listSpinnerAdapter =
      new ArrayAdapter<>(
        this,
        android.R.layout.simple_list_item_multiple_choice);

    for ( ChannelVO channel : channels )
      listSpinnerAdapter.add(channel.getChannelName());

    multiSelectChannel
      .setListAdapter(listSpinnerAdapter)
      .setListener(selected -> {
        // Any change switches the condition to "channel" and recomputes channelId from scratch.
        condition = "channel";
        channelId = 0;
        selectedChannel.clear();
        for (int index = 0; index < selected.length; index++) {
          // Every channel id is added, then unchecked ones are removed again. The Integer cast
          // makes remove drop the matching value, not the element at that index. With ids 5,7,9
          // and [true,false,true], the list ends as 5,9 and channelId as 9, the last checked one.
          selectedChannel.add(channels.get(index).getChannelId());

          if ( selected[index] ) {
            Log.e("TAG", index + " : ===== " + channels.get(index).getChannelName());
            channelId = channels.get(index).getChannelId();
          } else {
            selectedChannel.remove((Integer) channels.get(index).getChannelId());
          }
        }
      }).setAllCheckedText("Select All")
      .setAllUncheckedText("Select Channel")
      .setSelectAll(false)
      .setTitle(getString(R.string.select_channel));

    // Checks each server-chosen channel. channelId ends as the last one in that list.
    if ( selectedSetChannelsList.size() != 0 ) {
      for ( int i = 0; i < selectedSetChannelsList.size(); i++ ) {
        multiSelectChannel.selectItem(
          listSpinnerAdapter
            .getPosition(selectedSetChannelsList.get(i).getChannelName()), true);
        selectedChannel.add(selectedSetChannelsList.get(i).getChannelId());
        channelId = selectedSetChannelsList.get(i).getChannelId();
      }
    } else {
      // With no server selection, the channel passed in the intent is checked instead, found by
      // matching its id to a name.
      if (channelId != 0) {
        String channelName = "";
        for (int i = 0; i < channels.size(); i++) {
          if (channelId == channels.get(i).getChannelId()) {
            channelName = channels.get(i).getChannelName();
            break;
          }
        }
        multiSelectChannel.selectItem(
          listSpinnerAdapter
            .getPosition(channelName), true);
        selectedChannel.add(channelId);
      }
    }
  }

  /**
   * This method is using to set all video thumbnail to layout
   */
  private void setRvThumbnail() {
    // Horizontal strip with equal spacing. Taps on an item come back through clickThumbItem.
    thumbnailAdapter = new ThumbnailAdapter(TayApp.getContext());
    rvThumbnail.setLayoutManager(new LinearLayoutManager(this,
      LinearLayoutManager.HORIZONTAL, false));
    rvThumbnail.addItemDecoration(
      new EqualSpacingItemDecoration(24, EqualSpacingItemDecoration.HORIZONTAL));
    rvThumbnail.setHasFixedSize(true);
    rvThumbnail.setFocusable(false);
    rvThumbnail.setAdapter(thumbnailAdapter);
    thumbnailAdapter.setThumbnailItemClickDelegate(this);
  }

  /**
   * This method is callback to get data for video upload
   */
  @Override
  public void getData(ResponseDataForVideoUpload responseDataForVideoUpload) {
    // Both pickers are built from the response's full and selected lists.
    setMultiSelectGenres(responseDataForVideoUpload.getDataObjectOfVideoUpload().getGenreList(),
      responseDataForVideoUpload.getDataObjectOfVideoUpload().getSelectedGenreList());
    setMultiSelectChannel(responseDataForVideoUpload.getDataObjectOfVideoUpload().getChannelList(),
      responseDataForVideoUpload.getDataObjectOfVideoUpload().getSelectedChannelList());

    // Must run before getThumbnailList below, because it sets thumbIndex, which bounds that list.
    // A parse failure leaves the earlier value, which is 0 on first load and so gives an empty
    // list.
    compareDates("2020-07-03 00:00:00",
      responseDataForVideoUpload.getDataObjectOfVideoUpload().getVideoVO().getCreateDate());

    // The channel section is hidden when there are no channels to choose from.
    if (responseDataForVideoUpload.getDataObjectOfVideoUpload()
      .getChannelList().size() == 0) {
      rlChannel.setVisibility(View.GONE);
    } else {
      rlChannel.setVisibility(View.VISIBLE);
    }

    // setChecked does not fire the click handler, so strPublish is set here as well. A server
    // value other than "published" is kept as given, and an empty one becomes "unpublished".
    if (!TextUtils.isEmpty(responseDataForVideoUpload.getDataObjectOfVideoUpload().getPublish())) {
      if (responseDataForVideoUpload.getDataObjectOfVideoUpload().getPublish().equals("published")) {
        publishSwitch.setChecked(true);
        strPublish = responseDataForVideoUpload.getDataObjectOfVideoUpload().getPublish();
      } else {
        publishSwitch.setChecked(false);
        strPublish = responseDataForVideoUpload.getDataObjectOfVideoUpload().getPublish();
      }
    } else {
      publishSwitch.setChecked(false);
      strPublish = "unpublished";
    }

    VideoVO videoVO = responseDataForVideoUpload.getDataObjectOfVideoUpload().getVideoVO();
    // Thumbnails are shown only when the video has a thumbnail path.
    if ( !TextUtils.isEmpty(videoVO.getThumbPath()) ) {
      thumbnailAdapter.setThumbnail(
        getThumbnailList(videoVO.getThumbPath()));
    }
    String videoTitle = videoVO.getVidPostTitle();
    // When editing, the description comes from the server and the title is kept. After a new
    // upload, the description is not filled and the title loses its ".mp4" in any of four casings,
    // so "trip.Mp4" becomes "trip".
    if ( !isCreateVidFlag ) edVideoDesc.setText(videoVO.getDescription());
    else
      videoTitle = videoTitle
        .replace(".mp4","")
        .replace(".MP4", "")
        .replace(".Mp4","")
        .replace(".mP4", "");

    edVideoTitle.setText(videoTitle);
  }

  /**
   * This method is callback to display a message
   *
   * @param msg String message to display
   */
  @Override
  public void showMessage(String msg) {
    displaySnackBar(mainLayout, msg);
  }

  /**
   * This method is callback to show the progress bar
   */
  @Override
  public void showProgressBar() {
    // Shows a blocking dialog with an upload message, not the progressBar field.
    showProgressDialog("Please wait! Uploading........");
  }

  /**
   * This method is callback to hide the progress bar
   */
  @Override
  public void hideProgressBar() {
    dismissProgressDialog();
  }

  private List<String> getThumbnailList(String videoThumb) {
    List<String> thumbList = new ArrayList<>();

    // Builds URLs for numbers 1 to thumbIndex-1, zero-padding numbers below 10. i=3 gives base +
    // videoThumb + "thumb03.jpg", and i=12 gives "thumb12.jpg". A thumbIndex of 17 yields 16 URLs,
    // and 9 yields 8.
    for ( int i = 1; i < thumbIndex; i++ ) {
      String str = i > 9 ? "thumb" : "thumb0";
      thumbList.add(PreferenceUtils.getObjInstance().getThumb() +
        videoThumb + str + i + ".jpg");
    }

    return thumbList;
  }

  @Override
  public void clickThumbItem(String thumb) {
    GlideUtils.displayImage(thumb, 0, ivVideoImage);
    poster = null;
    // Clears poster so only this thumbnail is sent. The path is stored without the base address
    // that getThumbnailList prepended.
    thumbPath = thumb.replace(PreferenceUtils.getObjInstance().getThumb(),"");
  }

  /**
   * This method is using to navigate to Published Finish Activity
   */
  @Override
  public void navigateToUserProfile(int userId) {
    // finish() removes this form from the back stack once the finish screen opens.
    startActivity(PublishedFinishActivity.newIntent(userId));
    finish();
  }

  /**
   * Sets thumbIndex to 17 when the video was created after the cutoff in dateStart, and to 9
   * otherwise, including when the times are equal. Both strings must match the pattern below. If
   * either fails to parse, the stack trace is printed and thumbIndex stays unchanged.
   */
  public void compareDates(String dateStart, String dateStop) {
    //HH converts hour in 24 hours format (0-23)
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    try {
      Date cutoff = format.parse(dateStart);
      Date created = format.parse(dateStop);

      if (Objects.requireNonNull(cutoff).before(created)) {
        thumbIndex = 17;
      } else {
        thumbIndex = 9;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

}
