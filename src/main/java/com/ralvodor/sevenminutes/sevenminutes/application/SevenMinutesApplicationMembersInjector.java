/*
 * A static setter that writes the package-private field directly, which is why it must live in the
 * application's package.
 */
package com.ralvodor.sevenminutes.sevenminutes.application;

import android.content.BroadcastReceiver;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the application's injected field; DaggerAppComponent calls it from inject.
 */
public final class SevenMinutesApplicationMembersInjector {

    public static void injectBroadcastReceiverInjector(SevenMinutesApplication instance,
            DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
        instance.broadcastReceiverInjector = broadcastReceiverInjector;
    }
}
