/*
 * Replaces the duration passed to every startScroll call with one stored value, so every scroll
 * this scroller runs lasts the same time whatever the caller asked for.
 */
package com.pribeza.swiftroutes.gui.common.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose every scroll takes the duration set with setCustomDuration.
 */
public class FixedSpeedScroller extends Scroller {

    /**
     * Stays 0 until setCustomDuration is called, and that 0 is then what every scroll is given.
     */
    private int customDuration;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setCustomDuration(int customDuration) {
        this.customDuration = customDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, customDuration);
    }
}
