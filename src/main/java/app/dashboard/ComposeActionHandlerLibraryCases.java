/*
 * Implements one Function1 whose invoke switches on classId and applies a different action to two
 * captured objects and the call argument. The actions are removing a posted runnable from a
 * handler, clearing transition animations and resetting a graph's start destination, re-resolving
 * a back-stack entry, and inserting group, member and send-log rows through store inserters. The
 * captured objects are fixed at construction; only the argument changes per call. Results differ
 * by kind (Unit, an insert id, an entry or null), so a caller must know which kind it built.
 */
package app.dashboard;

import c2.SupportSQLiteDatabase;
import c2.SupportSQLiteStatement;
import o1.FileSystemUtils;
import app.quavovio.MiteTroLastSendEntity;
import app.quavovio.MiteTroSendLogEntity;
import app.quavovio.InsertAdapter;
import app.quavovio.TemplateStore;
import app.sms.data.SmsGroupEntity;
import app.sms.data.SmsGroupMemberEntity;
import app.sms.data.SmsGroupStore;
import java.util.ArrayList;
import java.util.Iterator;
import b.IndexedLambda;
import b.PendingRunnable;
import ea.Sequences;
import ia.HandlerHolder;
import m1.BackStackEntryHolder;
import m1.NavAnimations;
import m1.NavController;
import m1.NavDestination;
import m1.NavGraph;
import m1.NavGraphState;
import m1.NavOptions;
import m1.NavStateResolver;
import p1.NavRouteHolder;
import p1.NavStateHolder;
import errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Library copy, kept out of the build (tools/left-out.txt): the kinds of the merged
 * ComposeActionHandler that are library lambdas nobody in the app constructs: kotlinx.coroutines'
 * HandlerContext removing its pending runnable on completion (3) and navigation's NavController
 * internals resetting a graph's start destination and re-resolving a back-stack entry (5, 6), and
 * Room's generated insert lambdas of the DAO implementations (10-14), which the app's DAOs
 * (GroupDao, TemplateStore) hold inline. The libraries are in the build. The class keeps its decompiled name; the app's ComposeActionHandler
 * (ComposeActionHandler.java) holds the app kinds.
 */
final class ComposeActionHandler implements Function1 {
    /**
     * Selects the branch of invoke. Only 3, 5, 6 and 10 to 14 are handled; any other value is
     * accepted here but throws IllegalArgumentException at the first invoke.
     */
    public final int classId;
    /**
     * first and second are cast to per-kind types in invoke with no check, so they must match
     * classId or the cast throws ClassCastException. For kind 14, second is the list of members.
     */
    public final Object first;
    public final Object second;

