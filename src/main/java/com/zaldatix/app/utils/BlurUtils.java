package com.zaldatix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtils {
    /**
     * Scale factor decides how big or small this blur overlay will be, re-scaling a view by a low factor and then at the end re-scaling it back up to the original scale makes a nice
     * background blur artifact. Range is (0 - 1].
     */
    private static final float BITMAP_SCALE = 0.4f;
    /**
     * Blur radius can only be <= 25.
     */
    private static float blurRadius = 10.5f;

    /**
     * Bluring using RenderScript.
     *
     * @param bitmap The bitmap to blur.
     * @param radius Blurring radius, clamped to 1..25; 0 returns the bitmap unchanged.
     * @return the blurring bitmap.
     */

    public Bitmap blur(Context context, Bitmap bitmap, float radius) {
        Bitmap out = null;
        if (bitmap != null) {
            if (radius == 0) {
                return (bitmap);
            }

            if (radius < 1) {
                radius = 1;
            }

            blurRadius = radius > 25 ? 25 : radius;

            int width = Math.round(bitmap.getWidth() * BITMAP_SCALE);
            int height = Math.round(bitmap.getHeight() * BITMAP_SCALE);
            Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
            out = Bitmap.createBitmap(inputBitmap);
            RenderScript rs = RenderScript.create(context);
            // Load up an instance of the specific script that we want to use.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // Allocate memory for Renderscript to work with
            Allocation input = Allocation.createFromBitmap(rs, inputBitmap);
            Allocation output = Allocation.createFromBitmap(rs, out);

            script.setRadius(blurRadius);
            script.setInput(input);
            // Run the script with the input and output
            script.forEach(output);
            // Copy script result into bitmap
            output.copyTo(out);
            input.destroy();
            output.destroy();
            script.destroy();
            rs.destroy();
        }
        return (out);
    }
}
