// Stand-in for ExoPlayer 2.8's PlayerView (not served by the registry): only the members this app calls.
// A FrameLayout whose XML children are the controller: a tap shows/hides them (auto-hide after 5 s while playing),
// and children with ids exo_play / exo_pause start and pause the player. Nothing is rendered.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;

public class PlayerView extends FrameLayout {
    private static final int SHOW_TIMEOUT_MS = 5000;

    private final SubtitleView subtitleView;
    private final List<View> hiddenByController = new ArrayList<>();
    private final Runnable hideAction = () -> {
        if (isPlaying()) {
            hideController();
        }
    };
    private final Player.EventListener componentListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            updatePlayPause();
            if (controllerVisible) {
                scheduleHide();
            }
        }
    };

    private Player player;
    private boolean useController = true;
    private boolean controllerVisible = true;
    private PlayerControlView.VisibilityListener visibilityListener;
    private int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
    private View playButton;
    private View pauseButton;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(Color.BLACK);
        }
        subtitleView = new SubtitleView(context);
        addView(subtitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The library wires exo_play and exo_pause inside its own PlayerControlView; this stub
        // looks them up by resource name among this view's XML descendants, and an id that is not
        // defined leaves the button null and unwired.
        playButton = findViewByName("exo_play");
        pauseButton = findViewByName("exo_pause");
        if (playButton != null) {
            playButton.setOnClickListener(v -> {
                if (player != null) {
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        player.seekTo(0);
                    }
                    player.setPlayWhenReady(true);
                }
            });
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(v -> {
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            });
        }
        updatePlayPause();
    }

    private View findViewByName(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(componentListener);
        }
        this.player = player;
        if (player != null) {
            // Only this state listener is attached, whereas the library's PlayerView also hands
            // the player a video surface and a text output, so no frames are drawn and no subtitle
            // cues reach the subtitle view here.
            player.addListener(componentListener);
            if (useController) {
                showController();
            }
        }
        updatePlayPause();
    }

    public Player getPlayer() {
        return player;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    public void setControllerVisibilityListener(PlayerControlView.VisibilityListener listener) {
        this.visibilityListener = listener;
    }

    /** Stored only: no video surface is drawn. */
    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    public void showController() {
        if (!useController) {
            return;
        }
        if (!controllerVisible) {
            controllerVisible = true;
            for (View view : hiddenByController) {
                if (view.getParent() == this) {
                    view.setVisibility(VISIBLE);
                }
            }
            hiddenByController.clear();
            updatePlayPause();
            if (visibilityListener != null) {
                visibilityListener.onVisibilityChange(VISIBLE);
            }
        }
        scheduleHide();
    }

    public void hideController() {
        removeCallbacks(hideAction);
        if (!controllerVisible) {
            return;
        }
        controllerVisible = false;
        // The library hides its own PlayerControlView child; this stub instead sets every visible
        // child other than the subtitle view to GONE and keeps a list of them so showController
        // can restore exactly those.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != subtitleView && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hiddenByController.add(child);
            }
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChange(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!useController || player == null || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (controllerVisible) {
            hideController();
        } else {
            showController();
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (controllerVisible) {
            scheduleHide();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(hideAction);
    }

    private void scheduleHide() {
        removeCallbacks(hideAction);
        postDelayed(hideAction, SHOW_TIMEOUT_MS);
    }

    private boolean isPlaying() {
        return player != null && player.getPlayWhenReady()
                && player.getPlaybackState() != Player.STATE_IDLE && player.getPlaybackState() != Player.STATE_ENDED;
    }

    private void updatePlayPause() {
        if (!controllerVisible) {
            return;
        }
        boolean playing = isPlaying();
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }
}
