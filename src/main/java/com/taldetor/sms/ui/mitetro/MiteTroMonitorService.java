/*
 * Runs a foreground service that shows an ongoing low-importance notification and then registers
 * one call-state listener per active SIM subscription, or a single one on the default
 * TelephonyManager. Registrations are kept in a list so they can be removed before listeners are
 * registered again and on destroy. Dependencies come from the singleton component, reached through
 * a service component that is built lazily. onCreate must inject first, then create the channel,
 * start in the foreground, check permissions and only then listen; a missing permission or a
 * SecurityException stops the service. onDestroy restarts the monitor when permissions hold and a
 * blocking dashboard check returns true.
 */
package com.taldetor.sms.ui.mitetro;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import dagger.hilt.internal.GeneratedComponentManager;


import app.dashboard.DashboardLoadTask;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.main.MainActivity;

import app.mitetro.CallStateDispatcher;
import app.mitetro.MiteTroCoordinator;
import app.mitetro.LegacyCallStateListener;
import app.mitetro.ListenerRegistration;
import app.mitetro.ModernCallStateListener;
import app.di.ServiceComponent;
import app.di.SingletonComponent;

import app.session.AppHelpersKt;

import app.ui.listeners.SmsActionLambda;

import app.util.AppUtils;

import mitetro.model.MiteTroSource;


import kotlin.Result.Failure;

import kotlin.collections.EmptyList;


import text.NumberParseKt;
import text.StringUtils;



import coroutinecontext.ComposeCollector;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.channels.Channel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;


import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;




import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Foreground service that listens for call state changes on every active SIM,
 * or on the default line when no SIM can be listed.
 * Dependencies are injected from the Hilt service component.
 */
public final class MiteTroMonitorService extends Service implements GeneratedComponentManager<Object> {

    /**
     * Built on the first generatedComponent call; volatile pairs with the double-checked lock
     * there.
     */
    public volatile ServiceComponentManager componentManager;

    public MiteTroCoordinator callRepository;

    public MiteTroSource callMonitor;

    public final Object componentManagerLock = new Object();
    /**
     * Guards injectAndCreate so the providers are read only once, even if onCreate runs again.
     */
    public boolean injected = false;

    /**
     * Uses the main dispatcher in immediate mode with a supervisor job, so one failing child
     * coroutine does not cancel its siblings.
     */
    public final CoroutineScope scope;
    /**
     * Buffered channel with suspending overflow: senders wait when the buffer is full. It is
     * closed in onDestroy.
     */
    public final Channel eventChannel;

