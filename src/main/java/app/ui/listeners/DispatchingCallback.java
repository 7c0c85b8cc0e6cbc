/*
 * Routes five kinds of framework callback to screen-specific handling: swipe refresh, activity
 * results, fragment results, window insets and bottom-navigation selection. Activity results cover
 * permission answers, picked Uris for two screens, a one-time code read from an SMS body, and a
 * permissions re-check. Fragment results merge picked phones and names into a group screen or a
 * single-number screen. Refreshes start a reload in the matching view model. Each instance holds
 * only its variant and target, and both are fixed at construction.
 */
package app.ui.listeners;

import com.google.android.material.snackbar.Snackbar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.TwoFactorFragment;
import com.taldetor.sms.ui.mitetro.MiteTroPermissionsFragment;
import com.taldetor.sms.ui.home.HomeFragment;
import com.taldetor.sms.ui.inbox.InboxFragment;
import com.taldetor.sms.ui.main.MainActivity;
import com.taldetor.sms.ui.profile.ProfileContactsSyncFragment;
import com.taldetor.sms.ui.reports.ReportsFragment;
import com.taldetor.sms.ui.reports.SendRequestItemsFragment;
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment;
import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment;
import com.taldetor.sms.ui.sms.groups.SmsGroupManageFragment;
import com.taldetor.sms.ui.sms.lbs.LbsRequestsFragment;
import com.taldetor.sms.ui.sms.tonumber.SmsToNumberFragment;
import com.taldetor.sms.ui.support.CreateTicketFragment;
import com.taldetor.sms.ui.support.TicketDetailFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.ContainerBinding;
import app.ui.ToolbarBinding;

import app.backup.DetailViewModel;
import app.backup.GroupManageUiState;
import app.backup.GroupViewModel;
import app.backup.MemberDraft;
import app.backup.RestoreBackupTask;

import app.phone.StreamCopier;

import app.lbs.LbsRequestsLambda;

import app.inbox2.InboxViewModel;

import app.session.AppHelpersKt;

import app.snackbar.SnackbarStyler;

import sms.tonumber.ui.ContactItem;
import sms.tonumber.ui.SmsToNumberState;
import sms.tonumber.ui.SmsToNumberViewModel;


import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import androidx.core.view.WindowInsetsCompat;

/**
 * A single class serves five callback interfaces. `variant` picks the branch and `target` is cast
 * to the type that branch expects, so a wrong pairing fails with ClassCastException only when the
 * callback fires. onApplyWindowInsets and onNavigationItemSelected ignore `variant` entirely.
 */
