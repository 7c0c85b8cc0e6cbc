/*
 * Dispatches one-argument callbacks for many screens through a single class: the constructor
 * stores an integer kind and a target object, and invoke switches on kind, casts target and the
 * argument to the types that case expects, and runs that case's action. Several cases pass results
 * between navigation destinations through SavedStateHandle keys; for example, case 7 stores a
 * bundle under lbs_map_search_result on the previous back-stack entry, and case 6 consumes such a
 * bundle and then removes the key. Other cases toggle view-model selections, update state flows,
 * return altered copies of MiteTroSettings, or load SMS groups with their members from a SQLite
 * connection. Any throwable raised inside invoke is rethrown as the same object, without wrapping.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.widget.TextView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.auth.RegisterFragment;
import com.taldetor.sms.ui.mitetro.MiteTroScheduledEditFragment;
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;
import com.taldetor.sms.ui.inbox.InboxFragment;
import com.taldetor.sms.ui.profile.ProfileContactsSyncFragment;
import com.taldetor.sms.ui.profile.ProfileFragment;
import com.taldetor.sms.ui.reports.SendRequestItemsFragment;
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment;
import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment;
import com.taldetor.sms.ui.sms.lbs.LbsMapFragment;
import com.taldetor.sms.ui.sms.lbs.LbsMapSearchFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment;
import com.taldetor.sms.ui.sms.picker.DefaultSmsTemplatePickerFragment;
import com.taldetor.sms.ui.sms.tonumber.SmsToNumberFragment;
import com.taldetor.sms.ui.support.SupportFragment;
import com.taldetor.sms.ui.support.TicketDetailFragment;

import actions.LaunchedTask;
import contacts.Contact;
import mitetro.model.MiteTroSettings;
import mitetro.model.DuplicatePolicy;
import mitetro.model.SchedulingMode;
import mitetro.model.SimMode;
import contact.PhoneContact;
import app.contacts.ContactItem;
import app.contacts.ContactsViewModel;
import app.soldebex.ui.SoldeBexViewModel;
import app.sms.data.GroupDao;
import app.sms.data.SmsGroupEntity;
import app.sms.data.SmsGroupWithMembers;
import app.session.AppHelpersKt;
import app.backup.MemberDraft;
import app.backup.GroupFlowAction;
import app.lbs.LbsSearchSuggestion;
import app.lbs.SelectedLocation;
import n3.PhoneLine;
import model.RegisterPlanOption;
import app.phonebook.PhonebookContactsViewModel;
import app.profile.ProfileContactsSyncUiState;
import app.profile.ProfileMenuKey;
import app.auth2.RegisterFieldErrors;
import app.auth2.RegisterFormUiState;
import app.auth2.SmsSetupViewModel;
import app.tickets.TicketAttachment;
import app.tickets.TicketSummary;
import h3.SmsTemplate;

import androidx.lifecycle.j0_2;
import java.text.NumberFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/** Single-argument callback whose behaviour is selected by {@code kind}. */
public final class LambdaHandler implements functions.Callback {
    /**
     * The kind chosen here fixes both the expected type of target and the type invoke will cast
     * its argument to. A mismatched pair fails with a ClassCastException only when invoke runs,
     * not at construction.
     */
    public LambdaHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Most cases return kotlin.Unit.INSTANCE. Cases 2, 17 to 20 and 24 return a computed value
     * instead: a ContactItem, a MiteTroSettings copy, or a list of groups with members.
     */
    @Override
    public final Object invoke(Object p0) {
        try {
            // Kinds without their own case, such as 4, 5, 8, 14 or 16, fall through to the default
            // branch, which expects a ProfileFragment target.
            switch (kind) {
                case 0: {
                    SendRequestItemsFragment sendRequestItemsFragment = (SendRequestItemsFragment) this.target;
                    String value = (String) p0;
                    SendRequestItemsViewModel viewModel = sendRequestItemsFragment.getViewModel();
                    // Re-filtering happens only when the text actually changed, so repeated
                    // identical input does no work. Intrinsics.areEqual also treats two nulls as
                    // equal rather than throwing.
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(value, viewModel.filter)) {
                        viewModel.filter = value;
                        viewModel.applyFilter();
                    }
                    return kotlin.Unit.INSTANCE;
                }

                case 1: {
                    SmsContactsFragment smsContactsFragment = (SmsContactsFragment) this.target;
                    PhoneContact it = (PhoneContact) p0;
                    SmsContactsFragment smsContactsFragment2 = smsContactsFragment;
                    // In single-pick mode the selection is cleared and replaced by the tapped
                    // contact, so at most one id stays selected. In multi-pick mode a second tap
                    // on the same contact deselects it.
                    if (smsContactsFragment.isSinglePick()) {
                        ContactsViewModel viewModel = smsContactsFragment2.getViewModel();
                        viewModel.selectedIds.clear();
                        viewModel.selectedIds.add(it.contactId);
                        viewModel.refreshContacts();
                    } else {
                        ContactsViewModel viewModel = smsContactsFragment2.getViewModel();
                        // Set.add returns false when the id is already present, and that result
                        // drives the toggle: an already selected contact is removed. For example,
                        // with selection {5}, tapping id 5 leaves {} and tapping id 7 gives {5,
                        // 7}.
                        if (!viewModel.selectedIds.add(it.contactId)) {
                            viewModel.selectedIds.remove(it.contactId);
                        }
                        // refreshContacts runs after each change in both branches, so the list can
                        // redraw with the new selection marks.
                        viewModel.refreshContacts();
                    }
                    return kotlin.Unit.INSTANCE;
                }

                case 2: {
                    ContactsViewModel contactsViewModel = (ContactsViewModel) this.target;
                    PhoneContact it = (PhoneContact) p0;
                    AbstractCollection selectedIds = contactsViewModel.selectedIds;
                    // Maps a contact to a list row whose checked flag is true only when its id is
                    // in the view model's current selection set. Case 1 edits that same set.
                    return new ContactItem(it, selectedIds.contains(it.contactId));
                }

                case 3: {
                    SmsGroupCreateFragment smsGroupCreateFragment = (SmsGroupCreateFragment) this.target;
                    MemberDraft it = (MemberDraft) p0;
                    // Removal is not done directly. A confirmation sheet is shown, and a
                    // GroupFlowAction of kind 0, carrying the fragment and the member draft, is
                    // handed to it.
                    AppHelpersKt.showRemoveNumberSheet(smsGroupCreateFragment, new GroupFlowAction(0, smsGroupCreateFragment, it));
                    return kotlin.Unit.INSTANCE;
                }

                case 6: {
                    LbsMapFragment lbsMapFragment = (LbsMapFragment) this.target;
                    Bundle bundle = (Bundle) p0;
                    // NaN is used as the default so that a missing key is detectable. The location
                    // is applied only when both lat and lon are present, and a bundle with only
                    // lat is ignored without any change.
                    double d = bundle.getDouble("lat", Double.NaN);
                    double d2 = bundle.getDouble("lon", Double.NaN);
                    if (!Double.isNaN(d) && !Double.isNaN(d2)) {
                        String province = bundle.getString("province");
                        String city = bundle.getString("city");
                        String district = bundle.getString("district");
                        String address = bundle.getString("address");
                        // Missing text fields become empty strings, so SelectedLocation never
                        // receives null for province, city, district or address.
                        lbsMapFragment.selectedAddress = new SelectedLocation(d, d2,
                                province == null ? "" : province,
                                city == null ? "" : city,
                                district == null ? "" : district,
                                address == null ? "" : address);
                        lbsMapFragment.setMarker(d, d2, 15);
                        TextView textView = lbsMapFragment.binding.searchField;
                        String string = bundle.getString("title");
                        if (string == null) {
                            string = "";
                        }
                        boolean isBlank = kotlin.text.StringsKt.isBlank(string);
                        // A blank title falls back to the address of the picked location.
                        if (isBlank) {
                            // For example, a title of "  " with the address "Main St 4" shows
                            // "Main St 4" in the search field.
                            string = lbsMapFragment.selectedAddress.address;
                        }
                        textView.setText(string);
                        lbsMapFragment.updateAddressViews();
                        // The result key is removed from the current entry only after it has been
                        // applied. This means a later read of that saved-state handle no longer
                        // finds the same bundle.
                        androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(lbsMapFragment);
                        androidx.navigation.NavBackStackEntry holder = navController.getCurrentBackStackEntry();
                        if (holder != null) {
                            androidx.lifecycle.SavedStateHandle savedState = holder.getSavedStateHandle();
                            if (savedState != null) {
                                savedState.remove("lbs_map_search_result");
                            }
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }

                case 7: {
                    LbsMapSearchFragment lbsMapSearchFragment = (LbsMapSearchFragment) this.target;
                    LbsSearchSuggestion it = (LbsSearchSuggestion) p0;
                    // The result goes to the previous back-stack entry, the screen that opened
                    // this search, and uses the key and bundle keys that case 6 reads. If there is
                    // no previous entry, nothing is stored, but popBackStack still runs.
                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(lbsMapSearchFragment);
                    androidx.navigation.NavBackStackEntry holder = navController.getPreviousBackStackEntry();
                    if (holder != null) {
                        androidx.lifecycle.SavedStateHandle savedState = holder.getSavedStateHandle();
                        if (savedState != null) {
                            savedState.set("lbs_map_search_result", androidx.core.os.BundleKt.bundleOf(
                                    new kotlin.Pair[]{new kotlin.Pair("lat", it.latitude), new kotlin.Pair("lon", it.longitude), new kotlin.Pair("title", it.title), new kotlin.Pair("address", it.address), new kotlin.Pair("province", it.province), new kotlin.Pair("city", it.city), new kotlin.Pair("district", it.district)}));
                        }
                    }
                    // Popping after the result is stored means the map screen already has the
                    // bundle in its saved state when it becomes current again.
                    navController.popBackStack();
                    return kotlin.Unit.INSTANCE;
                }

                case 9: {
                    PhonebookContactsFragment phonebookContactsFragment = (PhonebookContactsFragment) this.target;
                    Contact contact = (Contact) p0;
                    PhonebookContactsViewModel viewModel2 = phonebookContactsFragment.getViewModel();
                    // contactsById is kept in step with selectedIds. A contact is present in the
                    // map exactly when its id is selected, so deselecting removes both entries.
                    LinkedHashMap linkedHashMap = viewModel2.contactsById;
                    if (!viewModel2.selectedIds.add(contact.id)) {
                        viewModel2.selectedIds.remove(contact.id);
                        linkedHashMap.remove(Long.valueOf(contact.id));
                    } else {
                        linkedHashMap.put(contact.id, contact);
                    }
                    // publishUiState runs after every toggle, whichever branch was taken.
                    viewModel2.publishUiState();
                    return kotlin.Unit.INSTANCE;
                }

                case 10: {
                    DefaultSmsTemplatePickerFragment defaultSmsTemplatePickerFragment = (DefaultSmsTemplatePickerFragment) this.target;
                    SmsTemplate template = (SmsTemplate) p0;
                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(defaultSmsTemplatePickerFragment);
                    androidx.navigation.NavBackStackEntry holder = navController.getPreviousBackStackEntry();
                    if (holder != null) {
                        androidx.lifecycle.SavedStateHandle savedState = holder.getSavedStateHandle();
                        if (savedState != null) {
                            // Only the template body is handed back, under
                            // sms_picker_template_body on the previous entry. If there is no
                            // previous entry, the body is dropped, but navigateUp still runs.
                            savedState.set("sms_picker_template_body", template.body);
                        }
                    }
                    navController.navigateUp();
                    return kotlin.Unit.INSTANCE;
                }

                case 11: {
                    SmsToNumberFragment smsToNumberFragment = (SmsToNumberFragment) this.target;
                    String it = (String) p0;
                    // Works like case 3, but for a raw phone number string, and uses
                    // GroupFlowAction kind 4 with this fragment as context.
                    AppHelpersKt.showRemoveNumberSheet(smsToNumberFragment, new GroupFlowAction(4, smsToNumberFragment, it));
                    return kotlin.Unit.INSTANCE;
                }

                case 12: {
                    SupportFragment supportFragment = (SupportFragment) this.target;
                    TicketSummary it = (TicketSummary) p0;
                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(supportFragment);
                    // The summary's id travels to the detail screen as the ticketId argument of
                    // that navigation action.
                    navController.navigate(R.id.action_supportFragment_to_ticketDetailFragment, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("ticketId", it.id)}), null);
                    return kotlin.Unit.INSTANCE;
                }

                case 13: {
                    TicketDetailFragment ticketDetailFragment = (TicketDetailFragment) this.target;
                    TicketAttachment attachment = (TicketAttachment) p0;
                    // The work runs in the view lifecycle scope, so it belongs to the fragment's
                    // current view rather than to the fragment object.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(ticketDetailFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new j0_2(attachment, ticketDetailFragment, null, 1));
                    return kotlin.Unit.INSTANCE;
                }

                case 15: {
                    RegisterFragment registerFragment = (RegisterFragment) this.target;
                    RegisterPlanOption plan = (RegisterPlanOption) p0;
                    SmsSetupViewModel viewModel = registerFragment.getViewModel();
                    // stateFlow is shared with other writers of the form. The loop below
                    // recomputes the update from whatever value is current on each attempt.
                    kotlinx.coroutines.flow.MutableStateFlow state = viewModel.stateFlow;
                    Object current;
                    RegisterFormUiState updated;
                    // Retry until the state update is applied atomically.
                    do {
                        current = state.getValue();
                        RegisterFormUiState form = (RegisterFormUiState) current;
                        String title = plan.title;
                        // The plan subtitle is appended in parentheses only when it is not blank.
                        // For example, title "Gold" with subtitle "Yearly" gives "Gold (Yearly)",
                        // and with subtitle "" it gives "Gold".
                        if (!kotlin.text.StringsKt.isBlank(plan.subtitle)) {
                            title = title + " (" + plan.subtitle + ")";
                        }
                        // The price number is formatted with the fa-IR locale's digit and grouping
                        // rules before it is inserted into the localized price template string.
                        NumberFormat numberInstance = NumberFormat.getNumberInstance(new Locale("fa", "IR"));
                        String price = viewModel.context.getString(R.string.auth_register_plan_price_template, numberInstance.format(plan.price));
                        // plan.id, the composed title and the formatted price are passed into the
                        // form copy, and fieldErrors is rebuilt from the current errors through
                        // its own copy$default call.
                        updated = RegisterFormUiState.copy$default(form, null, false, null, false, plan.id, title, price, null, null, null, null,
                                null, RegisterFieldErrors.copy$default(form.fieldErrors, 62), 0, 12175);
                    } while (!state.compareAndSet(current, updated));
                    return kotlin.Unit.INSTANCE;
                }

                case 17: {
                    PhoneLine phoneLine = (PhoneLine) this.target;
                    MiteTroSettings it = (MiteTroSettings) p0;
                    // Returns a new settings object built with copy$default from the incoming one,
                    // with the captured phone line's number supplied as the second argument. The
                    // incoming object is not modified in place.
                    return MiteTroSettings.copy$default(it, null, phoneLine.number, false, false, false, null, null, null, null, null, null, null,
                            null, null, 0, false, null, null, false, 0L, null, 4194301);
                }

                case 18: {
                    DuplicatePolicy duplicatePolicy = (DuplicatePolicy) this.target;
                    MiteTroSettings it = (MiteTroSettings) p0;
                    // Same copy pattern as case 17, with the captured duplicate policy supplied in
                    // its own argument position.
                    return MiteTroSettings.copy$default(it, null, null, false, false, false, null, null, null, null, null,
                            null, null, null, null, 0, false, duplicatePolicy, null, false, 0L, null, 4063231);
                }

                case 19: {
                    SchedulingMode schedulingMode = (SchedulingMode) this.target;
                    MiteTroSettings it = (MiteTroSettings) p0;
                    // Same copy pattern, with the captured scheduling mode supplied.
                    return MiteTroSettings.copy$default(it, null, null, false, false, false, null, null, null, null, null,
                            null, schedulingMode, null, null, 0, false, null, null, false, 0L, null, 4190207);
                }

                case 20: {
                    SimMode simMode = (SimMode) this.target;
                    MiteTroSettings it = (MiteTroSettings) p0;
                    // Same copy pattern, with the captured SIM mode supplied.
                    return MiteTroSettings.copy$default(it, null, null, false, false, false, null, null, null, null, null,
                            null, null, null, null, 0, false, null, simMode, false, 0L, null, 3932159);
                }

                case 21: {
                    MiteTroScheduledEditFragment miteTroScheduledEditFragment = (MiteTroScheduledEditFragment) this.target;
                    Bundle bundle = (Bundle) p0;
                    String string = bundle.getString("code");
                    if (string == null) {
                        string = "";
                    }
                    // The code is trimmed before it is checked. A code made only of spaces
                    // therefore counts as empty, and the fragment's current pattern is left
                    // unchanged.
                    String trim = kotlin.text.StringsKt.trim((CharSequence) string).toString();
                    String string2 = bundle.getString("body");
                    if (string2 == null) {
                        string2 = "";
                    }
                    // pattern and patternText are assigned before setPatternText is called. The
                    // body is used as-is, even when it is empty, as long as the code is non-empty.
                    if (trim.length() > 0) {
                        miteTroScheduledEditFragment.pattern = trim;
                        miteTroScheduledEditFragment.patternText = string2;
                        miteTroScheduledEditFragment.setPatternText(string2, trim);
                    }
                    // The pick-result key is cleared from the current entry whether or not the
                    // code was accepted, so an empty result is also consumed.
                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(miteTroScheduledEditFragment);
                    androidx.navigation.NavBackStackEntry holder = navController.getCurrentBackStackEntry();
                    if (holder != null) {
                        androidx.lifecycle.SavedStateHandle savedState = holder.getSavedStateHandle();
                        if (savedState != null) {
                            savedState.remove("call_thanks_pattern_pick_result");
                        }
                    }
                    return kotlin.Unit.INSTANCE;
                }

                case 22: {
                    SoldeBexSettingsFragment soldeBexSettingsFragment = (SoldeBexSettingsFragment) this.target;
                    PhoneLine line = (PhoneLine) p0;
                    SoldeBexViewModel viewModel = soldeBexSettingsFragment.getViewModel();
                    // The work runs in the view model's scope, so it is tied to the view model
                    // rather than to the fragment's view.
                    coroutines.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, new LaunchedTask(viewModel, line, null, 2), 3);
                    return kotlin.Unit.INSTANCE;
                }

                case 24: {
                    GroupDao smsGroupDao = (GroupDao) this.target;
                    androidx.sqlite.SQLiteConnection db = (androidx.sqlite.SQLiteConnection) p0;
                    // Groups are read newest-updated first, and the returned list keeps that
                    // order.
                    androidx.sqlite.SQLiteStatement supportCursor = db.prepare("SELECT * FROM sms_groups ORDER BY updatedAtMillis DESC");
                    try {
                        int idIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(supportCursor, "id");
                        int titleIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(supportCursor, "title");
                        int createdIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(supportCursor, "createdAtMillis");
                        int updatedIndex = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(supportCursor, "updatedAtMillis");
                        androidx.collection.LongSparseArray membersByGroup = new androidx.collection.LongSparseArray();
                        // The first pass over the rows only collects distinct group ids, each with
                        // an empty list. An id seen twice keeps its first list.
                        while (supportCursor.step()) {
                            long groupId = supportCursor.getLong(idIndex);
                            if (membersByGroup.indexOfKey(groupId) >= 0) {
                                continue;
                            }
                            membersByGroup.put(groupId, new ArrayList());
                        }
                        // reset rewinds the statement so the same rows can be read a second time
                        // after fetchMembers has filled the member lists for every collected id.
                        supportCursor.reset();
                        smsGroupDao.fetchMembers(db, membersByGroup);
                        ArrayList arrayList = new ArrayList();
                        while (supportCursor.step()) {
                            long groupId = supportCursor.getLong(idIndex);
                            String title = supportCursor.getText(titleIndex);
                            long createdAt = supportCursor.getLong(createdIndex);
                            long updatedAt = supportCursor.getLong(updatedIndex);
                            SmsGroupEntity smsGroupEntity = new SmsGroupEntity(groupId, createdAt, updatedAt, title);
                            // Every id was registered during the first pass. A missing list
                            // therefore means the map was changed in between, and that case throws
                            // instead of producing a group without members.
                            Object members = membersByGroup.get(supportCursor.getLong(idIndex));
                            if (members == null) {
                                throw new IllegalStateException("Required value was null.");
                            }
                            arrayList.add(new SmsGroupWithMembers(smsGroupEntity, (List) members));
                        }
                        // An empty table yields an empty list. The statement is closed in finally
                        // on both normal return and exception.
                        return arrayList;
                    } finally {
                        supportCursor.close();
                    }
                }

                case 26: {
                    InboxFragment inboxFragment = (InboxFragment) this.target;
                    String it = (String) p0;
                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(inboxFragment);
                    Bundle bundle = new Bundle();
                    // The tapped address becomes the only recipient, and from_contacts is false
                    // because the number did not come from the contacts picker.
                    bundle.putStringArray("recipients", new String[]{it});
                    bundle.putBoolean("from_contacts", false);
                    navController.navigate(R.id.action_inboxFragment_to_smsComposeFragment, bundle, null);
                    return kotlin.Unit.INSTANCE;
                }

                case 27: {
                    ProfileContactsSyncFragment profileContactsSyncFragment = (ProfileContactsSyncFragment) this.target;
                    Bundle bundle = (Bundle) p0;
                    // 0 is the default, so an absent id gives 0. Only a positive id is accepted: a
                    // bundle with id 0 or a negative id changes nothing and leaves the result key
                    // in place.
                    long j = bundle.getLong("picked_phonebook_id", 0);
                    if (j > 0) {
                        String string = bundle.getString("picked_phonebook_title");
                        if (string == null) {
                            string = "";
                        }
                        kotlinx.coroutines.flow.MutableStateFlow state = profileContactsSyncFragment.getViewModel().getState();
                        // The picked id and title are written into the current sync UI state
                        // through copy. A missing title becomes an empty string.
                        state.setValue(ProfileContactsSyncUiState.copy((ProfileContactsSyncUiState) state.getValue(), j, string, false, 4));
                        androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(profileContactsSyncFragment);
                        // Unlike cases 6 and 21, the entry is looked up by destination id rather
                        // than taken as the current entry, and the key is removed only after a
                        // valid pick.
                        androidx.navigation.NavBackStackEntry entry = navController.getBackStackEntry(R.id.profileContactsSyncFragment);
                        androidx.lifecycle.SavedStateHandle savedState = entry.getSavedStateHandle();
                        savedState.remove("picked_phonebook_result");
                    }
                    return kotlin.Unit.INSTANCE;
                }

                default: {
                    ProfileFragment profileFragment = (ProfileFragment) this.target;
                    ProfileMenuKey it = (ProfileMenuKey) p0;
                    // Reached by every kind that has no case above. The menu key and the fragment
                    // go into a LaunchedTask of kind 19, which runs in the view lifecycle scope.
                    coroutines.CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(profileFragment.getViewLifecycleOwner()), null, new LaunchedTask(profileFragment, it, null, 19), 3);
                    return kotlin.Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Whatever invoke throws, including checked exceptions, propagates as the same object,
            // with no wrapper exception. sneakyThrow never returns normally; its RuntimeException
            // return type only lets this line be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and has no effect at run time, so the original throwable
        // itself is thrown.
        throw (T) thrown;
    }

    /**
     * Selects the switch branch in invoke. Values without a branch use the ProfileFragment
     * default.
     */
    public final int kind;
    /**
     * Holds the per-kind context: a fragment, a view model, a DAO, a phone line, or a
     * MiteTroSettings enum value, depending on kind.
     */
    public final Object target;
}
