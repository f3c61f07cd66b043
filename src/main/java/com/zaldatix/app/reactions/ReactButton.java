package com.zaldatix.app.reactions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zaldatix.app.R;

/**
 * The like button of a comment row. It shows the current reaction's icon and label. A tap
 * switches between no reaction (id 0) and Like, then calls the click listener and
 * ReactImageClickListener. A long press opens the reaction picker (react_dialog_layout, the same
 * five reactions as the video screen); picking one makes it current and calls
 * ReactImageClickListener, and closing the picker, picked or not, calls the dismiss listener with
 * this button. getPreviousReaction is the reaction before the last change, so listeners can skip
 * sending when it equals the current one.
 */
public class ReactButton extends AppCompatTextView {
    /**
     * Not reacted. The ids 1 to 6 are the ones TayVideoDetailActivity sends; 5 is not offered there
     * and is taken to be Love.
     */
    private static final Reaction DEFAULT_REACTION = new Reaction(0, R.string.like, 0, R.color.gray_500);
    private static final Reaction[] REACTIONS = {
            new Reaction(1, R.string.like, R.drawable.like, R.color.tay_color),
            new Reaction(2, R.string.HaHa_react, R.drawable.haha, R.color.goldenrod),
            new Reaction(3, R.string.Sad_react, R.drawable.said, R.color.goldenrod),
            new Reaction(4, R.string.Wow_react, R.drawable.wow, R.color.goldenrod),
            new Reaction(5, R.string.love_react, R.drawable.ic_favorite_border_black_24dp, R.color.tay_color),
            new Reaction(6, R.string.Ang_react, R.drawable.angry, R.color.tay_color)};
    /**
     * The picker's buttons in layout order and the reaction id each one gives, as on the video
     * screen.
     */
    private static final int[] PICKER_BUTTONS = {R.id.imgButtonOne, R.id.imgButtonTwo, R.id.imgButtonThree, R.id.imgButtonFour, R.id.imgButtonFive};
    private static final int[] PICKER_IDS = {1, 2, 4, 3, 6};

    private Reaction currentReaction = DEFAULT_REACTION;
    private Reaction previousReaction = DEFAULT_REACTION;
    private View.OnClickListener reactClickListener;
    private View.OnLongClickListener reactDismissListener;
    private ReactImageClickListener reactImageClickListener;

    public ReactButton(Context context) {
        this(context, null);
    }

    public ReactButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ReactButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
        showReaction();
        setOnClickListener(v -> onTap());
        setOnLongClickListener(v -> {
            showPicker();
            return true;
        });
    }

    public Reaction getCurrentReaction() {
        return currentReaction;
    }

    public Reaction getPreviousReaction() {
        return previousReaction;
    }

    /**
     * Null for an id no reaction has; 0 gives the not-reacted state.
     */
    public Reaction getReactionByID(int id) {
        if (id == DEFAULT_REACTION.getReactID()) return DEFAULT_REACTION;
        for (Reaction reaction : REACTIONS) {
            if (reaction.getReactID() == id) return reaction;
        }
        return null;
    }

    /**
     * Shows a saved reaction. It counts as unchanged, so previous and current are both set.
     */
    public void setCurrentReaction(Reaction reaction) {
        currentReaction = reaction;
        previousReaction = reaction;
        showReaction();
    }

    public void setReactClickListener(View.OnClickListener reactClickListener) {
        this.reactClickListener = reactClickListener;
    }

    public void setReactDismissListener(View.OnLongClickListener reactDismissListener) {
        this.reactDismissListener = reactDismissListener;
    }

    public void setReactImageClickListener(ReactImageClickListener reactImageClickListener) {
        this.reactImageClickListener = reactImageClickListener;
    }

    private void onTap() {
        change(currentReaction.getReactID() == DEFAULT_REACTION.getReactID() ? REACTIONS[0] : DEFAULT_REACTION);
        if (reactClickListener != null) reactClickListener.onClick(this);
        if (reactImageClickListener != null) reactImageClickListener.onTapReact();
    }

    private void change(Reaction reaction) {
        previousReaction = currentReaction;
        currentReaction = reaction;
        showReaction();
    }

    private void showPicker() {
        // Until something is picked nothing has changed, so a plain dismiss reports no change.
        previousReaction = currentReaction;
        View layout = View.inflate(getContext(), R.layout.react_dialog_layout, null);
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < PICKER_BUTTONS.length; i++) {
            ImageButton button = layout.findViewById(PICKER_BUTTONS[i]);
            if (button == null) continue;
            Reaction reaction = getReactionByID(PICKER_IDS[i]);
            button.setImageResource(reaction.getReactIcon());
            button.setOnClickListener(v -> {
                change(reaction);
                if (reactImageClickListener != null) reactImageClickListener.onTapReact();
                popupWindow.dismiss();
            });
        }
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.react_dialog_shape));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (reactDismissListener != null) reactDismissListener.onLongClick(this);
        });
        // Opens just above the button.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAsDropDown(this, 0, -(getHeight() + layout.getMeasuredHeight()));
    }

    private void showReaction() {
        setText(currentReaction.getReactText());
        setTextColor(ContextCompat.getColor(getContext(), currentReaction.getReactTextColor()));
        Drawable icon = currentReaction.getReactIcon() == 0 ? null : ContextCompat.getDrawable(getContext(), currentReaction.getReactIcon());
        if (icon != null) {
            int size = (int) (getTextSize() * 1.3f);
            icon.setBounds(0, 0, size, size);
        }
        setCompoundDrawablesRelative(icon, null, null, null);
    }

    public interface ReactImageClickListener {
        void onTapReact();
    }
}
