// Stand-in for the ads SDK's banner: a plain box from the layout that fetches no ad (no network).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the ad request; the box stays empty. */
    public void loadAd(AdRequest request) {
    }
}
