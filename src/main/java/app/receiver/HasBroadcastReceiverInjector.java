/*
 * Lets the application supply the injector that ReceiverInjector uses for broadcast receivers.
 */
package app.receiver;

import android.content.BroadcastReceiver;

import dagger.android.AndroidInjector;

public interface HasBroadcastReceiverInjector {
  AndroidInjector<BroadcastReceiver> broadcastReceiverInjector();
}
