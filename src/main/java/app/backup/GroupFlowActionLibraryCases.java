/*
 * Runs one of several unrelated small tasks chosen by kind, reading both inputs from target and
 * argument, so a single Function0 type can stand for all of them. Fields are final and set once by
 * a constructor. invoke casts target and argument to the types its kind expects, so a mismatched
 * pair throws ClassCastException. Kinds 10 and 11 work as a pair. Kind 10 merges received HTTP/2
 * settings into the connection under its locks, then queues a kind-11 instance. That instance
 * later hands the merged settings to the connection's listener.
 */
package app.backup;

import android.content.Context;
import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import datastorekeys.DataStoreName;
import androidx.fragment.app.Fragment;
import http2.SettingsFrame;
import http2.StreamChannel;
import http2.StreamConnection;
import http2.StreamErrorCode;
import http2reader.SettingsUpdate;
import app.flow2.MutableStateFlow;
import kotlinjvm.ArrayListHolder;
import kotlintext.LogTag;
import navfragment.NavigatorLogger;
import navigation.BackStackEntryHolder;
import navigation.BackStackStore;
import platform.ConnectionLogger;
import app.session.MatchResults;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Library copy, kept out of the build (tools/left-out.txt): the kinds of the merged GroupFlowAction
 * that are library lambdas nobody in the app constructs: kotlin's Regex.find (2), navigation's
 * FragmentNavigator back-stack pop and transition completion (5, 6), DataStore's
 * preferencesDataStoreFile (8) and OkHttp's Http2Connection stream and settings listeners (9-11).
 * The libraries are in the build. The class keeps its decompiled name GroupFlowAction; the app's
 * GroupFlowAction (GroupFlowAction.java) holds the app kinds.
 */
final class GroupFlowAction implements Function0 {
    /**
     * Any value other than 2, 5, 6, 8, 9 or 10 runs the default branch, which expects a connection
     * and an ArrayListHolder.
     */
    public final int kind;

    /**
     * Typed by kind: the regex for 2, the back-stack store for 5 and 6, a Context for 8, the
     * connection for 9 and 11, and the settings update for 10.
     */
    public final Object target;

    /**
     * Typed by kind: the text to search, the entry to pop to, the fragment, the DataStore name,
     * the new stream, the received settings frame, or the merged-settings holder.
     */
    public final Object argument;

    /**
     * entry and logger are not stored. This overload always builds kind 6.
     */
    public GroupFlowAction(BackStackEntryHolder entry, BackStackStore store, NavigatorLogger logger,
            Fragment fragment) {
        this.kind = 6;
        this.target = store;
        this.argument = fragment;
    }

