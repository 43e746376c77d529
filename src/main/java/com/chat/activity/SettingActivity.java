/*
 * Lets the user pick colours for the chat screen's background, the left and right message bubbles,
 * their username text and their message text, and previews them on sample bubbles. Each button
 * click records in pos which setting is being edited and opens a colour-wheel dialog seeded from
 * the stored value; confirming writes the chosen colour to Pref and calls updateUI, which repaints
 * every preview view from Pref. A background colour choice also clears the background-photo flag,
 * so the preview switches from the image file at targetPath to the plain colour. Banner and
 * full-screen ads are set up on create and follow the activity lifecycle, and the full-screen one
 * is shown on back press if it has loaded.
 */
package com.chat.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chat.helper.Connectivity;
import com.chat.helper.DebugLog;
import com.chat.helper.FileHelper;
import com.chat.helper.GetFolderPath;
import com.chat.helper.Pref;
import com.chat.helper.UIHelper;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ngontinhkangkang.chat.R;

/**
 * Registered as the click listener of all seven colour buttons, so onClick dispatches on the view
 * id.
 */
public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();
    private final int MAX_IMAGE_PICKER_SELECTED = 1;
    private final int REQUEST_CODE_PICKER = 5229;
    private String targetPath = "";
    private UIHelper uiHelper;
    private Pref pref;
    private InterstitialAd interstitial;
    private LinearLayout xmlMain;
    private TextView selectBackgroundColor;
    private TextView changeColorOfBubbleLeft;
    private TextView changeColorOfUsernameLeft;
    private TextView changeColorOfMessageTextLeft;
    private TextView changeColorOfBubbleRight;
    private TextView changeColorOfUsernameRight;
    private TextView changeColorOfMessageTextRight;
    private TextView messengerLeft;
    private TextView messageLeft;
    private TextView messengerRight;
    private TextView messageRight;
    private LinearLayout bubbleLeft;
    private LinearLayout bubbleRight;
    private FileHelper fileHelper;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_setting);

        // Path of the background image file; updateUI loads it only while the stored
        // background-photo flag is set.
        targetPath = GetFolderPath.getFolderPath(this) + "bkg.jpg";
        pref = new Pref(this);
        uiHelper = new UIHelper(this);
        fileHelper = new FileHelper(this);

        adView = findViewById(R.id.adView);
        // The banner is configured through UIHelper; its container is hidden in onResume when
        // there is no connection.
        uiHelper.creatAdBanner(adView);

        // The interstitial is created here but only shown from onBackPressed through
        // displayInterstitial, and only if it has finished loading by then.
        interstitial = new InterstitialAd(this);
        uiHelper.creatAdFull(interstitial);

        // Preview views: the two sample bubbles, their username and message text views, and the
        // root layout whose background shows the chosen colour or photo.
        messengerLeft = findViewById(R.id.messengerLeft);
        messageLeft = findViewById(R.id.messageLeft);
        messengerRight = findViewById(R.id.messengerRight);
        messageRight = findViewById(R.id.messageRight);

        xmlMain = findViewById(R.id.xml_main);
        bubbleLeft = findViewById(R.id.bubble_left);
        bubbleRight = findViewById(R.id.bubble_right);

        selectBackgroundColor = findViewById(R.id.select_background_color);
        selectBackgroundColor.setOnClickListener(this);

        changeColorOfBubbleLeft = findViewById(R.id.change_color_of_bubble_left);
        changeColorOfBubbleLeft.setOnClickListener(this);

        changeColorOfUsernameLeft = findViewById(R.id.change_color_of_username_left);
        changeColorOfUsernameLeft.setOnClickListener(this);

        changeColorOfMessageTextLeft = findViewById(R.id.change_color_of_message_text_left);
        changeColorOfMessageTextLeft.setOnClickListener(this);

        changeColorOfBubbleRight = findViewById(R.id.change_color_of_bubble_right);
        changeColorOfBubbleRight.setOnClickListener(this);

        changeColorOfUsernameRight = findViewById(R.id.change_color_of_username_right);
        changeColorOfUsernameRight.setOnClickListener(this);

        changeColorOfMessageTextRight = findViewById(R.id.change_color_of_message_text_right);
        changeColorOfMessageTextRight.setOnClickListener(this);


        // updateUI must run after every view field above is assigned, because it paints all of
        // them from Pref.
        setupAvatar();
        updateUI();

    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * Repaints every preview from the stored preferences, so it serves both the first paint on
     * create and the refresh after each confirmed colour; it reads no state but pref and
     * targetPath.
     */
    private void updateUI() {
        // The photo flag takes priority over the stored background colour; after a background
        // colour is confirmed the flag is false, so the else branch paints that colour.
        if (pref.getBackgroundPhoto()) {
            uiHelper = new UIHelper(this);
            uiHelper.setBackgroundFromPath(targetPath, xmlMain);
        } else {
            xmlMain.setBackgroundColor(pref.getBackgroundColor());
        }

        bubbleLeft.setBackgroundColor(pref.getLeftColorBubble());
        messengerLeft.setTextColor(pref.getLeftColorUsernameText());
        messageLeft.setTextColor(pref.getLeftColorMessageText());

        bubbleRight.setBackgroundColor(pref.getRightColorBubble());
        messengerRight.setTextColor(pref.getRightColorUsernameText());
        messageRight.setTextColor(pref.getRightColorMessageText());

    }

    /**
     * Loads two fixed remote images into the sample avatars; they appear only in the previews and
     * depend on no preference.
     */
    private void setupAvatar() {
        ImageView avtLeft = findViewById(R.id.avtLeft);
        ImageView avtRight = findViewById(R.id.avtRight);

        Glide.with(this)
                .load("https://c1.staticflickr.com/9/8090/8493710748_9e3c7f09d5_q.jpg")
                .into(avtLeft);

        Glide.with(this)
                .load("https://c1.staticflickr.com/5/4045/4594615549_35c191042d_q.jpg")
                .into(avtRight);
    }

    @Override
    public void onClick(View view) {
        // Each case records the setting being edited in pos before opening the picker, which reads
        // pos both to seed its colour and, on confirm, to choose which preference to write; an id
        // not listed here does nothing.
        switch (view.getId()) {
            case R.id.select_background_color:
                pos = POS.selectBackgroundColor;
                showDialogColorPicker();
                break;
            case R.id.change_color_of_bubble_left:
                pos = POS.changeColorOfBubbleLeft;
                showDialogColorPicker();
                break;
            case R.id.change_color_of_username_left:
                pos = POS.changeColorOfUsernameLeft;
                showDialogColorPicker();
                break;
            case R.id.change_color_of_message_text_left:
                pos = POS.changeColorOfMessageTextLeft;
                showDialogColorPicker();
                break;
            case R.id.change_color_of_bubble_right:
                pos = POS.changeColorOfBubbleRight;
                showDialogColorPicker();
                break;
            case R.id.change_color_of_username_right:
                pos = POS.changeColorOfUsernameRight;
                showDialogColorPicker();
                break;
            case R.id.change_color_of_message_text_right:
                pos = POS.changeColorOfMessageTextRight;
                showDialogColorPicker();
                break;
        }
    }

    /**
     * Builds and shows a colour-wheel dialog for the setting named by pos: the start colour comes
     * from Pref, and only the positive button stores anything.
     */
    private void showDialogColorPicker() {
        // White is kept only when pos matches none of the cases below.
        int initialColorValue = Color.WHITE;
        // Text colours that are black start the picker from white instead
        switch (pos) {
            case selectBackgroundColor:
                initialColorValue = pref.getBackgroundColor();
                break;
            case changeColorOfBubbleLeft:
                initialColorValue = pref.getLeftColorBubble();
                break;
            case changeColorOfUsernameLeft:
                initialColorValue = pref.getLeftColorUsernameText() == Color.BLACK ? Color.WHITE : pref.getLeftColorUsernameText();
                break;
            case changeColorOfMessageTextLeft:
                initialColorValue = pref.getLeftColorMessageText() == Color.BLACK ? Color.WHITE : pref.getLeftColorMessageText();
                break;
            case changeColorOfBubbleRight:
                initialColorValue = pref.getRightColorBubble();
                break;
            case changeColorOfUsernameRight:
                initialColorValue = pref.getRightColorUsernameText() == Color.BLACK ? Color.WHITE : pref.getRightColorUsernameText();
                break;
            case changeColorOfMessageTextRight:
                initialColorValue = pref.getRightColorMessageText() == Color.BLACK ? Color.WHITE : pref.getRightColorMessageText();
                break;
        }

        ColorPickerDialogBuilder.with(this)
                .setTitle("Choose color")
                .initialColor(initialColorValue)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton(android.R.string.yes, new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Logs the colour both as a signed int and as hex, e.g. -1 is logged as
                        // ffffffff.
                        DebugLog.d(TAG, "onClick: " + selectedColor + " : " + Integer.toHexString(selectedColor));

                        // pos is read here when the button is pressed, not when the dialog was
                        // built.
                        switch (pos) {
                            case selectBackgroundColor:
                                pref.setBackgroundColor(selectedColor);
                                // Clearing the photo flag makes updateUI use the new colour
                                // instead of the image at targetPath.
                                pref.setBackgroundPhoto(false);
                                break;
                            case changeColorOfBubbleLeft:
                                pref.setLeftColorBubble(selectedColor);
                                break;
                            case changeColorOfUsernameLeft:
                                pref.setLeftColorUsernameText(selectedColor);
                                break;
                            case changeColorOfMessageTextLeft:
                                pref.setLeftColorMessageText(selectedColor);
                                break;
                            case changeColorOfBubbleRight:
                                pref.setRightColorBubble(selectedColor);
                                break;
                            case changeColorOfUsernameRight:
                                pref.setRightColorUsernameText(selectedColor);
                                break;
                            case changeColorOfMessageTextRight:
                                pref.setRightColorMessageText(selectedColor);
                                break;
                        }

                        // Repaints all previews from Pref, not only the one that changed.
                        updateUI();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }


    @Override
    public void onBackPressed() {
        // The interstitial is requested before the activity finishes, and leaving plays no
        // transition animation.
        displayInterstitial();
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        adView.resume();
        super.onResume();

        // When offline the whole ad container is removed from the layout; nothing in this class
        // makes it visible again if the connection returns.
        if (!Connectivity.isConnected(this)) {
            LinearLayout ln_ad = findViewById(R.id.ln_ad);
            ln_ad.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // The banner is paused, resumed and destroyed in step with the activity.
        adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Setting currently being edited, shared by onClick, showDialogColorPicker and its
     * positive-button listener; it starts at the background colour.
     */
    private POS pos = POS.selectBackgroundColor;

    /**
     * Identifies which preference the colour dialog reads and writes.
     */
    private enum POS {
        selectBackgroundColor,
        selectBackgroundImage,
        changeColorOfBubbleLeft,
        changeColorOfUsernameLeft,
        changeColorOfMessageTextLeft,
        changeColorOfBubbleRight,
        changeColorOfUsernameRight,
        changeColorOfMessageTextRight
    }

}
