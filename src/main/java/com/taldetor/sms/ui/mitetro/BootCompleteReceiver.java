/*
 * Reacts only to the boot-completed broadcast. It resolves BootEntryPoint from the application
 * context and runs a task built from it, blocking until that task finishes on the receiving
 * thread. Any other action, or a null intent, returns at once without resolving dependencies.
 */
package com.taldetor.sms.ui.mitetro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.k0_2;

import entrypoints.BootEntryPoint;

import coroutinecontext.ComposeCollector;

import coroutines.CoroutineLauncher;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * A [BroadcastReceiver] that listens for the boot completion intent and runs
 * the boot task with the dependencies of [BootEntryPoint].
 */
public final class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // getClass throws NullPointerException on a null context, so it acts as a non-null check
        // before any work.
        context.getClass();

        // The null-safe action lookup lets a null intent reach the early return instead of
        // throwing.
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.BOOT_COMPLETED")) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();

        // The entry point is resolved from the application context, so it reaches the
        // application-level dependencies and not anything tied to the receiver.
        BootEntryPoint entryPoint = (BootEntryPoint) AppUtils.resolveDependency(
                applicationContext, BootEntryPoint.class);

        // Blocks until the task has finished
        k0_2 reschedule = new k0_2(entryPoint, applicationContext, null, 11);
        try {
            CoroutineLauncher.runBlocking(ComposeCollector.INSTANCE, reschedule);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up the thread can still see it; the
            // task is not retried.
            Thread.currentThread().interrupt();
        }
    }
}