    /**
     * Checks neither kind nor the types of target and argument, so a wrong pairing only fails once
     * invoke casts them.
     */
    public GroupFlowAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The boolean only selects this overload and is not read. It always builds kind 5.
     */
    public GroupFlowAction(BackStackStore store, BackStackEntryHolder entry, boolean unused) {
        this.kind = 5;
        this.target = store;
        this.argument = entry;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        // index and channels are used only by kind 10.
        int index = 0;
        StreamChannel[] channels = null;
        switch (kind) {
            case 2: {
                LogTag regex = (LogTag) target;
                String input = (String) argument;
                // A new Matcher on each call keeps concurrent invocations from sharing matcher
                // state. Matcher is not thread-safe, while Pattern is.
                Matcher matcher = regex.pattern.matcher(input);
                // The match is searched from index 0 of the input.
                return MatchResults.findMatchAt(matcher, 0, input);
            }

            case 5: {
                BackStackStore store = (BackStackStore) target;
                BackStackEntryHolder entry = (BackStackEntryHolder) argument;
                // The read, filter and write of the stack happen under store.lock as one step.
                synchronized (store.lock) {
                    MutableStateFlow stack = store.stack;
                    Iterable entries = (Iterable) stack.getValue();
                    // For a stack [A, B, C] and entry B, the new stack is [A]. Entries are
                    // compared with equals, so the first entry equal to B ends the copy.
                    ArrayList remaining = new ArrayList<>();
                    // Keeps only the entries that come before the given one.
                    for (Object item : entries) {
                        if (Intrinsics.areEqual((BackStackEntryHolder) item, entry)) {
                            break;
                        }
                        remaining.add(item);
                    }
                    // The given entry and everything after it are dropped. If the entry is absent,
                    // every entry is kept.
                    stack.updateState(null, remaining);
                }
                return Unit.INSTANCE;
            }

            case 6: {
                // The fragment is read only for the log message.
                BackStackStore store = (BackStackStore) this.target;
                Fragment fragment = (Fragment) this.argument;
                // Every entry still in transition is marked complete. Logging happens only when
                // NavigatorLogger is enabled.
                for (BackStackEntryHolder entry : (Iterable<BackStackEntryHolder>) store.transitions.entries.getValue()) {
                    if (NavigatorLogger.isEnabled()) {
                        Log.v("FragmentNavigator",
                                "Marking transition complete for entry " + entry + " due to fragment " + fragment
                                + " viewmodel being cleared");
                    }

                    store.markTransitionComplete(entry);
                }

                return Unit.INSTANCE;
            }

            case 8: {
                Context context = (Context) this.target;
                // For a name "prefs", this yields <filesDir>/datastore/prefs.preferences_pb.
                String fileName = ((DataStoreName) this.argument).name.concat(".preferences_pb");
                // Using the application context gives the same path whichever Context was passed.
                // new File only builds the path and creates nothing on disk.
                return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(fileName));
            }

            case 9: {
                StreamConnection connection = (StreamConnection) target;
                StreamChannel stream = (StreamChannel) argument;

                try {
                    // If the listener throws, the stream is closed with PROTOCOL_ERROR. A failure
                    // while closing is swallowed.
                    connection.listener.onStream(stream);
                } catch (IOException e) {
                    // Only IOException is caught; any other exception from the listener propagates
                    // out of invoke.
                    ConnectionLogger.INSTANCE.log("Http2Connection.Listener failure for " + connection.name, 4, e);
                    try {
                        stream.close(StreamErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return Unit.INSTANCE;
            }

            case 10: {
                SettingsUpdate update = (SettingsUpdate) target;
                SettingsFrame incoming = (SettingsFrame) argument;
                ArrayListHolder merged = new ArrayListHolder();
                StreamConnection connection = (StreamConnection) update.connection;
                // Assigned inside both locks and read by the window loop after they are released.
                long delta;
                // Locks are taken writer first, then connection. Any other path holding both must
                // use the same order to avoid deadlock.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        SettingsFrame peerSettings = connection.peerSettings;
                        SettingsFrame combined = new SettingsFrame();
                        // Current peer settings first, then the received ones on top.
                        for (int id = 0; id < 10; id++) {
                            // A set mask bit means that id carries a value. For example, a mask
                            // with bits 1 and 4 set copies ids 1 and 4.
                            if (((1 << id) & peerSettings.mask) != 0) {
                                combined.set(id, peerSettings.values[id]);
                            }
                        }

                        // Received values override the current ones for the same id. Ids outside 0
                        // to 9 are not copied.
                        for (int id = 0; id < 10; id++) {
                            if (((1 << id) & incoming.mask) != 0) {
                                combined.set(id, incoming.values[id]);
                            }
                        }

                        merged.value = combined;
                        // delta is the new size() minus the old one. For example, 100 becoming 150
                        // adds 50 to each open stream's windowSize.
                        delta = (long) combined.size() - peerSettings.size();
                        // When delta is 0 or there are no streams, channels stays null and the
                        // window loop is skipped.
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            // Streams are copied to an array inside the lock, so their windows can
                            // be adjusted after both locks are released.
                            channels = (StreamChannel[]) connection.streams.values().toArray(new StreamChannel[0]);
                        }

                        // Reading back from the holder rather than from combined keeps
                        // peerSettings, the writer and the queued listener on one and the same
                        // object.
                        SettingsFrame newSettings = (SettingsFrame) merged.value;
                        // peerSettings is replaced before the listener is queued and before the
                        // writer applies the settings. Any later read under the connection lock
                        // therefore sees the merged values.
                        connection.peerSettings = newSettings;
                        // The listener is notified later through taskQueue, as a kind-11 action
                        // that shares the merged holder.
                        ta.c_2.b(connection.taskQueue, connection.name + " onSettings", new GroupFlowAction(11, connection, merged));
                    }

                    try {
                        // Settings are applied while the writer lock is still held. A write
                        // failure closes the connection with PROTOCOL_ERROR.
                        connection.writer.applySettings((SettingsFrame) merged.value);
                    } catch (IOException e) {
                        StreamErrorCode code = StreamErrorCode.PROTOCOL_ERROR;
                        connection.close(code, code, e);
                    }
                }

                if (channels != null) {
                    int length = channels.length;
                    // index starts at 0 from its declaration, so every copied stream is visited
                    // exactly once.
                    for (; index < length; index++) {
                        StreamChannel channel = channels[index];
                        // Each window changes under its own channel lock. Waiters are woken only
                        // when the window grew.
                        synchronized (channel) {
                            // Example: a window of 65535 with delta -100 becomes 65435, and no
                            // waiter wakes, because a shrinking window frees nothing.
                            channel.windowSize += delta;
                            if (delta > 0L) {
                                channel.notifyAll();
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }

            default: {
                // This reached as kind 11, as queued by kind 10, and hands the merged settings to
                // the listener.
                StreamConnection connection = (StreamConnection) target;
                ArrayListHolder holder = (ArrayListHolder) argument;
                connection.listener.onSettings(connection, (SettingsFrame) holder.value);
                return Unit.INSTANCE;
            }
        }
    }
}
