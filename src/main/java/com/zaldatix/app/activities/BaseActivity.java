package com.zaldatix.app.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.TayUserVO;
import com.zaldatix.app.data.db.AppDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.IntConsumer;

/**
 * Base of the app's screens: the logged-in user's id and token (from the stored tayUser row), a
 * progress dialog, snackbars, the soft keyboard, a paged list (setUpPaging), and picking images
 * and videos. A picked file is copied into the cache folder and handed to onPictureTaken,
 * onVideoTaken or onVideoCameraTaken as a local path.
 */
public class BaseActivity extends AppCompatActivity {
    private static final int REQUEST_PICK_IMAGE = 101;
    private static final int REQUEST_PICK_VIDEO = 102;
    private static final int REQUEST_CAMERA_VIDEO = 103;

    /** 0 and null while nobody is logged in. */
    protected int loginUserId;
    protected String token;
    private ProgressDialog progressDialog;

    /**
     * Paging of a screen's list (setUpPaging): the 1-based page last asked for (page 1 replaces
     * the list, later pages append), whether it is still on its way, and whether an empty page
     * ended the list.
     */
    protected int paginCount = 1;
    protected boolean isLoading = false;
    protected boolean isLastPage = false;
    private IntConsumer pageLoader;
    private SwipeRefreshLayout pagingRefresh;
    private View pagingProgress;
    private View pagingLoadMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TayUserVO user = AppDatabase.getDatabase(this).tayUserDao().getUser();
        if (user != null) {
            loginUserId = user.getUserId();
            token = user.getToken();
        }
    }

    /**
     * Pages the list shown in scrollView with loader: page 1 now, the next page whenever the
     * bottom shows (unless one is on its way or an empty page ended the list; loadMore spins
     * meanwhile), and page 1 again on a pull to refresh.
     */
    protected void setUpPaging(NestedScrollView scrollView, SwipeRefreshLayout refresh, View progress, View loadMore,
                               IntConsumer loader) {
        pageLoader = loader;
        pagingRefresh = refresh;
        pagingProgress = progress;
        pagingLoadMore = loadMore;
        loadPage(1);

        onScrolledToBottom(scrollView, () -> {
            if (!isLoading && !isLastPage) {
                loadMore.setVisibility(View.VISIBLE);
                loadPage(paginCount + 1);
            }
        });

        refresh.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(TayApp.getContext(), R.color.colorPrimaryDark));
        refresh.setColorSchemeColors(ContextCompat.getColor(TayApp.getContext(), R.color.gray_700));
        refresh.setOnRefreshListener(() -> {
            isLastPage = false;
            loadPage(1);
        });
    }

    /** The page number is stored before the request, so the list's callback knows whether to append. */
    private void loadPage(int page) {
        paginCount = page;
        isLoading = true;
        pageLoader.accept(page);
    }

    /**
     * Puts an arrived page into all: page 1 replaces it, later pages append. An empty page ends
     * the list, and the answer tells whether it did.
     */
    protected <T> boolean addPage(List<T> all, List<T> page) {
        if (paginCount == 1) {
            all.clear();
        }
        if (page == null || page.isEmpty()) {
            isLastPage = true;
            return true;
        }
        all.addAll(page);
        return false;
    }

    /** Pull-to-refresh and load-more show their own spinners, so the centre bar is only for the first load. */
    protected void showPagingProgress() {
        if (!pagingRefresh.isRefreshing() && pagingLoadMore.getVisibility() != View.VISIBLE) {
            pagingProgress.setVisibility(View.VISIBLE);
        }
    }

    /** A request completed: every spinner stops, and the next page may be asked for. */
    protected void hidePagingProgress() {
        isLoading = false;
        pagingProgress.setVisibility(View.INVISIBLE);
        pagingRefresh.setRefreshing(false);
        pagingLoadMore.setVisibility(View.GONE);
    }

    /** Runs action whenever the scroll view shows the bottom of its last child. */
    private void onScrolledToBottom(NestedScrollView scrollView, Runnable action) {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (scrollView.getChildCount() == 0) {
                return;
            }
            View last = scrollView.getChildAt(scrollView.getChildCount() - 1);
            // 0 means the last child's bottom is at the bottom of the visible area.
            if (last.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()) == 0) {
                action.run();
            }
        });
    }

    public void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void displaySnackBar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /** Opens the share sheet with the link, for Facebook or any other app that takes it. */
    public void shareOnFacebook(String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, url);
        startActivity(Intent.createChooser(intent, null));
    }

    public void selectImage() {
        pick("image/*", REQUEST_PICK_IMAGE);
    }

    public void pickVideo() {
        pick("video/*", REQUEST_PICK_VIDEO);
    }

    public void openCamera() {
        startActivityForResult(new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CAMERA_VIDEO);
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }

    /** Crops the picture at path to its centred 16:9 part and hands the new file on. */
    public void cropImage(String path) {
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = Math.min(bitmap.getHeight(), width * 9 / 16);
        width = Math.min(width, height * 16 / 9);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            onPictureTaken(file.getAbsolutePath());
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void onPictureTaken(String path) {
    }

    public void onVideoTaken(String path) {
    }

    public void onVideoCameraTaken(String path) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = copyToCache(data.getData());
        if (path == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            onPictureTaken(path);
        } else if (requestCode == REQUEST_PICK_VIDEO) {
            onVideoTaken(path);
        } else if (requestCode == REQUEST_CAMERA_VIDEO) {
            onVideoCameraTaken(path);
        }
    }

    private String copyToCache(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked_" + System.currentTimeMillis();
        try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME) >= 0) {
                String picked = new File(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))).getName();
                if (!picked.isEmpty() && !".".equals(picked) && !"..".equals(picked)) {
                    name = picked;
                }
            }
        } catch (Exception ignored) {
            // the generated name stays
        }
        File file = new File(getCacheDir(), name);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
