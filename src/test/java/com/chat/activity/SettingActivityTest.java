/*
 * Opens SettingActivity under Robolectric after writing values through Pref, then reads the views
 * back. It checks that the preview is painted from Pref, that a colour picked in the dialog is
 * stored and repainted while a cancelled pick changes nothing, and that the ad row follows the
 * network state. open, background, textColor and choose are the shared steps, and choose must run
 * on an activity already returned by open.
 */
package com.chat.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.chat.helper.GetFolderPath;
import com.chat.helper.Pref;
import com.ngontinhkangkang.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built on the same Application the activity runs in, so what is set here is what
     * SettingActivity reads, and what it stores can be read back here.
     */
    private final Pref pref = new Pref(app);

    private static SettingActivity open() {
        // setup runs create, start, resume and makes the activity visible, so the preview is
        // already painted when the activity is returned.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static int background(SettingActivity activity, int id) {
        // The cast throws ClassCastException if the view's background is not a plain colour, for
        // example a photo; use it only where a colour is expected.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static int textColor(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    /** Clicks a colour button, picks the item at pick (0 is the colour it opened at) and presses a button. */
    private static void choose(SettingActivity activity, int id, int pick, int button) {
        activity.findViewById(id).performClick();
        // The latest dialog is the picker that the click just opened; ColorPickerDialogBuilder
        // builds it as a framework AlertDialog with a single-choice list.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position and id are both pick; clicking the list item runs the single-choice listener,
        // which moves the selected index there.
        picker.getListView().performItemClick(null, pick, pick);
        picker.getButton(button).performClick();
        // Runs the work the button click posted on the main looper before the caller reads the
        // views.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void previewIsPaintedFromPref() throws Exception {
        // Seven different colours, so each assertion shows that its view reads its own Pref key
        // and not a neighbour's.
        pref.setBackgroundColor(Color.BLUE);
        pref.setLeftColorBubble(Color.GREEN);
        pref.setLeftColorUsernameText(Color.RED);
        pref.setLeftColorMessageText(Color.MAGENTA);
        pref.setRightColorBubble(Color.CYAN);
        pref.setRightColorUsernameText(Color.YELLOW);
        pref.setRightColorMessageText(Color.GRAY);
        SettingActivity activity = open();
        assertEquals(Color.BLUE, background(activity, R.id.xml_main));
        assertEquals(Color.GREEN, background(activity, R.id.bubble_left));
        assertEquals(Color.RED, textColor(activity, R.id.messengerLeft));
        assertEquals(Color.MAGENTA, textColor(activity, R.id.messageLeft));
        assertEquals(Color.CYAN, background(activity, R.id.bubble_right));
        assertEquals(Color.YELLOW, textColor(activity, R.id.messengerRight));
        assertEquals(Color.GRAY, textColor(activity, R.id.messageRight));
        // A Glide Request as the tag shows that a Glide load into each avatar view was started.
        assertTrue(activity.findViewById(R.id.avtLeft).getTag() instanceof Request);
        assertTrue(activity.findViewById(R.id.avtRight).getTag() instanceof Request);

        // Writes a 4×4 JPEG as bkg.jpg in the app's files folder; with the photo flag set, a newly
        // opened activity must show it as a BitmapDrawable that holds a bitmap.
        try (FileOutputStream out = new FileOutputStream(GetFolderPath.getFolderPath(app) + "bkg.jpg")) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pref.setBackgroundPhoto(true);
        // A fresh activity is opened so that both the file and the flag exist before its screen is
        // painted.
        assertNotNull(((BitmapDrawable) open().findViewById(R.id.xml_main).getBackground()).getBitmap());
    }

    @Test
    public void pickerStoresTheChoiceAndRepaints() {
        pref.setBackgroundColor(Color.BLUE);
        pref.setBackgroundPhoto(true);
        SettingActivity activity = open();

        // Item 0 is the colour the picker opened at, blue here, so OK keeps blue; the photo flag
        // is still cleared, so picking a background colour turns the photo off.
        choose(activity, R.id.select_background_color, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLUE, pref.getBackgroundColor());
        assertFalse(pref.getBackgroundPhoto());

        // For this button, item 0 gives white, and both Pref and the username label take it.
        choose(activity, R.id.change_color_of_username_left, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.WHITE, pref.getLeftColorUsernameText());
        assertEquals(Color.WHITE, textColor(activity, R.id.messengerLeft));

        // Item 3 is a colour from the wheel, not the opening white, so the test only checks that
        // it differs from white and that the right bubble shows it.
        choose(activity, R.id.change_color_of_bubble_right, 3, DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(Color.WHITE, pref.getRightColorBubble());
        assertEquals(pref.getRightColorBubble(), background(activity, R.id.bubble_right));

        // Cancel discards the pick, so the right message text stays at its default black in Pref
        // and on the view.
        choose(activity, R.id.change_color_of_message_text_right, 3, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.BLACK, pref.getRightColorMessageText());
        assertEquals(Color.BLACK, textColor(activity, R.id.messageRight));
    }

    @Test
    public void adRowHidesOfflineAndBackFinishesWithoutAnAd() {
        SettingActivity activity = open();
        // Robolectric's default active network is connected, so the ad row shows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ln_ad).getVisibility());
        // InterstitialAd here never loads, so back has no ad to wait on and must finish the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // With a null active network Connectivity.isConnected is false, so a newly opened activity
        // sets the ad row to GONE.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, open().findViewById(R.id.ln_ad).getVisibility());
    }
}
