/*
 * Supplies the single PreferencesManager instance. getInstance_ builds it once from the
 * application context, copies that context into the injected field, and only then calls
 * onAfterInject, so the dispatcher registers against a non-null context.
 */
package com.pribeza.swiftroutes.control.preferences;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PreferencesManager_ extends PreferencesManager {
  private Context context_;
  private Object rootFragment_;

  private static PreferencesManager_ instance_;

  private PreferencesManager_(Context context) {
    context_ = context;
  }

  private PreferencesManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static PreferencesManager_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view-change notifier is set aside while the instance is built and restored
      // afterwards.
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      // The application context keeps the singleton from holding on to a short-lived caller
      // context such as an activity.
      instance_ = new PreferencesManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    context = context_;
    onAfterInject();
  }

}
