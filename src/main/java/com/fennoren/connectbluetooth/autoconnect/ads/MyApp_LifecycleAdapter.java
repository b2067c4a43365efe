/*
 * Forwards lifecycle events from a LifecycleOwner to MyApp, calling onMoveToForeground only on
 * ON_START. It follows the androidx lifecycle GeneratedAdapter contract, in which the dispatcher
 * passes each event with an onAny flag and an optional call logger.
 */
package com.fennoren.connectbluetooth.autoconnect.ads;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MyApp_LifecycleAdapter implements GeneratedAdapter {
    final MyApp mReceiver;

    MyApp_LifecycleAdapter(MyApp receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // MyApp has no any-event handlers here, so the onAny pass does nothing.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is present it approves each method at most once per dispatch,
            // preventing a duplicate onMoveToForeground call.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                this.mReceiver.onMoveToForeground();
            }
        }
    }
}
