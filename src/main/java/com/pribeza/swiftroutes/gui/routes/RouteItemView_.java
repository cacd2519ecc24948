/*
 * Subclass that inflates list_item_route into RouteItemView, fills its view fields and wires the
 * more button. build constructs it and calls onFinishInflate, which inflates once and fires this
 * instance's notifier; onViewChanged then looks up each child by id and connects btnMore to
 * onBtnMoreClicked. Unlike the header view, init_ fills no application field and only registers
 * the listener.
 */
package com.pribeza.swiftroutes.gui.routes;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribeza.swiftroutes.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RouteItemView_ extends RouteItemView
    implements HasViews, OnViewChangedListener {

  /**
   * Guards against a second inflation if onFinishInflate runs again after build has already called
   * it.
   */
  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public RouteItemView_(Context context) {
    super(context);
    init_();
  }

  public static RouteItemView build(Context context) {
    RouteItemView_ instance = new RouteItemView_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.list_item_route, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The global notifier is swapped for this instance's and restored afterwards, so the
    // registration goes only to this row.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // No cast is needed because the generic lookup returns the field's type, View.
    stateBar = hasViews.internalFindViewById(R.id.stateBar);
    timeGateBox = ((LinearLayout) hasViews.internalFindViewById(R.id.timeGateBox));
    tvRouteName = ((TextView) hasViews.internalFindViewById(R.id.tvRouteName));
    tvDuration = ((TextView) hasViews.internalFindViewById(R.id.tvDuration));
    tvDistance = ((TextView) hasViews.internalFindViewById(R.id.tvDistance));
    tvServiceTime = ((TextView) hasViews.internalFindViewById(R.id.tvServiceTime));
    tvTimeGate = ((TextView) hasViews.internalFindViewById(R.id.tvTimeGate));
    tvState = ((TextView) hasViews.internalFindViewById(R.id.tvState));
    {
      // The null check lets the layout leave out btnMore; the row then has no more action.
      View view = hasViews.internalFindViewById(R.id.btnMore);
      if (view != null) {
        view.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            // The qualified this calls the row's method, not one on the anonymous listener.
            RouteItemView_.this.onBtnMoreClicked();
          }
        });
      }
    }
  }
}
