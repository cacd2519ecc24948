/*
 * Subclass that inflates list_item_route_header into itself and fills the view fields and the
 * application field of RouteHeaderItemView. build creates an instance and calls onFinishInflate
 * directly, which inflates once and then notifies this view so onViewChanged looks up each child
 * by id. init_ runs in the constructor and registers this view with its own notifier, swapping the
 * global notifier in and then back so registrations meant for other views are not affected.
 */
package com.pribeza.swiftroutes.gui.routes;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeza.swiftroutes.R;
import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RouteHeaderItemView_ extends RouteHeaderItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against a second inflation if onFinishInflate runs again after build has already called
   * it.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public RouteHeaderItemView_(Context context) {
    super(context);
    init_();
  }

  public static RouteHeaderItemView build(Context context) {
    RouteHeaderItemView_ instance = new RouteHeaderItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.list_item_route_header, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // replaceNotifier returns the notifier that was current, which is put back at the end so only
    // this instance's notifier receives the registration.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = SwiftRoutesApplication_.getInstance();
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so each caller must ask for the type that the id really has.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs once after inflation; until it has run the view fields are null.
    workingTimeBox = ((LinearLayout) hasViews.internalFindViewById(R.id.workingTimeBox));
    tvTourName = ((TextView) hasViews.internalFindViewById(R.id.tvTourName));
    tvWorkingTime = ((TextView) hasViews.internalFindViewById(R.id.tvWorkingTime));
    tvDuration = ((TextView) hasViews.internalFindViewById(R.id.tvDuration));
    tvDistance = ((TextView) hasViews.internalFindViewById(R.id.tvDistance));
  }
}
