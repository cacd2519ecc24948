/*
 * Subclass used in place of RouteAdapter that fills its application and context fields. Both
 * constructors and rebind end in init_, so rebind with a new context refills both fields.
 */
package com.pribeza.swiftroutes.gui.routes;

import android.content.Context;

import com.pribeza.swiftroutes.gui.SwiftRoutesApplication_;

public final class RouteAdapter_ extends RouteAdapter {
  private Context context_;
  private Object rootFragment_;

  private RouteAdapter_(Context context) {
    context_ = context;
    init_();
  }

  private RouteAdapter_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static RouteAdapter_ getInstance_(Context context) {
    return new RouteAdapter_(context);
  }

  public static RouteAdapter_ getInstance_(Context context, Object rootFragment) {
    return new RouteAdapter_(context, rootFragment);
  }

  /**
   * context is taken from context_, so the argument of the latest constructor or rebind call is
   * the one used.
   */
  private void init_() {
    application = SwiftRoutesApplication_.getInstance();
    context = context_;
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
