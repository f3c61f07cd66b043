/*
 * Fragment subclass whose onCreate only forwards to the superclass and adds nothing of its own.
 */
package com.zaldatix.app.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
