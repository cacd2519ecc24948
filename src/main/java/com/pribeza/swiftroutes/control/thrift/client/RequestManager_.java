/*
 * Supplies the single RequestManager instance and moves its work onto the right threads.
 * getInstance_ builds it once on the application context and fills preferencesManager from the
 * PreferencesManager singleton. Each public call is wrapped in a BackgroundExecutor task that runs
 * the parent's code off the caller's thread. onFinishedRequest posts the parent's listener
 * callback to the UI thread, so listeners run there rather than on the background thread.
 */
package com.pribeza.swiftroutes.control.thrift.client;

import android.content.Context;

import com.pribeza.swiftroutes.control.preferences.PreferencesManager_;
import com.pribeza.swiftroutes.control.thrift.listener.RequestListener;
import com.pribeza.swiftroutes.control.thrift.object.ExceptionType;
import com.pribeza.swiftroutes.control.thrift.object.RouteState;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestManager_ extends RequestManager {
  private Context context_;
  private Object rootFragment_;

  private static RequestManager_ instance_;

  private RequestManager_(Context context) {
    context_ = context;
  }

  private RequestManager_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
  }

  public static RequestManager_ getInstance_(Context context) {
    if (instance_ == null) {
      OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new RequestManager_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }
    return instance_;
  }

  private void init_() {
    // Shares the one PreferencesManager, so the session key stored after login is read by every
    // later connection.
    preferencesManager = PreferencesManager_.getInstance_(context_);
  }

@Override
protected void onFinishedRequest(final boolean processSuccessfully, final Object result, final ExceptionType exceptionType, final RequestListener listener) {
    // Queued on the main thread with no delay; the background thread does not wait for the
    // listener.
    UiThreadExecutor.runTask("", new Runnable() {
@Override
public void run() {
RequestManager_.super.onFinishedRequest(processSuccessfully, result, exceptionType, listener);
}
    }, 0L);
  }

@Override
public void login(final String login, final String passwordHash, final RequestListener listener) {
    // The caller returns at once, and the parent's login runs later on an executor thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
public void execute() {
try {
RequestManager_.super.login(login, passwordHash, listener);
} catch (Throwable e) {
// Anything the parent's own catch does not handle, such as an Error, goes to the default uncaught
// handler instead of being lost inside the executor.
Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
}
}
    });
  }

@Override
public void getToursByClient(final RequestListener listener) {
    // Wrapped the same way as login, so the whole per-tour settings loop runs off the caller's
    // thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
public void execute() {
try {
RequestManager_.super.getToursByClient(listener);
} catch (Throwable e) {
Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
}
}
    });
  }

@Override
public void getRoutes(final long tourId, final RequestListener listener) {
    // Same background wrapping; tourId is captured as a final copy for the task.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
public void execute() {
try {
RequestManager_.super.getRoutes(tourId, listener);
} catch (Throwable e) {
Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
}
}
    });
  }

@Override
public void updateRouteState(final long routeId, final RouteState routeState, final RequestListener listener) {
    // Same background wrapping; the outcome of the state update reaches the listener through the
    // UI-thread onFinishedRequest above.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
public void execute() {
try {
RequestManager_.super.updateRouteState(routeId, routeState, listener);
} catch (Throwable e) {
Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
}
}
    });
  }

}
