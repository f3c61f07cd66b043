/*
 * Loads server images into ImageViews through Glide, always using the context from TayApp and
 * passing each path through ApiClient.serverUrl before it is loaded. displayImage scales the
 * result to fit inside 600x280 with a placeholder. displayImageWithProgress decodes a Bitmap at
 * the same size and hides a ProgressBar once the load ends. displayNormalImage loads at Glide's
 * default size with only a placeholder. The static methods need no instance; getObjInstance lazily
 * creates one shared object on its first call and returns it after that.
 */
package com.zaldatix.app.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.zaldatix.app.TayApp;
import com.zaldatix.app.data.api.ApiClient;

public class GlideUtils {
    private static GlideUtils objInstance;
    public static GlideUtils getObjInstance() {
        if (objInstance == null) {
            objInstance = new GlideUtils();
        }
        return objInstance;
    }

    /**
     * override(600, 280) makes Glide decode at that size, and centerInside then scales the image
     * down to fit within it without cropping, keeping its aspect ratio.
     */
    public static void displayImage(String url, int placeHolder, ImageView imageView) {
        Glide.with(TayApp.getContext())
                .load(ApiClient.serverUrl(url))
                .apply(new RequestOptions()
                        .placeholder(placeHolder)
                        .centerInside()
                        .override(600, 280))
                .into(imageView);
    }

    /**
     * Loads a Bitmap into a hand-made target, so imageView is set in that target's callback rather
     * than by Glide. The progress bar is hidden when a resource arrives or the load fails.
     */
    public static void displayImageWithProgress(String url, int placeHolder, final ImageView imageView, final ProgressBar progressBar) {
        Glide.with(TayApp.getContext())
                .asBitmap()
                .load(ApiClient.serverUrl(url))
                .apply(new RequestOptions()
                        .placeholder(placeHolder)
                        .override(600, 280))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // False leaves failure handling to Glide.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Runs before the target's onResourceReady below; returning false lets
                        // Glide go on to deliver the bitmap to that target, which is where
                        // imageView gets set.
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imageView.setImageBitmap(resource);
                    }
                });
    }

    /**
     * With no override or transform set, Glide sizes and fits the image from the ImageView's own
     * dimensions and scale type.
     */
    public static void displayNormalImage(String url, int placeHolder, ImageView imageView) {
        Glide.with(TayApp.getContext())
                .load(ApiClient.serverUrl(url))
                .apply(new RequestOptions()
                .placeholder(placeHolder))
                .into(imageView);
    }
}
