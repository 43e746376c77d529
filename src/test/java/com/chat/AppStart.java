package com.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import dmax.dialog.SpotsDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here (see README): starts the launcher activity,
 * runs the main looper until the splash moves on, starts each activity that the app asks to
 * start, and prints each screen's views with their texts and any dialog that shows.
 * Not a test: a plain mvn test leaves it out, -Dtest=AppStart runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        long end = System.currentTimeMillis() + 20000;
        // Frames follow the clock, so a loading dialog that spins on does not hold idleFor at one
        // instant and the deadline can end the wait.
        ShadowChoreographer.setPaused(true);
        while (intent != null && intent.getComponent() != null) {
            Activity activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            do {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            } while (!activity.isFinishing() && shadowOf(activity).peekNextStartedActivity() == null
                    && dialog() == null && System.currentTimeMillis() < end);
            System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            print(activity.findViewById(android.R.id.content), "  ", true);
            if (dialog() != null) {
                System.out.println("  == dialog");
                print(dialog().getWindow().getDecorView(), "    ", false);
            }
            intent = shadowOf(activity).getNextStartedActivity();
            end = 0; // only the splash is waited for; later screens are idled once
        }
        System.out.println(intent == null ? "== no screen opened" : "== started " + intent);
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && !(dialog instanceof SpotsDialog) ? dialog : null;
    }

    /** Prints the views that have a text, or with ids an id of the app's, indented by depth. */
    private static void print(View view, String indent, boolean ids) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = "";
        try {
            if (ids && view.getId() != View.NO_ID && view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName())) {
                name = "#" + view.getResources().getResourceEntryName(view.getId()) + " ";
            }
        } catch (Resources.NotFoundException e) {
            // an id made at run time, not a resource
        }
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        if (!name.isEmpty() || text.length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + (text.length() > 0 ? "\"" + text + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", ids);
            }
        }
    }
}