    public ComposeActionHandler(int i, Object obj, Object obj2) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * The argument is the completion throwable for 3, the saved graph state for 5, the back-stack
     * entry for 6 and the open database for 10 to 14.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 3:
                HandlerHolder handlerHolder = (HandlerHolder) this.first;
                PendingRunnable pendingRunnable = (PendingRunnable) this.second;
                Throwable error = (Throwable) obj;
                // The throwable is not inspected. Any completion removes the pending runnable so
                // it cannot run later.
                handlerHolder.handler.removeCallbacks(pendingRunnable);
                // removeCallbacks does nothing when the runnable already ran or was never posted,
                // so Unit is returned either way.
                return Unit.INSTANCE;
            case 5:
                NavDestination destination = (NavDestination) this.first;
                // Only the controller's holder is used; both the graph and the current entry are
                // read from it.
                NavStateHolder navStateHolder = ((NavController) this.second).holder;
                NavGraphState savedState = (NavGraphState) obj;
                NavAnimations navAnimations = savedState.animations;
                // Both animations are cleared before any other state changes, so this transition
                // never animates.
                navAnimations.enterAnim = 0;
                navAnimations.exitAnim = 0;
                // A destination that is not a graph skips the search, so only the animations
                // change and Unit is returned.
                if (destination instanceof NavGraph) {
                    // If any node in this sequence equals the current entry's parent, the loop
                    // stops early and only the animations are changed. The start destination is
                    // reset only when no node matches.
                    Iterator iterator = Sequences.hierarchy(destination, new IndexedLambda(10)).iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            NavGraph value = navStateHolder.graph;
                            // With no graph set, this reports the failure and returns null instead
                            // of Unit.
                            if (value == null) {
                                ErrorReporter.fail("You must call setGraph() before calling getGraph()");
                                return null;
                            }
                            // The root graph's innermost start destination
                            savedState.startDestinationId = ((NavDestination) Sequences.last(Sequences.hierarchy(value, new IndexedLambda(11)))).entry.id;
                            // Marks the state as ready only after the start destination has been
                            // assigned.
                            savedState.loading = false;
                            // loading and ready change together, and only on this path after a
                            // walk with no match. An early break or a missing graph leaves both as
                            // they were.
                            savedState.ready = true;
                            break;
                        }
                        NavDestination node = (NavDestination) iterator.next();
                        // The current entry is read again on every step; when there is none, each
                        // node is compared with null.
                        NavDestination current = navStateHolder.currentEntry();
                        if (Intrinsics.areEqual(node, current != null ? current.parent : null)) {
                            break;
                        }
                    }
                }
                // Both the early break and the completed reset end here with Unit.
                return Unit.INSTANCE;
            case 6:
                NavStateResolver navStateResolver = (NavStateResolver) this.first;
                NavOptions options = (NavOptions) this.second;
                BackStackEntryHolder entry = (BackStackEntryHolder) obj;
                NavRouteHolder route = entry.route;
                NavDestination entryDestination = entry.destination;
                // Returns null when the entry has no destination or when the resolver finds none.
                // Returns the same entry when the destination is unchanged; otherwise it builds a
                // new entry for the resolved destination.
                if (entryDestination != null) {
                    // route.resolveId() is called twice, once for resolution and once for the node
                    // lookup below.
                    NavDestination currentDestination = navStateResolver.resolve(entryDestination, route.resolveId(), options);
                    if (currentDestination != null) {
                        // Compared with equals, so an equal but distinct destination still returns
                        // the original entry unchanged.
                        if (currentDestination.equals(entryDestination)) {
                            return entry;
                        }
                        // The new entry takes the resolved destination and the node found in it
                        // for the route's id.
                        return navStateResolver.builder().withDestination(currentDestination, currentDestination.findNode(route.resolveId()));
                    }
                }
                return null;
            case 10:
                TemplateStore templateStore = (TemplateStore) this.first;
                MiteTroLastSendEntity miteTroLastSendEntity = (MiteTroLastSendEntity) this.second;
                SupportSQLiteDatabase database = (SupportSQLiteDatabase) obj;
                // Cases 10 to 13 write one entity through the database given at call time. Cases
                // 11 and 13 return the id from the insert.
                templateStore.lockFour.insert(database, miteTroLastSendEntity);
                return Unit.INSTANCE;
            case 11:
                TemplateStore templateStore2 = (TemplateStore) this.first;
                MiteTroSendLogEntity miteTroSendLogEntity = (MiteTroSendLogEntity) this.second;
                SupportSQLiteDatabase database2 = (SupportSQLiteDatabase) obj;
                return templateStore2.lockThree.insertAndGetId(database2, miteTroSendLogEntity);
            case 12:
                SmsGroupStore smsGroupStore = (SmsGroupStore) this.first;
                SmsGroupMemberEntity member = (SmsGroupMemberEntity) this.second;
                SupportSQLiteDatabase database3 = (SupportSQLiteDatabase) obj;
                // Inserts a single member through the inserter's own insert, unlike case 14, which
                // compiles its own statement.
                smsGroupStore.memberInserter.insert(database3, member);
                return Unit.INSTANCE;
            case 13:
                SmsGroupStore smsGroupStore2 = (SmsGroupStore) this.first;
                SmsGroupEntity smsGroupEntity = (SmsGroupEntity) this.second;
                SupportSQLiteDatabase database4 = (SupportSQLiteDatabase) obj;
                return smsGroupStore2.groupInserter.insertAndGetId(database4, smsGroupEntity);
            // An empty list still compiles and closes one statement but inserts nothing.
            case 14:
                SmsGroupStore smsGroupStore3 = (SmsGroupStore) this.first;
                // The raw list is iterated as Objects. Each non-null element goes to bind as it
                // is, so it must be a member the adapter can bind.
                ArrayList members = (ArrayList) this.second;
                SupportSQLiteDatabase database5 = (SupportSQLiteDatabase) obj;
                // Only the adapter's bind is used here; the statement it fills is the one compiled
                // in this case.
                InsertAdapter insertAdapter5 = smsGroupStore3.memberInserter;
                // One compiled statement is reused for every member. An id of 0 is inserted as
                // NULL so the database assigns it. Because of OR ABORT, a constraint failure
                // throws and stops the loop; rows already inserted stay unless an enclosing
                // transaction rolls back.
                SupportSQLiteStatement statement = database5.compileStatement("INSERT OR ABORT INTO `sms_group_members` (`id`,`groupId`,`name`,`mobile`) VALUES (nullif(?, 0),?,?,?)");
                try {
                    Iterator memberIterator = members.iterator();
                    while (memberIterator.hasNext()) {
                        Object next = memberIterator.next();
                        // Null entries in the list are skipped.
                        if (next != null) {
                            // bind must fill the placeholders in the SQL's order: id, groupId,
                            // name, mobile.
                            insertAdapter5.bind(statement, next);
                            // The new row id from executeInsert is dropped; this case returns
                            // Unit.
                            statement.executeInsert();
                            // The reset lets the statement be bound again for the next member.
                            statement.reset();
                        }
                    }
                } catch (Throwable failure) {
                    // The statement is closed on both paths. On failure, the original throwable is
                    // rethrown.
                    try {
                        // Rethrowing inside try makes the finally close the statement before the
                        // throwable leaves invoke, and hands the failure to the close call.
                        throw failure;
                    } finally {
                        FileSystemUtils.closeFinally(statement, failure);
                    }
                }
                // Reached only when every member was inserted; the close gets no failure.
                FileSystemUtils.closeFinally(statement, null);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ComposeActionHandler kind " + this.classId);
        }
    }
}
