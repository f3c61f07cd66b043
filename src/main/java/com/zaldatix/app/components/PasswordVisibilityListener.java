package com.zaldatix.app.components;

import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Set on a password EditText: lifting a finger on its end compound drawable (the eye icon)
 * switches between hidden and plain text. Touches elsewhere are left to the EditText.
 */
public class PasswordVisibilityListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(v instanceof EditText)) return false;
        EditText editText = (EditText) v;
        Drawable[] drawables = editText.getCompoundDrawablesRelative();
        // The end drawable sits on the right in left-to-right layouts; the plain right slot is
        // used when the layout set drawableRight instead of drawableEnd.
        Drawable end = drawables[2] != null ? drawables[2] : editText.getCompoundDrawables()[2];
        if (end == null) return false;
        boolean onIcon = event.getX() >= editText.getWidth() - editText.getPaddingRight() - end.getBounds().width();
        if (!onIcon) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean hidden = editText.getTransformationMethod() instanceof PasswordTransformationMethod;
            editText.setTransformationMethod(hidden ? null : PasswordTransformationMethod.getInstance());
            // Changing the transformation resets the cursor, so it goes back to the end.
            editText.setSelection(editText.getText().length());
        }
        return true;
    }
}
