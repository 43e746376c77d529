/*
 * Checks Pref's defaults on a fresh Robolectric application, and that values written through one
 * Pref are read by another on the same Application, so Pref instances share stored state and do
 * not each keep their own. The defaults are: both flags false, the photo URL empty, background and
 * both bubbles white, and all four text colours black.
 */
package com.chat.helper;

import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefTest {

    @Test
    public void defaultsAndValuesSharedByEveryPref() {
        Application app = RuntimeEnvironment.getApplication();
        // Both instances are built before any write, so a copy cached inside either one would make
        // the second half fail.
        Pref first = new Pref(app);
        Pref second = new Pref(app);
        assertFalse(first.getNotReadyUseApplication());
        assertFalse(first.getBackgroundPhoto());
        assertEquals("", first.getCurrentUserURLPhoto());
        assertEquals(Color.WHITE, first.getBackgroundColor());
        assertEquals(Color.WHITE, first.getLeftColorBubble());
        assertEquals(Color.WHITE, first.getRightColorBubble());
        assertEquals(Color.BLACK, first.getLeftColorUsernameText());
        assertEquals(Color.BLACK, first.getLeftColorMessageText());
        assertEquals(Color.BLACK, first.getRightColorUsernameText());
        assertEquals(Color.BLACK, first.getRightColorMessageText());

        first.setNotReadyUseApplication(true);
        first.setBackgroundPhoto(true);
        first.setCurrentUserURLPhoto("http://example.com/me.jpg");
        // The ints 1 to 7 are not meant as real colours; they only give each key a distinct value,
        // so two keys that are mixed up would show.
        first.setBackgroundColor(1);
        first.setLeftColorBubble(2);
        first.setLeftColorUsernameText(3);
        first.setLeftColorMessageText(4);
        first.setRightColorBubble(5);
        first.setRightColorUsernameText(6);
        first.setRightColorMessageText(7);
        // Everything is read through second only, after every write has gone through first.
        assertTrue(second.getNotReadyUseApplication());
        assertTrue(second.getBackgroundPhoto());
        assertEquals("http://example.com/me.jpg", second.getCurrentUserURLPhoto());
        assertEquals(1, second.getBackgroundColor());
        assertEquals(2, second.getLeftColorBubble());
        assertEquals(3, second.getLeftColorUsernameText());
        assertEquals(4, second.getLeftColorMessageText());
        assertEquals(5, second.getRightColorBubble());
        assertEquals(6, second.getRightColorUsernameText());
        assertEquals(7, second.getRightColorMessageText());
    }
}