public final class DispatchingCallback implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.activity.result.ActivityResultCallback, androidx.fragment.app.FragmentResultListener, androidx.core.view.OnApplyWindowInsetsListener, com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    /**
     * Each of onActivityResult, onFragmentResult and onRefresh numbers its cases separately. Any
     * value a method does not list goes to that method's default branch.
     */
    public final int variant;
    /**
     * Screen, lambda or NavController that the chosen branch casts and acts on. The cast happens
     * when the callback fires, not when this object is built.
     */
    public final Object target;

    public DispatchingCallback(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Capture group 1 of the labelled-code pattern in the SMS branch. It stays null when that
        // pattern does not match.
        String group;
        switch (this.variant) {
            // Permission answer for the contacts screen: true calls onPermissionGranted and false
            // calls onPermissionDenied on its view model.
            case 3:
                SmsContactsFragment smsContactsFragment = (SmsContactsFragment) this.target;
                Boolean bool = (Boolean) obj;
                // getClass() acts as a null check here, so a null result throws
                // NullPointerException before the boolean is read.
                bool.getClass();
                if (bool.booleanValue()) {
                    smsContactsFragment.getViewModel().onPermissionGranted();
                    return;
                } else {
                    smsContactsFragment.getViewModel().onPermissionDenied();
                    return;
                }
            // A picker returns a null Uri when nothing was chosen, and then no coroutine starts.
            // Otherwise the work for that Uri runs in the view's lifecycle scope, which is
            // cancelled when the fragment's view is destroyed.
            case 10:
                CreateTicketFragment createTicketFragment = (CreateTicketFragment) this.target;
                Uri uri = (Uri) obj;
                if (uri != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(createTicketFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SmsActionLambda(createTicketFragment, uri, null, 16));
                    return;
                }
                return;
            // Same flow as the create screen, but for the detail fragment, with its own
            // SmsActionLambda selector.
            case 11:
                TicketDetailFragment ticketDetailFragment = (TicketDetailFragment) this.target;
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(ticketDetailFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SmsActionLambda(ticketDetailFragment, uri2, null, 18));
                    return;
                }
                return;
            // SMS consent result. Only RESULT_OK (-1) is read. The code is searched for first with
            // the labelled pattern, and then with a bare six-digit fallback.
            case 15:
                TwoFactorFragment twoFactorFragment = (TwoFactorFragment) this.target;
                androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
                activityResult.getClass();
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    // A missing Intent or a missing extra becomes an empty string. Both searches
                    // then still run and find nothing, so the input is left unchanged.
                    String stringExtra = intent != null ? intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") : null;
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    String str = null;
                    // The search starts at index 0. In the compiled pattern, group 1 holds exactly
                    // six digits that follow a fixed label and a colon.
                    kotlin.text.MatchResult findMatchAt = AppHelpersKt.findMatchAt(Pattern.compile("\u06a9\u062f\\s*\u062a\u0627\u06cc\u06cc\u062f(?:\\s+\u0634\u0645\u0627)?\\s*[:\uff1a]\\s*(\\d{6})").matcher(stringExtra), 0, stringExtra);
                    if (findMatchAt != null) {
                        group = (String) kotlin.collections.CollectionsKt.getOrNull(findMatchAt.getGroupValues(), 1);
                    } else {
                        group = null;
                    }
                    // A blank or absent group counts as no labelled match and falls through to the
                    // fallback below.
                    if (group == null || kotlin.text.StringsKt.isBlank(group)) {
                        // No labelled code found: take the last six-digit group in the message
                        kotlin.sequences.Sequence findAll = new kotlin.text.Regex("(\\d{6})").findAll(stringExtra, 0);
                        // The loop walks to the end of the sequence so that only the last match is
                        // kept. For a body reading "ref 123456 code 654321" with no label, the
                        // fallback yields 654321.
                        java.util.Iterator it = findAll.iterator();
                        Object obj2 = null;
                        if (it.hasNext()) {
                            Object next = it.next();
                            while (it.hasNext()) {
                                next = it.next();
                            }
                            obj2 = next;
                        }
                        kotlin.text.MatchResult regexMatch = (kotlin.text.MatchResult) obj2;
                        if (regexMatch != null) {
                            str = (String) kotlin.collections.CollectionsKt.getOrNull(regexMatch.getGroupValues(), 1);
                        }
                    } else {
                        str = group;
                    }
                    // The code is written into the input and the cursor is placed after its last
                    // digit. When neither search finds a code, the field is not touched.
                    if (str != null) {
                        twoFactorFragment.binding.input.setText(str);
                        twoFactorFragment.binding.input.setSelection(str.length());
                        return;
                    }
                    return;
                }
                return;
            // Multi-permission result. The granted map is only null-checked and never read; the
            // fragment re-reads the permission state itself.
            case 16:
                MiteTroPermissionsFragment miteTroPermissionsFragment = (MiteTroPermissionsFragment) this.target;
                ((Map) obj).getClass();
                miteTroPermissionsFragment.refreshPermissionState();
                return;
            // Any other variant is the contacts-sync permission result. Granted refreshes the view
            // model; denied shows a long snackbar over the container root.
            default:
                ProfileContactsSyncFragment profileContactsSyncFragment = (ProfileContactsSyncFragment) this.target;
                Boolean bool2 = (Boolean) obj;
                bool2.getClass();
                if (bool2.booleanValue()) {
                    profileContactsSyncFragment.getViewModel().refresh();
                    return;
                }
                ContainerBinding containerBinding = profileContactsSyncFragment.binding;
                // Null check on the fragment's binding before its root is used as the snackbar
                // anchor.
                containerBinding.getClass();
                com.google.android.material.snackbar.Snackbar make = com.google.android.material.snackbar.Snackbar.make((ConstraintLayout) containerBinding.root, R.string.profile_contacts_sync_permission_denied, Snackbar.LENGTH_LONG);
                // Styling is applied before show(), so the snackbar first appears already styled.
                SnackbarStyler.style(make);
                make.show();
                return;
        }
    }

    /**
     * Each branch reads the parallel "phones" and "names" string arrays from the result bundle. A
     * name belongs to the phone at the same index.
     */
    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        switch (this.variant) {
            case 4:
                SmsGroupCreateFragment smsGroupCreateFragment = (SmsGroupCreateFragment) this.target;
                String[] stringArray = bundle.getStringArray("phones");
                // An absent or empty phone list returns without touching the view model and
                // without showing a message.
                if (stringArray == null || stringArray.length == 0) {
                    return;
                }
                DetailViewModel groupCreateViewModel = smsGroupCreateFragment.getViewModel();
                String[] stringArray2 = bundle.getStringArray("names");
                // The view model's own map is changed in place and keyed by normalized phone. A
                // phone already in the group, or repeated earlier in the same batch, is therefore
                // skipped.
                Map<String, MemberDraft> items = groupCreateViewModel.items;
                int i = 0;
                int i2 = 0;
                // With phones [p1, p2, p1] and names [" N1 "], each normalizing to itself: p1 is
                // added as N1. p2 has no name at index 1, so it becomes empty and is skipped. The
                // second p1 is already a key. The count ends at 1.
                for (; i < stringArray.length; i++) {
                    String str2 = stringArray[i];
                    String phone = StreamCopier.normalizePhone(str2);
                    if (phone != null && !items.containsKey(phone)) {
                        String str3 = null;
                        if (stringArray2 != null) {
                            String str4 = (String) kotlin.collections.ArraysKt.getOrNull(stringArray2, i);
                            if (str4 != null) {
                                str3 = kotlin.text.StringsKt.trim((CharSequence) str4).toString();
                            }
                        }
                        if (str3 == null) {
                            str3 = "";
                        }
                        // Contacts without a name are skipped
                        if (str3.length() != 0) {
                            // Names are capped at 50 characters before the draft is stored.
                            String truncate = kotlin.text.StringsKt.take(str3, 50);
                            items.put(phone, new MemberDraft(truncate, phone));
                            i2++;
                        }
                    }
                }
                // Details are republished only when at least one member was added. Otherwise the
                // no-valid-contacts message is shown and the map is unchanged.
                if (i2 > 0) {
                    groupCreateViewModel.updateDetails(true);
                    return;
                } else {
                    groupCreateViewModel.showMessage(R.string.sms_groups_error_no_valid_contacts);
                    return;
                }
            // Group manage screen. While the state is busy, the picked contacts are dropped with
            // no message. Otherwise both arrays are handed to a task launched in the view-model
            // scope.
            case 5:
                SmsGroupManageFragment smsGroupManageFragment = (SmsGroupManageFragment) this.target;
                String[] stringArray3 = bundle.getStringArray("phones");
                if (stringArray3 == null || stringArray3.length == 0) {
                    return;
                }
                GroupViewModel groupViewModel = smsGroupManageFragment.getViewModel();
                String[] stringArray4 = bundle.getStringArray("names");
                if (((GroupManageUiState) groupViewModel.state.getValue()).isBusy) {
                    return;
                }
                coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(groupViewModel), null, new RestoreBackupTask(groupViewModel, stringArray3, stringArray4, null), 3);
                return;
            // Passes the request key and the bundle unchanged to the held lambda.
            case 6:
                ((LbsRequestsLambda) this.target).invoke(str, bundle);
                return;
            // Single-number screen. Unlike the group-create branch, a contact without a usable
            // name is still added, with a null name.
            default:
                SmsToNumberFragment smsToNumberFragment = (SmsToNumberFragment) this.target;
                String[] stringArray5 = bundle.getStringArray("phones");
                if (stringArray5 == null || stringArray5.length == 0) {
                    return;
                }
                String[] stringArray6 = bundle.getStringArray("names");
                SmsToNumberViewModel smsToNumberViewModel = smsToNumberFragment.getViewModel();
                // This is an insertion-ordered map, so the published list keeps the order in which
                // contacts were first added.
                LinkedHashMap linkedHashMap = smsToNumberViewModel.contacts;
                if (stringArray5.length != 0) {
                    int length = stringArray5.length;
                    int i3 = 0;
                    boolean z = false;
                    while (i3 < length) {
                        String str5 = stringArray5[i3];
                        String phone2 = StreamCopier.normalizePhone(str5);
                        if (phone2 != null && !linkedHashMap.containsKey(phone2)) {
                            // The names array may be absent or shorter than phones. getOrNull
                            // returns null past its end, and that is then treated as an empty
                            // name.
                            String str6 = stringArray6 != null ? (String) kotlin.collections.ArraysKt.getOrNull(stringArray6, i3) : null;
                            if (str6 == null) {
                                str6 = "";
                            }
                            String obj = kotlin.text.StringsKt.trim((CharSequence) str6).toString();
                            if (obj.length() != 0) {
                                // Truncation happens before the comparison below. The
                                // equal-to-phone check therefore looks at the name cut to 50
                                // characters.
                                if (obj.length() > 50) {
                                    obj = kotlin.text.StringsKt.take(obj, 50);
                                }
                                // A name that is only the number itself is dropped
                                if (phone2.equals(StreamCopier.normalizePhone(obj))) {
                                    obj = null;
                                }
                            } else {
                                obj = null;
                            }
                            linkedHashMap.put(phone2, new ContactItem(phone2, obj));
                            z = true;
                        }
                        i3++;
                    }
                    // State is rewritten only when at least one new phone was added to the map.
                    if (z) {
                        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = smsToNumberViewModel.__state;
                        Object value;
                        List list;
                        // compareAndSet retry loop: if another writer changes the flow between
                        // getValue and compareAndSet, the list is rebuilt and the write is tried
                        // again. The new state puts empty strings in its first two fields instead
                        // of carrying them over from the old state.
                        do {
                            value = mutableStateFlow.getValue();
                            SmsToNumberState smsToNumberState = (SmsToNumberState) value;
                            Collection<ContactItem> values = linkedHashMap.values();
                            values.getClass();
                            list = kotlin.collections.CollectionsKt.toList(values);
                            smsToNumberState.getClass();
                        } while (!mutableStateFlow.compareAndSet(value, new SmsToNumberState("", "", list)));
                    }
                }
                return;
        }
    }

    /**
     * Pull-to-refresh. Variants 0, 1 and the default launch a load coroutine directly in the view
     * model's scope. Variants 7 and 17 call the view model's own refresh().
     */
    @Override
    public final void onRefresh() {
        switch (this.variant) {
            // Reports list. This uses the same coroutine class as the retry click in
            // ReportsClickListener, but with final argument 1 instead of 0.
            case 0:
                ReportItemsViewModel viewModel = ((ReportsFragment) this.target).getViewModel();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportInitialLoadCoroutine(viewModel, null, 1));
                return;
            case 1:
                SendRequestItemsViewModel viewModel2 = ((SendRequestItemsFragment) this.target).getViewModel();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new InitialLoadCoroutine(viewModel2, null, 1));
                return;
            case 7:
                LbsRequestsFragment lbsRequestsFragment = (LbsRequestsFragment) this.target;
                lbsRequestsFragment.getViewModel().refresh();
                return;
            case 17:
                HomeFragment homeFragment = (HomeFragment) this.target;
                homeFragment.getViewModel().refresh();
                return;
            // Any unlisted variant is treated as the inbox screen.
            default:
                InboxViewModel viewModel3 = ((InboxFragment) this.target).getViewModel();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel3), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new app.inbox2.InitialLoadCoroutine(viewModel3, null, 1));
                return;
        }
    }

    /**
     * Sets only the bottom padding, keeping left, top and right as they are. It returns the insets
     * unchanged, so child views still receive them.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        MainActivity mainActivity = (MainActivity) this.target;
        int i = MainActivity.NONE;
        view.getClass();
        androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(130);
        insets.getClass();
        ToolbarBinding toolbarBinding = mainActivity.binding;
        if (toolbarBinding != null) {
            // Bottom inset only applies while the bottom navigation is hidden
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), ((BottomNavigationView) toolbarBinding.bottomNav).getVisibility() == 0 ? 0 : insets.bottom);
            return windowInsetsCompat;
        }
        // binding is set later by MainActivity. If insets arrive before that, this throws
        // UninitializedPropertyAccessException instead of padding the view.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Kind 20, MainActivity's bottom navigation: the tab's item id is its destination id. Home is
     * the root of the signed-in back stack, so a tab is opened on top of it (single top, popping
     * back to home), as MainActivity's callback links open home.
     */
    @Override
    public final boolean onNavigationItemSelected(android.view.MenuItem item) {
        // The target must be the NavController. The menu item id is passed straight to navigate().
        androidx.navigation.NavController navController = (androidx.navigation.NavController) this.target;
        // The NavOptions arguments are: single top on, restore state off, pop up to home (not
        // inclusive), do not save state, and -1 for all four animations so none are set. Returning
        // true marks the item as selected.
        navController.navigate(item.getItemId(), null, new androidx.navigation.NavOptions(true, false, R.id.homeFragment, false, false, -1, -1, -1, -1));
        return true;
    }
}
