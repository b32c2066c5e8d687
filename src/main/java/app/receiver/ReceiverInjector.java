/*
 * Injects dependencies into a broadcast receiver by asking the application, reached through the
 * given context, for its receiver injector.
 */
package app.receiver;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import dagger.internal.Preconditions;

import dagger.android.AndroidInjector;

public final class ReceiverInjector {
  public static void inject(BroadcastReceiver broadcastReceiver, Context context) {
    Preconditions.checkNotNull(broadcastReceiver, "broadcastReceiver");
    Preconditions.checkNotNull(context, "context");
    // The cast assumes the application context is an Application, and the instanceof check then
    // rejects one lacking the receiver-injector interface with a descriptive exception.
    Application application = (Application) context.getApplicationContext();
    if (!(application instanceof HasBroadcastReceiverInjector)) {
      throw new RuntimeException(
          String.format(
              "%s does not implement %s",
              application.getClass().getCanonicalName(),
              HasBroadcastReceiverInjector.class.getCanonicalName()));
    }
    AndroidInjector<BroadcastReceiver> broadcastReceiverComponentInjector =
        ((HasBroadcastReceiverInjector) application).broadcastReceiverInjector();
    // A null injector from the application fails here, with the application's class in the
    // message, before any injection is attempted.
    Preconditions.checkNotNull(
        broadcastReceiverComponentInjector,
        "%s.broadcastReceiverInjector() returned null",
        application.getClass());
    broadcastReceiverComponentInjector.inject(broadcastReceiver);
  }
}
