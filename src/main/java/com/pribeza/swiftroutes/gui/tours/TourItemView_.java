/*
 * Generated subclass that inflates list_item_tour into this LinearLayout and fills the annotated
 * fields. The constructor registers the view as a listener on its own notifier. build then calls
 * onFinishInflate, which inflates the layout once and fires the notifier. That makes onViewChanged
 * look up each child by id, so only instances that have been through onFinishInflate are ready for
 * bind.
 */
package com.pribeza.swiftroutes.gui.tours;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TourItemView_
    extends TourItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs both from build and from
     * the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TourItemView_(Context context) {
        super(context);
        init_();
    }

    public static TourItemView build(Context context) {
        TourItemView_ instance = new TourItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_tour, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped for this view's own one only while registering,
        // then restored. The registration lands on this instance and does not affect whatever was
        // being built around it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = SwiftRoutesApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's expected type decides it, so a wrong type fails with
        // ClassCastException at the caller's assignment.
        return(T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // An id missing from the inflated layout leaves its field null.
        workingTimeBox = ((LinearLayout) hasViews.internalFindViewById(R.id.workingTimeBox));
        tvTourName = ((TextView) hasViews.internalFindViewById(R.id.tvTourName));
        tvItemsCount = ((TextView) hasViews.internalFindViewById(R.id.tvItemsCount));
        tvWorkingTime = ((TextView) hasViews.internalFindViewById(R.id.tvWorkingTime));
        tvDuration = ((TextView) hasViews.internalFindViewById(R.id.tvDuration));
        tvDistance = ((TextView) hasViews.internalFindViewById(R.id.tvDistance));
    }

}
