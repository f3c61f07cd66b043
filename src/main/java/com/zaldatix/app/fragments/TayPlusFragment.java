/*
 * Shows one button that launches the companion app with package com.app.tayplus or, when that app
 * has no launch intent, opens its store page. On a fresh creation, onCreateView makes that launch
 * once by itself, and later taps go through the same openTayPlus method. onResume and openTayPlus
 * both relabel the button by checking for a launch intent, so the label follows installs made
 * while the fragment was paused.
 */
package com.zaldatix.app.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldatix.app.R;
import com.zaldatix.app.TayApp;

import java.util.Objects;

public class TayPlusFragment extends BaseFragment {

    @BindView(R.id.btn_tayplus) Button btnTayPlus;

    private boolean openOnFirstView;

    public static Fragment newInstance() {
        return new TayPlusFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // True only on a fresh creation; after a restore from saved state the automatic launch is
        // skipped.
        openOnFirstView = savedInstanceState == null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tay_plus, container, false);
        ButterKnife.bind(this, view);
        // Runs when the view is first created, so showing this fragment starts the other app or
        // the store right away.
        if (openOnFirstView) {
            // Cleared before launching, so a second onCreateView, such as after returning from the
            // back stack, does not launch again.
            openOnFirstView = false;
            openTayPlus();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A non-null launch intent means the app is installed, so the label reads open; otherwise
        // it reads install.
        if(Objects.requireNonNull(getActivity()).getPackageManager().getLaunchIntentForPackage("com.app.tayplus") != null){
            btnTayPlus.setText(TayApp.getContext().getResources().getString(R.string.open_tayplus));
        } else {
            btnTayPlus.setText(TayApp.getContext().getResources().getString(R.string.install_tayplus));
        }
    }

    @OnClick(R.id.btn_tayplus)
    public void onTapTayPlusBtn() {
        openTayPlus();
    }

    // Launches the installed app, otherwise opens its store page
    private void openTayPlus() {
        Intent tayPlusLaunchIntent = Objects.requireNonNull(getActivity()).getPackageManager().getLaunchIntentForPackage("com.app.tayplus");
        if (tayPlusLaunchIntent != null) {
            btnTayPlus.setText(TayApp.getContext().getResources().getString(R.string.open_tayplus));
            tayPlusLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(tayPlusLaunchIntent);
        } else {
            btnTayPlus.setText(TayApp.getContext().getResources().getString(R.string.install_tayplus));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.app.tayplus"));
            startActivity(intent);
        }
    }
}
