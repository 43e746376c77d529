/*
 * Shows a particle animation at start-up and decides, from a stored flag and a version number
 * fetched over HTTP, whether to continue to the main screen or close. On each resume with a
 * connection, a stored true flag means the main screen opens when the animation ends; a stored
 * false flag starts GetVersionAndroid, which fetches a number, compares it with the device's
 * Android version, stores the outcome in the flag and then either opens the main screen or shows a
 * dialog whose only button closes the app. Without a connection a dialog offers the system
 * settings screen, and the check runs again on the next resume.
 */
package com.chat.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.chat.constant.Const;
import com.chat.helper.Connectivity;
import com.chat.helper.DebugLog;
import com.chat.helper.DeviceHelper;
import com.chat.helper.Pref;
import com.chat.helper.UIHelper;
import com.ngontinhkangkang.chat.R;

import dmax.dialog.SpotsDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import me.wangyuwei.particleview.ParticleView;

public class SplashActivity extends Activity {

    private String TAG = "SplashActivity";
    private Pref pref;
    private DeviceHelper deviceHelper;
    private UIHelper uiHelper;
    private ParticleView mParticleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_splash);

        uiHelper = new UIHelper(this);
        pref = new Pref(this);
        deviceHelper = new DeviceHelper(this);

        mParticleView = findViewById(R.id.particle_view);
    }

    /**
     * Opens MainActivity without a transition and finishes the splash so that back does not return
     * to it.
     */
    private void goToMainScreen() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mParticleView.startAnim();

        // Read once per resume and captured by the listener, so a value written later by
        // GetVersionAndroid does not change what the animation end does for this resume; the two
        // paths never both navigate, because the listener acts only on true and the task starts
        // only on false.
        final boolean check = pref.getNotReadyUseApplication();
        DebugLog.d(TAG, "check: " + check);
        mParticleView.setOnParticleAnimListener(new ParticleView.ParticleAnimListener() {
            @Override
            public void onAnimationEnd() {
                // Connectivity is checked again at animation end, so losing the connection during
                // the animation keeps the user on the splash.
                if (Connectivity.isConnected(SplashActivity.this) && check) {
                    goToMainScreen();
                    DebugLog.d(TAG, "goToMainScreen mParticleView");
                }
            }
        });

        if (Connectivity.isConnected(this)) {
            if (!check) {
                DebugLog.d(TAG, "onResume getNotReadyUseApplication false");
                new GetVersionAndroid().execute();
            } else {
                DebugLog.d(TAG, "onResume getNotReadyUseApplication true");
            }
        } else {
            // Returning from the settings screen resumes this activity, which repeats the whole
            // check.
            showDialogOpenConnect();
        }
    }

    /**
     * Not cancelable, so the only way out is the button, which finishes the activity.
     */
    private void showDialogCloseApp() {
        DebugLog.d(TAG, "showDialogCloseApp");
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.msg_check_not_ready)
                .setNegativeButton(R.string.yes_check_ready, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        overridePendingTransition(0, 0);
                    }
                })
                .show();
    }

    /**
     * Cancelable; its button opens the system settings in a new task.
     */
    private void showDialogOpenConnect() {
        DebugLog.d(TAG, "showDialogCloseApp");
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage(R.string.err_con)
                .setNegativeButton(R.string.setting, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent dialogIntent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                        dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialogIntent);
                    }
                })
                .show();
    }

    /**
     * Runs the version check off the main thread, with a non-cancelable loading dialog covering it
     * from onPreExecute to onPostExecute.
     */
    private class GetVersionAndroid extends AsyncTask<Void, Void, Void> {
        private android.app.AlertDialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            dialog = new SpotsDialog(SplashActivity.this, getString(R.string.loading));
            dialog.setCancelable(false);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

            DebugLog.d(TAG, "onPreExecute");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            HttpURLConnection urlConnection = null;
            // Stays empty on any non-200 response or I/O error, which skips the comparison below.
            String result = "";
            try {
                // The system property check.ready.url, when set, points at a server on this machine.
                URL url = new URL(System.getProperty("check.ready.url", Const.LINK_GG_DRIVE_CHECK_READY));
                urlConnection = (HttpURLConnection) url.openConnection();
                int code = urlConnection.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    // readLine drops line breaks, so lines are joined directly, e.g. "1" and "9"
                    // become "19".
                    while ((line = bufferedReader.readLine()) != null) {
                        result += line;
                    }
                    in.close();
                }
            } catch (MalformedURLException ex) {
                DebugLog.d(TAG, "MalformedURLException: " + ex.toString());
            } catch (IOException ex) {
                DebugLog.d(TAG, "IOException: " + ex.toString());
            } finally {
                // Disconnect runs whether the request succeeded or threw.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            if (!result.isEmpty()) {
                int netVs;
                try {
                    netVs = Integer.parseInt(result);
                } catch (NumberFormatException ex) {
                    // A reply that is not a number leaves the flag unchanged, as a network error does.
                    DebugLog.d(TAG, "NumberFormatException: " + ex.toString());
                    return null;
                }
                int currentVs = deviceHelper.getCurrentAndroidVersion();
                DebugLog.d(TAG, "netVs: " + netVs);
                DebugLog.d(TAG, "currentVs: " + currentVs);
                // The device passes when the fetched number is at least its own version: fetched
                // 28 with device 27 sets the flag true, while fetched 26 with device 27 sets it
                // false.
                if (netVs >= currentVs) {
                    pref.setNotReadyUseApplication(true);
                    DebugLog.d(TAG, "true");
                } else {
                    pref.setNotReadyUseApplication(false);
                    DebugLog.d(TAG, "false");
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            DebugLog.d(TAG, "onPostExecute pref.getNotReadyUseApplication(): " + pref.getNotReadyUseApplication());

            // Acts on the stored flag rather than on what this task wrote, so when the fetch or
            // parse failed the flag keeps the false it had when onResume started the task, and the
            // close dialog appears.
            if (!pref.getNotReadyUseApplication()) {
                showDialogCloseApp();
            } else {
                goToMainScreen();
                DebugLog.d(TAG, "goToMainScreen onPostExecute");
            }

            // The loading dialog is dismissed last, after the next screen or dialog has been
            // requested.
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }
}
