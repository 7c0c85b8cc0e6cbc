/*
 * Handles a scheduled alarm broadcast. On first use it pulls a MiteTroCoordinator from the Hilt
 * singleton component. It then reads a phone number, an optional contact name and a direction code
 * from the extras, and maps the code to a CallDirection. goAsync keeps the broadcast open after
 * onReceive returns, and the PendingResult is handed to an IO coroutine together with the data and
 * this receiver.
 */
package com.taldetor.sms.ui.mitetro;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.j0_2;

import dagger.hilt.internal.GeneratedComponentManager;

import mitetro.model.CallDirection;


import coroutines.CoroutineLauncher;

import app.util.AppUtils;

import app.di.SingletonComponent;

import app.mitetro.MiteTroCoordinator;

import kotlin.enums.EnumEntries;

import java.util.Iterator;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.Dispatchers;

/**
 * Receiver for a scheduled Call Thanks alarm. Reads the phone number, contact name
 * and call direction from the intent and handles them asynchronously.
 * Dependencies are injected via [MiteTroEntryPoint].
 */
public final class MiteTroAlarmReceiver extends BroadcastReceiver {

    public MiteTroCoordinator receiverDeps;
    /**
     * volatile so that the unlocked first check in inject sees a write made under the lock by
     * another thread.
     */
    public volatile boolean injected = false;
    public final Object injectionLock = new Object();

    // Injects the dependencies once from the Hilt application component
    public final void inject(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectionLock) {
                // The second check under the lock makes two concurrent first calls inject only
                // once.
                if (!injected) {
                    Application application = AppUtils.getApplicationOf(context.getApplicationContext());
                    boolean isHiltApplication = application instanceof GeneratedComponentManager;
                    Class applicationClass = application.getClass();
                    // Fails fast with a readable message, because the cast below would otherwise
                    // throw a bare ClassCastException.
                    if (!isHiltApplication) {
                        throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: "
                                + applicationClass);
                    }
                    // Provider 9 of the singleton component gives the coordinator.
                    this.receiverDeps = (MiteTroCoordinator) ((SingletonComponent) ((GeneratedComponentManager) application)
                            .generatedComponent()).provider9.get();
                    // Set only after receiverDeps is assigned, so any thread that reads true also
                    // sees the coordinator.
                    injected = true;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        inject(context, intent);
        context.getClass();
        intent.getClass();

        String phoneNumber = intent.getStringExtra("phone");
        // Without a phone number there is nothing to handle, so the broadcast is dropped before
        // goAsync is called.
        if (phoneNumber == null) return;

        String contactName = intent.getStringExtra("contact_name");

        int directionOrdinal = intent.getIntExtra("direction", 0);
        EnumEntries entries = CallDirection.ENTRIES;
        entries.getClass();
        Iterator iterator = entries.iterator();
        CallDirection direction = null;
        // Matches on each entry's code field, not on its ordinal. A missing extra gives 0, which
        // selects whichever entry has code 0.
        while (iterator.hasNext()) {
            CallDirection candidate = (CallDirection) iterator.next();
            if (candidate.code == directionOrdinal) {
                direction = candidate;
                break;
            }
        }
        if (direction == null) {
            // An unknown code, such as 99, falls back to INCOMING instead of dropping the alarm.
            direction = CallDirection.INCOMING;
        }

        final PendingResult pendingResult = goAsync();
        final String finalPhoneNumber = phoneNumber;
        final CallDirection finalDirection = direction;
        // The scope is created for this one broadcast on the IO dispatcher, so the work leaves the
        // main thread.
        CoroutineScope coroutineScope = CoroutineLauncher.createScope(Dispatchers.getIO());

        j0_2 coroutineTask = new j0_2(this, finalPhoneNumber, finalDirection, contactName, pendingResult, null);
        CoroutineLauncher.launch(coroutineScope, null, coroutineTask, 3);
    }
}