    public MiteTroMonitorService() {
        scope = CoroutineLauncher.createScope(
                CoroutineLauncher.supervisorJob().plus(Dispatchers.getMain().getImmediate()));
        eventChannel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null); // -2 is Channel.BUFFERED
        // registrations is assigned here although it is declared further down; it has to exist
        // before onCreate registers any listener.
        registrations = new ArrayList();
    }

    // Injects the dependencies once, then runs Service.onCreate
    public final void injectAndCreate() {
        if (!injected) {
            injected = true;
            // Providers 9 and 0 of the singleton component give the coordinator and the source.
            SingletonComponent applicationComponent = ((ServiceComponent) generatedComponent()).singletonComponent;
            callRepository = (MiteTroCoordinator) applicationComponent.provider9.get();
            callMonitor = (MiteTroSource) applicationComponent.provider0.get();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second check under componentManagerLock makes concurrent first calls build
                // only one ServiceComponentManager.
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }

    @Override
    public final void onCreate() {
        injectAndCreate();

        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) {
                String channelName = getString(R.string.call_thanks_channel_name);
                // The channel id must match the one passed to the builder below, or the
                // notification would have no channel on API 26 and later.
                NotificationChannel channel = new NotificationChannel("call_thanks_monitor", channelName, NotificationManager.IMPORTANCE_LOW);
                nm.createNotificationChannel(channel);
            }
        }

        Context currentCtx = this;
        Intent tapIntent = new Intent(currentCtx, MainActivity.class);
        // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
        PendingIntent tapPendingIntent = PendingIntent.getActivity(
                currentCtx, 0, tapIntent, 201326592);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(currentCtx, "call_thanks_monitor");
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(getString(R.string.call_thanks_notif_title));
        builder.setContentText(getString(R.string.call_thanks_notif_text));
        builder.setContentIntent(tapPendingIntent);
        // The ongoing flag (FLAG_ONGOING_EVENT) keeps the user from swiping the notification away.
        builder.setOngoing(true);
        builder.setCategory("service");
        Notification notification = builder.build();
        notification.getClass();

        if (Build.VERSION.SDK_INT >= 34) {
            // 4 is FOREGROUND_SERVICE_TYPE_PHONE_CALL, the type the manifest declares.
            ServiceCompat.startForeground(this, 7101, notification, 4);
        } else {
            // Both paths use notification id 7101, so stopForeground acts on this one
            // notification.
            startForeground(7101, notification);
        }

        // getClass acts as a null check before the cast to TelephonyManager.
        Object rawTelephony = getSystemService("phone");
        rawTelephony.getClass();
        TelephonyManager telephonyManager = (TelephonyManager) rawTelephony;

        // Launched before the permission check, so this task starts even when the service stops
        // right after.
        CoroutineLauncher.launch(scope, Dispatchers.getIO(), new SmsActionLambda(this, null, 28), 2);

        // startForeground has already run, so this stop path removes the notification with
        // stopForeground(1), which is STOP_FOREGROUND_REMOVE.
        if (!AppUtils.hasMiteTroPermissions(this)) {
            stopForeground(1);
            stopSelf();
            return;
        }

        try {
            monitorSubscriptions(telephonyManager);
        } catch (SecurityException e) {
            unregisterAll();
            stopForeground(1);
            stopSelf();
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY: the system may recreate the service after killing it, and the intent,
        // which may then be null, is never read.
        return 1;
    }

    @Override
    public final void onDestroy() {
        // Listeners are removed first, so no call-state event reaches the closed channel.
        unregisterAll();
        eventChannel.close(null);

        Context ctx = getApplicationContext();
        ctx.getClass();
        boolean enabled;
        // Without the monitor permissions, the service is not restarted.
        if (!AppUtils.hasMiteTroPermissions(ctx)) {
            enabled = false;
        } else {
            DashboardLoadTask task = new DashboardLoadTask(this, null, 2);
            try {
                // Blocks the calling thread until the dashboard task yields its Boolean; an
                // interrupt is treated as disabled.
                Boolean result = (Boolean) CoroutineLauncher.runBlocking(ComposeCollector.INSTANCE, task);
                enabled = result.booleanValue();
            } catch (InterruptedException e) {
                enabled = false;
            }
        }
        if (enabled) {
            // Restarts monitoring when it is still enabled, so destroying this instance does not
            // end it.
            AppUtils.startMiteTroMonitor(getApplicationContext());
        }
        super.onDestroy();
    }

    public final void monitorSubscriptions(TelephonyManager telephonyManager) {
        // Earlier listeners are cleared first, so calling this again never leaves duplicates.
        unregisterAll();

        List subscriptions = EmptyList.INSTANCE;

        // 0 is PERMISSION_GRANTED. Without it, the list stays empty and one default listener is
        // registered.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == 0) {
            SubscriptionManager subMgr = getSystemService(SubscriptionManager.class);
            if (subMgr != null) {
                Object subsResult = null;
                try {
                    subsResult = subMgr.getActiveSubscriptionInfoList();
                } catch (Throwable e) {
                    // Any throwable is wrapped and then treated like a null list, which leaves
                    // subscriptions empty.
                    subsResult = new Failure(e);
                }
                if (subsResult instanceof Failure) subsResult = null;
                List subList = (List) subsResult;

                if (subList != null) subscriptions = subList;

                ArrayList filtered = new ArrayList();
                Iterator iter = subscriptions.iterator();
                while (iter.hasNext()) {
                    Object info = iter.next();
                    // Entries whose slot index is negative have no physical slot reported and are
                    // skipped.
                    if (((SubscriptionInfo) info).getSimSlotIndex() >= 0) {
                        filtered.add(info);
                    }
                }
                subscriptions = filtered;
            }
        }

        // Reached with no permission, with no SubscriptionManager, or when no entry has a slot; a
        // null slot and the key "default" mark this case.
        if (subscriptions.isEmpty()) {
            registerListener(telephonyManager, null, "default");
            return;
        }

        Iterator subIter = subscriptions.iterator();
        while (subIter.hasNext()) {
            SubscriptionInfo info = (SubscriptionInfo) subIter.next();
            Object manager = null;
            try {
                manager = telephonyManager.createForSubscriptionId(info.getSubscriptionId());
            } catch (Throwable e) {
                manager = new Failure(e);
            }
            // Falls back to the default manager when the per-subscription one fails
            if (manager instanceof Failure) {
                // Using the default manager keeps that subscription monitored, although not on its
                // own line.
                manager = telephonyManager;
            }
            TelephonyManager subManager = (TelephonyManager) manager;
            Integer slotIndex = info.getSimSlotIndex();
            // The key joins subscription id and slot index with the "sub:" and "/slot:" parts, so
            // each subscription gets a distinct key for its dispatcher.
            String label = androidx.datastore.preferences.protobuf.c_2.i(
                    info.getSubscriptionId(), info.getSimSlotIndex(),
                    "sub:", "/slot:");
            registerListener(subManager, slotIndex, label);
        }
    }

    public final ArrayList registrations;

    /**
     * Wraps a CallStateDispatcher for the slot and key in the listener type suited to the API
     * level, and records the manager with the listener in registrations so unregisterAll can undo
     * it.
     */
    public final void registerListener(TelephonyManager manager, Integer subscriptionSlot, String key) {
        CallStateDispatcher dispatcher = new CallStateDispatcher(this, subscriptionSlot,
                key);

        // TelephonyCallback is available from API 31; older devices use PhoneStateListener.
        if (Build.VERSION.SDK_INT >= 31) {
            ModernCallStateListener listener = new ModernCallStateListener(dispatcher);
            Executor executor;
            if (Build.VERSION.SDK_INT >= 28) {
                executor = ContextCompat.getMainExecutor(this);
            } else {
                Handler handler = new Handler(getMainLooper());
                executor = handler::post;
            }
            manager.registerTelephonyCallback(executor, listener);
            // The null listener slot marks a callback registration; unregisterAll tells the two
            // kinds apart by the fields that are set.
            registrations.add(new ListenerRegistration(manager, null, listener));
        } else {
            LegacyCallStateListener listener = new LegacyCallStateListener(dispatcher);
            // 32: call state changes
            manager.listen(listener, 32);
            registrations.add(new ListenerRegistration(manager, listener, null));
        }
    }

    // Finds the SIM slot by subscription id, then by the account id read as
    // subscription id, as slot index, or as a SIM1/SLOT1 or SIM2/SLOT2 label
    public final Integer resolveSimSlot(String phoneAccountId, Integer subscriptionId) {
        // Without READ_PHONE_STATE no lookup is tried and the result is null.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
            return null;
        }
        SubscriptionManager subMgr = getSystemService(SubscriptionManager.class);
        if (subMgr == null) return null;

        Object activeResult = null;
        try {
            activeResult = subMgr.getActiveSubscriptionInfoList();
        } catch (Throwable e) {
            activeResult = new Failure(e);
        }
        // A throwing lookup or a null list leaves subs empty, so only the SIM/SLOT label rules at
        // the end can match.
        if (activeResult instanceof Failure) activeResult = null;
        List activeInfos = (List) activeResult;

        List subs;
        if (activeInfos != null) {
            subs = activeInfos;
        } else {
            subs = EmptyList.INSTANCE;
        }

        Integer fromId;
        if (subscriptionId != null) {
            int targetId = subscriptionId.intValue();
            SubscriptionInfo found = null;
            Iterator it = subs.iterator();
            while (it.hasNext()) {
                SubscriptionInfo info = (SubscriptionInfo) it.next();
                if (info.getSubscriptionId() == targetId) {
                    found = info;
                    break;
                }
            }
            if (found != null) {
                fromId = found.getSimSlotIndex();
            } else {
                fromId = null;
            }
        } else {
            fromId = null;
        }

        // A matching subscription id wins over anything derived from phoneAccountId.
        if (fromId != null) return fromId;

        Integer fromAccountId = null;
        if (phoneAccountId != null) {
            // For example, account id "2" is first tried as subscription id 2 and, if no
            // subscription has that id, as slot index 2 below.
            Number parsedId = NumberParseKt.toIntOrNull(phoneAccountId);
            Integer accountIdInt = null;
            if (parsedId != null) {
                int targetId = parsedId.intValue();
                SubscriptionInfo match = null;
                Iterator it = subs.iterator();
                while (it.hasNext()) {
                    SubscriptionInfo info = (SubscriptionInfo) it.next();
                    if (info.getSubscriptionId() == targetId) {
                        match = info;
                        break;
                    }
                }
                if (match != null) accountIdInt = match.getSimSlotIndex();
            }
            fromAccountId = accountIdInt;
        }

        if (fromAccountId != null) return fromAccountId;

        if (phoneAccountId != null) {
            Number asNum = NumberParseKt.toIntOrNull(phoneAccountId);
            if (asNum != null) {
                // Negative numbers cannot be slot indexes, so they skip straight to the label
                // check.
                if (asNum.intValue() < 0) asNum = null;
                if (asNum != null) {
                    int slotIndex = asNum.intValue();
                    SubscriptionInfo match = null;
                    Iterator it = subs.iterator();
                    while (it.hasNext()) {
                        SubscriptionInfo info = (SubscriptionInfo) it.next();
                        if (info.getSimSlotIndex() == slotIndex) {
                            match = info;
                            break;
                        }
                    }
                    // A slot number counts only when an active subscription sits in that slot;
                    // otherwise the label check follows.
                    if (match != null) asNum = match.getSimSlotIndex();
                    else asNum = null;
                } else {
                    asNum = null;
                }
            }
            if (asNum != null) return (Integer) asNum;
        }

        String normalized;
        if (phoneAccountId != null) {
            // Trimming and, below, upper-casing with Locale.ROOT let " sim1" or "slot2" match; a
            // null id becomes empty and ends in null.
            normalized = StringUtils.trim(phoneAccountId).toString();
        } else {
            normalized = "";
        }
        normalized.getClass();
        normalized = normalized.toUpperCase(Locale.ROOT);
        normalized.getClass();

        // For example, "SIM1" gives slot 0 and "SLOT2" gives slot 1; SIM1/SLOT1 is tested first,
        // so a string that holds both returns 0.
        if (StringUtils.contains(normalized, "SIM1", false) || StringUtils.contains(normalized, "SLOT1", false))
            return 0;
        if (StringUtils.contains(normalized, "SIM2", false) || StringUtils.contains(normalized, "SLOT2", false))
            return 1;

        return null;
    }

    public final void unregisterAll() {
        // Detaches each recorded listener in the style it was registered with, then empties the
        // list so a later call does nothing until new registrations are added.
        Iterator iter = registrations.iterator();
        while (iter.hasNext()) {
            ListenerRegistration reg = (ListenerRegistration) iter.next();
            // Each removal has its own try, so a SecurityException on one entry still lets the
            // rest be removed.
            try {
                // The instanceof check sends a registration without a callback to the legacy path.
                if (Build.VERSION.SDK_INT >= 31 && reg.callback instanceof TelephonyCallback) {
                    TelephonyCallback callback = (TelephonyCallback) reg.callback;
                    reg.telephonyManager.unregisterTelephonyCallback(callback);
                } else {
                    PhoneStateListener legacy = reg.listener;
                    if (legacy != null) {
                        // 0 is LISTEN_NONE, which stops all events for this listener.
                        reg.telephonyManager.listen(legacy, 0);
                    }
                }
            } catch (SecurityException e) {
            }
        }
        registrations.clear();
    }

    public static final int UNSET = 0;
}
