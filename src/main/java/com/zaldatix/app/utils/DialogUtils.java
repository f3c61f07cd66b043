/*
 * Shows a dialog, built from the update_chooser_dialog layout, that offers two places to get an
 * app update. Each button reports its choice to the listener and then dismisses the dialog.
 */
package com.zaldatix.app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.zaldatix.app.R;

public class DialogUtils {

    public interface OnApdateButtonClickListener {
        public void onGooglePlayClick();

        public void onOtherClick();
    }

    public static void showUpdateChooser(Activity activity, final OnApdateButtonClickListener listener) {
        View updateChooserView = View.inflate(activity, R.layout.update_chooser_dialog, null);
        Button btnGooglePlay = updateChooserView.findViewById(R.id.btn_google_play);
        Button btnOther = updateChooserView.findViewById(R.id.btn_other);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        // Because it is cancelable, back or an outside tap closes the dialog without calling
        // either listener method.
        builder.setView(updateChooserView).setCancelable(true);
        final AlertDialog dialog = builder.create();
        if (activity != null) {
            dialog.show();
        }
        btnGooglePlay.setOnClickListener(v -> {
            // The listener runs before dismiss, so it is called while the dialog is still open.
            listener.onGooglePlayClick();
            dialog.dismiss();
        });
        btnOther.setOnClickListener(v -> {
            listener.onOtherClick();
            dialog.dismiss();
        });
    }



}
