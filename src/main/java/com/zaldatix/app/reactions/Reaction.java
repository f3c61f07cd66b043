package com.zaldatix.app.reactions;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One reaction a ReactButton can show: the id the server knows it by, its label, its icon (0 for
 * none) and its text colour.
 */
public class Reaction {
    private final int reactID;
    @StringRes
    private final int reactText;
    @DrawableRes
    private final int reactIcon;
    @ColorRes
    private final int reactTextColor;

    public Reaction(int reactID, @StringRes int reactText, @DrawableRes int reactIcon, @ColorRes int reactTextColor) {
        this.reactID = reactID;
        this.reactText = reactText;
        this.reactIcon = reactIcon;
        this.reactTextColor = reactTextColor;
    }

    public int getReactID() {
        return reactID;
    }

    public int getReactText() {
        return reactText;
    }

    public int getReactIcon() {
        return reactIcon;
    }

    public int getReactTextColor() {
        return reactTextColor;
    }
}
