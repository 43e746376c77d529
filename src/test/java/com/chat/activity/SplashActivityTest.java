/*
 * Drives SplashActivity under Robolectric, with its check-ready request answered by a local
 * HttpServer whose address reaches the splash through the check.ready.url system property. Each
 * case checks whether the splash opens MainActivity, stores the ready flag in Pref or stops at a
 * dialog. launch runs the main looper in 100 ms steps until a screen starts or an AlertDialog
 * shows. tearDown clears the property and stops any server, so no test inherits another's URL or
 * port.
 */
package com.chat.activity;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.chat.helper.Pref;
import com.ngontinhkangkang.chat.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Pref pref = new Pref(app);
    /**
     * Set only by serve; it stays null in tests that start no server, which tearDown allows for.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("check.ready.url");
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves body as the check-ready file on 127.0.0.1 and points the splash at it. */
    private void serve(final String body) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length is counted in chars, which equals the bytes written only for ASCII bodies
            // such as the ones these tests serve.
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
        System.setProperty("check.ready.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/check-ready");
    }

    /**
     * The installed versionCode, which the reply is compared with: the same number passes and one
     * lower fails.
     */
    private int versionCode() throws Exception {
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    /** Starts the splash and runs the main looper until it opens a screen or shows a dialog. */
    private SplashActivity launch() throws Exception {
        // Frames follow the clock, so a loading dialog that spins on does not hold idleFor at one
        // instant; later steps idle for a frame to let the dialogs draw and their clicks run.
        ShadowChoreographer.setPaused(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most 250 steps, about 25 s of looper time and 5 s of real sleep, so a splash that
        // never moves on still ends the loop; the real sleep gives work off the main looper time
        // to finish.
        for (int i = 0; i < 250 && shadowOf(splash).peekNextStartedActivity() == null && dialog() == null; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return splash;
    }

    private static AlertDialog dialog() {
        // Only the support-library AlertDialog counts, so dialogs of other classes, such as a
        // loading spinner, do not end launch early.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private void assertOpensMain(SplashActivity splash) {
        // getNextStartedActivity consumes the recorded intent, unlike the peekNextStartedActivity
        // calls that only look.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private void assertNotReadyDialogCloses(SplashActivity splash) {
        // No screen was started, because the splash stopped at the dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(app.getString(R.string.msg_check_not_ready), ((TextView) dialog().findViewById(android.R.id.message)).getText());
        // The negative button of the not-ready dialog must finish the splash; the 100 ms idle lets
        // the click's posted work run first.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void readyFlagOpensMainAtTheEndOfTheAnimation() throws Exception {
        // With the flag already stored, the splash needs no server reply and opens MainActivity
        // when its animation ends.
        pref.setNotReadyUseApplication(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup nothing has started yet, so the switch waits for the animation.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // 3 s of looper time outlasts ParticleView's animation, which here is 30 steps 50 ms
        // apart, about 1.5 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertOpensMain(splash);
    }

    @Test
    public void numberAtTheVersionCodeSetsTheFlagAndOpensMain() throws Exception {
        // A reply equal to the versionCode passes the check, stores the ready flag and opens
        // MainActivity.
        serve(String.valueOf(versionCode()));
        assertOpensMain(launch());
        assertTrue(pref.getNotReadyUseApplication());
    }

    @Test
    public void lowerNumberShowsTheNotReadyDialog() throws Exception {
        // One below the versionCode counts as not ready and leaves the flag false.
        serve(String.valueOf(versionCode() - 1));
        assertNotReadyDialogCloses(launch());
        assertFalse(pref.getNotReadyUseApplication());
    }

    @Test
    public void noAnswerActsOnTheStoredFlag() throws Exception {
        // Nothing normally listens on port 1, so the request fails, and with no stored flag the
        // not-ready dialog follows.
        System.setProperty("check.ready.url", "http://127.0.0.1:1/check-ready");
        assertNotReadyDialogCloses(launch());
        assertFalse(pref.getNotReadyUseApplication());
    }

    @Test
    public void replyThatIsNoNumberActsOnTheStoredFlag() throws Exception {
        // A body that is not a number is treated like no answer: the stored flag, false here,
        // decides.
        serve("<html><body>Moved</body></html>");
        assertNotReadyDialogCloses(launch());
        assertFalse(pref.getNotReadyUseApplication());
    }

    @Test
    public void offlineShowsTheConnectionDialogThatOpensSettings() throws Exception {
        // With a null active network the splash shows the err_con dialog instead of making a
        // request.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = launch();
        assertEquals(app.getString(R.string.err_con), ((TextView) dialog().findViewById(android.R.id.message)).getText());
        // Its negative button starts system Settings with ACTION_SETTINGS and leaves the splash
        // open.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        assertFalse(splash.isFinishing());
    }
}
