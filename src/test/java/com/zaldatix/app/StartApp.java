/*
 * The code follows the app from the splash across activities for 300 ticks of 100 ms, 30 s of
 * looper time, keeping one current activity. Each tick advances the fake clock, turns the current
 * window's view tree into indented text with describe, and prints it only when it differs from the
 * last print. When the current activity has started another, that activity is built from the
 * received intent and becomes current.
 */
package com.zaldatix.app;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldatix.app.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start, run by start.sh (not part of the test suite): the host's part only. It launches the
 * manifest's launcher activity, lets the app's clock run, opens each activity the app starts and
 * prints what each screen shows whenever it changes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The screen starts empty so the first screen with content prints. A screen with no
        // visible content gives "" and is never printed.
        String shown = "";
        for (int tick = 0; tick < 300; tick++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            String screen = describe(current.getWindow().getDecorView(), "");
            if (!screen.equals(shown)) {
                // The time is looper time: tick 12 prints "at 1200 ms".
                System.out.println("== " + current.getClass().getSimpleName() + " at " + (tick * 100) + " ms\n" + screen);
                shown = screen;
            }
            Intent next = shadowOf(current).getNextStartedActivity();
            // Intents without a component are not followed.
            if (next != null && next.getComponent() != null) {
                System.out.println("-> starts " + next.getComponent().getShortClassName());
                // The previous activity is dropped, not finished. shown is kept, so the new screen
                // prints only if its text differs.
                current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
    }

    private static String describe(View view, String indent) {
        // A hidden view is skipped with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        String id = null;
        try {
            // The > 0 test excludes View.NO_ID (-1). Ids made at run time have no entry name, and
            // the lookup throws.
            id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException noName) {
            // an id made at run time has no name
        }
        // A view with neither a name nor text gets no line, and its children keep the parent's
        // indent, so unnamed layouts flatten out.
        if (id != null || (view instanceof TextView && ((TextView) view).length() > 0)) {
            out.append(indent).append(view.getClass().getSimpleName());
            if (id != null) out.append(" #").append(id);
            if (view instanceof TextView) out.append(" \"").append(((TextView) view).getText()).append('"');
            out.append('\n');
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(describe(((ViewGroup) view).getChildAt(i), indent));
            }
        }
        return out.toString();
    }
}
