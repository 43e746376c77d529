/*
 * Uses a stored Context to set a view's background from an image file, and loads a banner or a
 * full-screen ad, each with an empty AdRequest.
 */
package com.chat.helper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class UIHelper {
    private Context mContext;

    public UIHelper(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Sets the image file at path as the view's background.
     */
    public void setBackgroundFromPath(String path, View view) {
        // decodeFile gives null for a missing or undecodable file, so the view then gets a
        // BitmapDrawable with no bitmap instead of an exception.
        view.setBackground(new BitmapDrawable(mContext.getResources(), BitmapFactory.decodeFile(path)));
    }

    public void creatAdBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void creatAdFull(InterstitialAd interstitial) {
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
