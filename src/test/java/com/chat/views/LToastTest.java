/*
 * Checks that LToast shows a toast at the top with the given text and duration, whether the text
 * comes from a string resource id or a plain string. It reads the text from the tvLoading view of
 * the toast's own layout.
 */
package com.chat.views;

import android.app.Application;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.ngontinhkangkang.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LToastTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void assertShown(String text, int duration) {
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from tvLoading inside the toast's view, so LToast must show a custom
        // view that contains that id.
        assertEquals(text, ((TextView) toast.getView().findViewById(R.id.tvLoading)).getText().toString());
        // Only the gravity is compared; x and y offsets are not checked.
        assertEquals(Gravity.TOP, toast.getGravity());
        assertEquals(duration, toast.getDuration());
    }

    @Test
    public void showsTheTextAtTheTop() {
        LToast.show(app, R.string.loading, Toast.LENGTH_SHORT);
        assertShown(app.getString(R.string.loading), Toast.LENGTH_SHORT);
        LToast.show(app, "Saved", Toast.LENGTH_LONG);
        assertShown("Saved", Toast.LENGTH_LONG);
        // An unknown resource id is swallowed and shows nothing.
        LToast.show(app, 0, Toast.LENGTH_SHORT);
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
