/*
 * Reacts to lifecycle events in one of several ways chosen by kind, casting target to the type
 * that way needs, so kind and target must be paired at construction. Kind 0 recreates the classes
 * named in restored saved state on ON_CREATE. Kind 1 restores or creates an activity's view model
 * store, and kind 2 cancels a fragment view's pending input on ON_STOP. Kind 3 keeps a
 * DialogNavigator's dialog and back stack lists in step with a dialog fragment, and any other kind
 * clears a HiltContextWrapper's contexts on ON_DESTROY.
 */
package app.state2;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.datastore.preferences.protobuf.c_2;
import androidx.lifecycle.d1_2;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.y0_2;

import app.activity.NonConfigState;
import errors.ErrorReporter;
import collections.CollectionUtil;
import app.context.HiltContextWrapper;
import app.dialogs.DialogNavigator;
import app.errors.FallbackHandler;
import app.fragment.DialogHost;
import app.fragment.FragmentHost;
import app.host.ActivityHost;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger;
import app.navigation.BackStackEntryHolder;
import app.network2.StateRegistry;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

public final class EventObserver
implements s_2 {
    /**
     * Selects the branch in a: values 0 to 3 have their own cases, and every other value takes the
     * default branch.
     */
    public final int kind;
    public final Object target;

    public EventObserver(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void a(u_2 owner, n_2 event) {
        switch (this.kind) {
            // Clearing both references on ON_DESTROY releases the contexts once the owner is
            // destroyed.
            default: {
                if (event != n_2.ON_DESTROY) return;
                HiltContextWrapper wrapper = (HiltContextWrapper) this.target;
                wrapper.baseContext = null;
                wrapper.componentContext = null;
                return;
            }
            case 3: {
                DialogNavigator navigator = (DialogNavigator) this.target;
                // Each branch below returns, so control never falls through to case 2.
                switch (event) {
                    default: {
                        return;
                    }
                    case ON_DESTROY: {
                        // When the fragment is destroyed, its entry is removed from the dialogs
                        // list; nothing is removed if no entry carries its tag.
                        FragmentHost fragment = (DialogHost) owner;
                        // The last matching entry wins.
                        Object match = null;
                        for (Object entry : (Iterable) navigator.getState().dialogs.flow.getValue()) {
                            if (Intrinsics.areEqual(((BackStackEntryHolder) entry).tag, fragment.fragmentTag)) {
                                match = entry;
                            }
                        }
                        BackStackEntryHolder holder = (BackStackEntryHolder) match;
                        if (holder != null) {
                            navigator.getState().removeEntry(holder);
                        }
                        fragment.lifecycleRegistry.f(this);
                        return;
                    }
                    case ON_RESUME: {
                        // Does the same removal as ON_DESTROY, but on resume and without the
                        // lifecycleRegistry call that ON_DESTROY makes.
                        FragmentHost fragment = (DialogHost) owner;
                        // The last matching entry wins.
                        Object match = null;
                        for (Object entry : (Iterable) navigator.getState().dialogs.flow.getValue()) {
                            if (Intrinsics.areEqual(((BackStackEntryHolder) entry).tag, fragment.fragmentTag)) {
                                match = entry;
                            }
                        }
                        BackStackEntryHolder holder = (BackStackEntryHolder) match;
                        if (holder != null) {
                            navigator.getState().removeEntry(holder);
                        }
                        return;
                    }
                    case ON_STOP: {
                        DialogHost dialogHost = (DialogHost) owner;
                        Dialog dialog = dialogHost.dialog;
                        // Without a Dialog the case is reported and nothing else is done.
                        if (dialog == null) {
                            FallbackHandler.reportMissing((Object) dialogHost, " does not have a Dialog.", "DialogFragment ");
                            return;
                        }
                        // Only a dialog that is no longer showing is treated as dismissed.
                        if (dialog.isShowing()) return;
                        List list = (List) navigator.getState().backStack.flow.getValue();
                        // Scans from the end, so n is the index of the last entry with the
                        // fragment's tag, or stays -1 when none matches. E.g. with back stack [A,
                        // D1, D2] and D1 dismissed, previous() returns D2 and then D1, whose
                        // nextIndex is 1.
                        ListIterator iterator = list.listIterator(list.size());
                        int n = -1;
                        while (iterator.hasPrevious()) {
                            if (Intrinsics.areEqual(((BackStackEntryHolder) iterator.previous()).tag, dialogHost.fragmentTag)) {
                                n = iterator.nextIndex();
                                break;
                            }
                        }
                        BackStackEntryHolder entry = (BackStackEntryHolder) CollectionUtil.getOrNull(n, list);
                        // When the found entry is not the top, as with D2 above D1 in the example,
                        // the log notes that the dialogs above it are popped too.
                        if (!Intrinsics.areEqual(CollectionUtil.lastOrNull(list), entry)) {
                            Log.i("DialogFragmentNavigator", "Dialog " + dialogHost + " was dismissed while it was not the top of the back stack, popping all dialogs above this dismissed dialog");
                        }
                        if (entry == null) return;
                        // In the example, popTo receives index 1 and D1, with false as its third
                        // argument.
                        navigator.popTo(n, entry, false);
                        return;
                    }
                    case ON_CREATE: {
                        DialogHost dialogHost = (DialogHost) owner;
                        Iterable iterable = (Iterable) navigator.getState().backStack.flow.getValue();
                        // A non-empty list or any non-Collection iterable is scanned, while an
                        // empty list goes straight to dismissal.
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            // A matching back stack entry means the dialog belongs there, so it is
                            // left alone.
                            for (Object entry : iterable) {
                                if (Intrinsics.areEqual(((BackStackEntryHolder) entry).tag, dialogHost.fragmentTag)) {
                                    return;
                                }
                            }
                        }
                        // A dialog without a back stack entry is dismissed.
                        dialogHost.dismissSilently(false, false);
                        return;
                    }
                }
            }
            case 2: {
                // Only ON_STOP matters here, and a fragment with no view is skipped.
                if (event != n_2.ON_STOP) return;
                View view = ((FragmentHost) this.target).view;
                if (view == null) return;
                view.cancelPendingInputEvents();
                return;
            }
            case 1: {
                // Runs on whatever event arrives first, as no event is checked.
                ActivityHost activity = (ActivityHost) this.target;
                // A store that is already set is kept. Otherwise the one saved in the last
                // non-configuration instance is reused, and a new d1_2 is made only when that is
                // absent too.
                if (activity.viewModelStore == null) {
                    NonConfigState state = (NonConfigState) activity.getLastNonConfigurationInstance();
                    if (state != null) {
                        activity.viewModelStore = state.viewModelStore;
                    }
                    if (activity.viewModelStore == null) {
                        activity.viewModelStore = new d1_2();
                    }
                }
                activity.lifecycleRegistry.f(this);
                return;
            }
            case 0: {
                StateOwner stateOwner = (StateOwner) this.target;
                // The only accepted event is ON_CREATE; any other one throws an AssertionError.
                if (n_2.ON_CREATE != event) throw new AssertionError((Object) "Next event must be ON_CREATE");
                owner.j().f(this);
                // When there is no restored bundle under the Restarter key, there is nothing to
                // recreate.
                Bundle bundle = stateOwner.getStateRegistry().consumeRestoredState("androidx.savedstate.Restarter");
                if (bundle == null) return;
                List<String> classNames = bundle.getStringArrayList("classes_to_restore");
                // A bundle without the class list is reported and otherwise ignored.
                if (classNames == null) {
                    ErrorReporter.report("SavedState with restored state for the component \"androidx.savedstate.Restarter\" must contain list of strings by the key \"classes_to_restore\"");
                    return;
                }
                for (String className : classNames) {
                    Class<? extends Recreatable> recreatableClass;
                    try {
                        // Loads the class without running its static initializers; asSubclass
                        // throws a ClassCastException when the class is not a Recreatable.
                        recreatableClass = Class.forName(className, false, EventObserver.class.getClassLoader()).asSubclass(Recreatable.class);
                    }
                    catch (ClassNotFoundException classNotFoundException) {
                        // A missing class logs and returns, so names after it in the list are not
                        // processed.
                        Logger.error(c_2.p("Class ", className, " wasn't found"), classNotFoundException);
                        return;
                    }
                    Constructor<? extends Recreatable> constructor;
                    try {
                        // Recreation needs a no-argument constructor, and without one this throws.
                        constructor = recreatableClass.getDeclaredConstructor(new Class[0]);
                    }
                    catch (NoSuchMethodException noSuchMethodException) {
                        throw new IllegalStateException("Class " + recreatableClass.getSimpleName() + " must have default constructor in order to be automatically recreated", noSuchMethodException);
                    }
                    // Lets a private constructor be used.
                    constructor.setAccessible(true);
                    try {
                        constructor.newInstance(new Object[0]);
                    }
                    catch (Exception exception) {
                        // A failed instantiation logs and stops the whole loop, as a missing class
                        // does.
                        Logger.warn("Failed to instantiate ", className, exception);
                        return;
                    }
                    // The view model step below needs stateOwner to be an e1_2 as well; otherwise
                    // it reports and returns.
                    if (!(stateOwner instanceof e1_2)) {
                        FallbackHandler.reportInternal((Object) stateOwner, "Internal error: OnRecreation should be registered only on components that implement ViewModelStoreOwner. Received owner: ");
                        return;
                    }
                    // This step sits inside the class loop, so it repeats once for each listed
                    // class.
                    d1_2 store = ((e1_2) stateOwner).h();
                    StateRegistry registry = stateOwner.getStateRegistry();
                    LinkedHashMap map = store.a;
                    // Iterates over a copy of the keys, so map changes made during the s0_2.a
                    // calls do not disturb the loop; null view models are skipped.
                    for (Object key : new HashSet(map.keySet())) {
                        y0_2 viewModel = (y0_2) map.get((String) key);
                        if (viewModel == null) continue;
                        s0_2.a(viewModel, registry, stateOwner.j());
                    }
                    // The key set is copied again after the calls above, so this check sees the
                    // map as it is now.
                    if (!new HashSet(map.keySet()).isEmpty()) {
                        registry.clearPendingRestore();
                    }
                }
                return;
            }
        }
    }
}
