/*
 * Renders UI state objects into fragment views, one collector per screen, with an integer type
 * choosing which screen it serves. A flow delivers each new state to emit, which casts the state
 * and the held fragment to the pair that matches the type and then writes visibility, enabled
 * flags, labels and list contents straight into that fragment's binding. No state is kept between
 * emissions apart from the two final fields, so each call redraws its screen entirely from the
 * incoming value. getFunctionDelegate maps the same type onto a reference to the fragment's render
 * method, and equals and hashCode compare renderers through that reference.
 */
package app.flow;

import android.view.View;
import android.text.Editable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.soldebex.SoldeBexFragment;
import com.taldetor.sms.ui.soldebex.SoldeBexSettingsFragment;
import com.taldetor.sms.ui.profile.ProfileContactsSyncFragment;
import com.taldetor.sms.ui.sms.bulk.BulkSmsFragment;
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment;
import com.taldetor.sms.ui.sms.lbs.LbsMapSearchFragment;
import com.taldetor.sms.ui.sms.lbs.LbsRequestsFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebooksFragment;
import com.taldetor.sms.ui.sms.tonumber.SmsToNumberFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.mitetro.MiteTroDbMapper;

import app.soldebex.ui.SoldeBexUiState;

import app.contacts.ContactItem;
import contacts.PermissionStatus;
import app.contacts.ContactsUiState;

import binding.LbsDetailBinding;

import app.lbs.ContentState;
import app.lbs.ErrorResult;
import app.lbs.LbsMapSearchUiState;
import app.lbs.LoadState;
import app.lbs.Loading;

import app.regions.Bank;
import app.regions.Region;

import app.phonebook.PhonebookContactsUiState;
import app.phonebook.PhonebookManageUiState;
import app.phonebook.PhonebookRowAdapter;
import app.phonebook.PhonebooksUiState;

import app.profile.ProfileContactsSyncUiState;

import app.sms.ui.AmountTextWatcher;

import sms.tonumber.ui.SmsToNumberState;

import app.ui.BulkSmsBinding;
import app.ui.DetailScreenBinding;
import app.ui.SettingsScreenBinding;
import app.ui.ToolbarBinding;

import app.util.AppUtils;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Serves eleven screens from one class: types 0 to 9 each have their own branch, and any other
 * type value falls through to the profile contacts sync branch.
 */
public final class StateRenderer implements FlowCollector, FunctionAdapter {
    /**
     * The screen being drawn; each branch casts it to the one fragment class it expects, so a type
     * paired with the wrong fragment throws ClassCastException on the first emission.
     */
    public final Fragment fragment;
    /**
     * Selects both the emit branch and the render reference returned by getFunctionDelegate, so
     * the two switches must list the same fragment for each value.
     */
    public final int type;

    public StateRenderer(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        int renderType = this.type;
        // Fallback label shared by the phonebook list and settings branches; each of them
        // overwrites it only when the state carries a non-null string.
        String text = "";
        Unit unit = Unit.INSTANCE;
        Fragment fragment = this.fragment;
        switch (renderType) {
            case 0:
                // Bulk SMS screen: the province, city and bank pickers form a cascade in which
                // each button is enabled only once the choice before it has been made and its own
                // options have loaded.
                BulkSmsState bulkSmsUiState = (BulkSmsState) value;
                BulkSmsFragment bulkSmsFragment = (BulkSmsFragment) fragment;
                // selectedProvince lands in toProvince and selectedCity in fromProvince, so
                // fromProvince is the city choice in everything below.
                Region toProvince = bulkSmsUiState.selectedProvince;
                Region fromProvince = bulkSmsUiState.selectedCity;
                Bank selectedBank = bulkSmsUiState.selectedBank;
                // A load in progress for any one of the three lists marks the whole form busy.
                boolean busy = false;
                if (bulkSmsUiState.loadingProvinces || bulkSmsUiState.loadingCities || bulkSmsUiState.loadingBanks) {
                    busy = true;
                }
                // While busy, the spinner shows and the form is dimmed to 40% opacity rather than
                // hidden, so the earlier selections stay readable.
                BulkSmsBinding binding = bulkSmsFragment.binding;
                ((CircularProgressIndicator) binding.statusView).setVisibility(busy ? View.VISIBLE : View.GONE);
                ((NestedScrollView) binding.listContainer).setAlpha(busy ? 0.4f : 1.0f);
                // The province button needs a finished province load and at least one province;
                // XOR with true simply negates isEmpty.
                BulkSmsBinding binding2 = bulkSmsFragment.binding;
                ((MaterialButton) binding2.actionView).setEnabled(!bulkSmsUiState.loadingProvinces && (bulkSmsUiState.provinces.isEmpty() ^ true));
                BulkSmsBinding binding3 = bulkSmsFragment.binding;
                // Picker buttons show the chosen item's name, or a prompt string resource when
                // nothing is chosen.
                if (toProvince != null) {
                    ((MaterialButton) binding3.actionView).setText(toProvince.name);
                } else {
                    ((MaterialButton) binding3.actionView).setText(R.string.bulk_sms_select_province);
                }
                BulkSmsBinding binding4 = bulkSmsFragment.binding;
                // The city button stays disabled until a province is chosen and a non-empty city
                // list has finished loading.
                binding4.secondaryButton.setEnabled((toProvince == null || bulkSmsUiState.loadingCities || bulkSmsUiState.cities.isEmpty()) ? false : true);
                BulkSmsBinding binding5 = bulkSmsFragment.binding;
                if (fromProvince != null) {
                    binding5.secondaryButton.setText(fromProvince.name);
                } else {
                    binding5.secondaryButton.setText(R.string.bulk_sms_select_city);
                }
                BulkSmsBinding binding6 = bulkSmsFragment.binding;
                boolean banksEnabled = false;
                // The bank button follows the same rule one level down: it needs a chosen city and
                // a loaded, non-empty bank list.
                if ((fromProvince == null || bulkSmsUiState.loadingBanks || bulkSmsUiState.banks.isEmpty()) ? false : true) {
                    banksEnabled = true;
                }
                binding6.actionButton.setEnabled(banksEnabled);
                BulkSmsBinding binding7 = bulkSmsFragment.binding;
                if (selectedBank != null) {
                    binding7.actionButton.setText(selectedBank.name);
                } else {
                    binding7.actionButton.setText(R.string.bulk_sms_select_bank);
                }
                // The capacity line is shown only when the chosen bank has a positive capacity; a
                // capacity of 0 or below, or no bank at all, hides it. Capacity 12500, for
                // example, is passed through formatIntWithSeparators into the format string.
                if (selectedBank == null || selectedBank.capacity <= 0) {
                    ((MaterialTextView) bulkSmsFragment.binding.infoView).setVisibility(View.GONE);
                } else {
                    ((MaterialTextView) bulkSmsFragment.binding.infoView).setVisibility(View.VISIBLE);
                    ((MaterialTextView) bulkSmsFragment.binding.infoView).setText(bulkSmsFragment.getString(R.string.bulk_sms_bank_capacity_format, AppUtils.formatIntWithSeparators(selectedBank.capacity)));
                }
                // The row range fields are synced only when their watchers exist; syncField
                // receives the watcher together with the field and the state value.
                AmountTextWatcher amountTextWatcher = bulkSmsFragment.rowFromWatcher;
                if (amountTextWatcher != null) {
                    BulkSmsFragment.syncField((TextInputEditText) bulkSmsFragment.binding.rowFromField, amountTextWatcher, bulkSmsUiState.rowFrom);
                }
                AmountTextWatcher amountTextWatcher2 = bulkSmsFragment.rowToWatcher;
                if (amountTextWatcher2 != null) {
                    BulkSmsFragment.syncField((TextInputEditText) bulkSmsFragment.binding.rowToField, amountTextWatcher2, bulkSmsUiState.rowTo);
                    return unit;
                }
                return unit;
            case 1:
                // Device contacts picker: what shows depends on the permission status combined
                // with the loading flag.
                ContactsUiState contactsUiState = (ContactsUiState) value;
                SmsContactsFragment smsContactsFragment = (SmsContactsFragment) fragment;
                PermissionStatus permissionStatus = contactsUiState.permission;
                boolean loadingContacts = contactsUiState.loading;
                int selectedCount = contactsUiState.selectedCount;
                List list = contactsUiState.contacts;
                // Denied shows only the permission empty view. A status that is neither Denied nor
                // Granted shows the loading container while loading and otherwise leaves the list,
                // the empty title and the container all hidden.
                boolean denied = permissionStatus == PermissionStatus.Denied;
                SettingsScreenBinding settingsScreenBinding = smsContactsFragment.getBinding();

                ((LinearLayout) settingsScreenBinding.emptyView).setVisibility(denied ? View.VISIBLE : View.GONE);
                SettingsScreenBinding settingsScreenBinding2 = smsContactsFragment.getBinding();

                // The loading container shows only while loading and not denied.
                settingsScreenBinding2.container.setVisibility((denied || !loadingContacts) ? View.GONE : View.VISIBLE);
                boolean granted = contactsUiState.permission == PermissionStatus.Granted;
                // The list and its empty message both require Granted and not loading; whether the
                // list is empty then decides which one of the two appears.
                boolean showList = granted && !loadingContacts;
                SettingsScreenBinding settingsScreenBinding3 = smsContactsFragment.getBinding();

                settingsScreenBinding3.recyclerView.setVisibility((showList && !list.isEmpty()) ? View.VISIBLE : View.GONE);
                SettingsScreenBinding settingsScreenBinding4 = smsContactsFragment.getBinding();

                settingsScreenBinding4.titleView.setVisibility((showList && list.isEmpty()) ? View.VISIBLE : View.GONE);
                SettingsScreenBinding settingsScreenBinding5 = smsContactsFragment.getBinding();

                ((TextInputLayout) settingsScreenBinding5.nameField).setEnabled(granted);
                SettingsScreenBinding settingsScreenBinding6 = smsContactsFragment.getBinding();

                ((MaterialButton) settingsScreenBinding6.resetButton).setVisibility(smsContactsFragment.hidesSelectionActions() ? View.GONE : View.VISIBLE);
                SettingsScreenBinding settingsScreenBinding7 = smsContactsFragment.getBinding();

                ((MaterialButton) settingsScreenBinding7.menuButton).setVisibility(smsContactsFragment.hidesSelectionActions() ? View.GONE : View.VISIBLE);
                SettingsScreenBinding settingsScreenBinding8 = smsContactsFragment.getBinding();

                ((MaterialButton) settingsScreenBinding8.resetButton).setEnabled((smsContactsFragment.hidesSelectionActions() || !granted || list.isEmpty()) ? false : true);
                SettingsScreenBinding settingsScreenBinding9 = smsContactsFragment.getBinding();

                ((MaterialButton) settingsScreenBinding9.menuButton).setEnabled((smsContactsFragment.hidesSelectionActions() || !granted || selectedCount <= 0) ? false : true);
                SettingsScreenBinding settingsScreenBinding10 = smsContactsFragment.getBinding();

                // Continue is enabled by the selection count alone, whatever the permission or
                // loading state.
                settingsScreenBinding10.saveButton.setEnabled(selectedCount > 0);
                SettingsScreenBinding settingsScreenBinding11 = smsContactsFragment.getBinding();

                ((MaterialButton) settingsScreenBinding11.menuButton).setText(contactsUiState.showSelectedOnly ? smsContactsFragment.getString(R.string.sms_contacts_show_all) : smsContactsFragment.getString(R.string.sms_contacts_show_selected));
                // true only when the list is not empty and every contact is selected
                boolean allContactsSelected = false;
                // The loop stops at the first unselected contact, so the button reads deselect-all
                // only when every contact is selected. An empty list keeps the flag false, so it
                // reads select-all.
                if (!list.isEmpty()) {
                    allContactsSelected = true;
                    for (Object contact : list) {
                        if (!((ContactItem) contact).selected) {
                            allContactsSelected = false;
                            break;
                        }
                    }
                }

                SettingsScreenBinding settingsScreenBinding12 = smsContactsFragment.getBinding();

                ((MaterialButton) settingsScreenBinding12.resetButton).setText(allContactsSelected ? smsContactsFragment.getString(R.string.sms_contacts_deselect_all) : smsContactsFragment.getString(R.string.sms_contacts_select_all));
                // The count is converted once and reused for both the hint and the continue label;
                // a count of 0 switches the continue label to the plain string with no number.
                String persianDigits = AppUtils.toPersianDigits(String.valueOf(selectedCount));
                SettingsScreenBinding settingsScreenBinding13 = smsContactsFragment.getBinding();

                settingsScreenBinding13.hintView.setText(smsContactsFragment.getString(R.string.sms_contacts_selected_count, persianDigits));
                SettingsScreenBinding settingsScreenBinding14 = smsContactsFragment.getBinding();

                settingsScreenBinding14.saveButton.setText(selectedCount > 0 ? smsContactsFragment.getString(R.string.sms_contacts_continue_with_count, persianDigits) : smsContactsFragment.getString(R.string.sms_contacts_continue));
                // The adapter receives the list after the controls are updated; the list is the
                // contacts field as delivered in the state.
                smsContactsFragment.adapter.submitList(list);
                String message = contactsUiState.message;
                // A non-null message is handed, together with the root view and 0, to an external
                // helper. Any later emission that still carries the same message makes the same
                // call again.
                if (message != null) {
                    SettingsScreenBinding settingsScreenBinding15 = smsContactsFragment.getBinding();

                    androidx.datastore.preferences.protobuf.c_2.u(settingsScreenBinding15.root, message, 0);
                    return unit;
                }
                return unit;
            case 2:
                // Map search results: the adapter gets the results before any indicator is
                // changed.
                LbsMapSearchUiState lbsMapSearchUiState = (LbsMapSearchUiState) value;
                LbsMapSearchFragment lbsMapSearchFragment = (LbsMapSearchFragment) fragment;
                ListAdapter resultsAdapter = lbsMapSearchFragment.adapter;
                List results = lbsMapSearchUiState.results;
                Boolean failed = lbsMapSearchUiState.failed;
                resultsAdapter.submitList(results);
                LbsDetailBinding lbsDetailBinding = lbsMapSearchFragment.binding;
                boolean searching = lbsMapSearchUiState.loading;
                ((CircularProgressIndicator) lbsDetailBinding.phonebookButton).setVisibility(searching ? View.VISIBLE : View.GONE);
                ((MaterialTextView) lbsDetailBinding.phonebookValueView).setVisibility(Intrinsics.areEqual(failed, Boolean.TRUE) && !searching ? View.VISIBLE : View.GONE);
                MaterialTextView materialTextView = (MaterialTextView) lbsDetailBinding.patternValueView;

                // The no-results text needs a finished, non-failed search on a trimmed query of at
                // least two characters plus an empty result list. A query of " a " trims to length
                // 1 and keeps it hidden.
                boolean showNoResults = !searching && !Intrinsics.areEqual(failed, Boolean.TRUE) && kotlin.text.StringsKt.trim(lbsMapSearchUiState.query).toString().length() >= 2;
                materialTextView.setVisibility((showNoResults && lbsMapSearchUiState.results.isEmpty()) ? View.VISIBLE : View.GONE);
                return unit;
            case 3:
                // Requests list driven by a three-way load state: Loading, ContentState or
                // ErrorResult, each of which sets all four panels itself.
                LoadState loadState = (LoadState) value;
                LbsRequestsFragment lbsRequestsFragment = (LbsRequestsFragment) fragment;
                // Loading is a singleton compared by equality. It shows only the full loading
                // container, hiding the list, the error panel and the load-more bar.
                if (Intrinsics.areEqual(loadState, Loading.INSTANCE)) {
                    SettingsScreenBinding settingsScreenBinding16 = lbsRequestsFragment.binding;

                    settingsScreenBinding16.container.setVisibility(View.VISIBLE);
                    SettingsScreenBinding settingsScreenBinding17 = lbsRequestsFragment.binding;

                    ((SwipeRefreshLayout) settingsScreenBinding17.menuButton).setVisibility(View.GONE);
                    SettingsScreenBinding settingsScreenBinding18 = lbsRequestsFragment.binding;

                    ((LinearLayout) settingsScreenBinding18.emptyView).setVisibility(View.GONE);
                    SettingsScreenBinding settingsScreenBinding19 = lbsRequestsFragment.binding;

                    ((LinearProgressIndicator) settingsScreenBinding19.resetButton).setVisibility(View.GONE);
                } else if (loadState instanceof ContentState) {
                    // Content hides the loading and error panels and shows the swipe layout, whose
                    // refresh spinner follows isRefreshing.
                    SettingsScreenBinding settingsScreenBinding20 = lbsRequestsFragment.binding;

                    settingsScreenBinding20.container.setVisibility(View.GONE);
                    SettingsScreenBinding settingsScreenBinding21 = lbsRequestsFragment.binding;

                    ((LinearLayout) settingsScreenBinding21.emptyView).setVisibility(View.GONE);
                    SettingsScreenBinding settingsScreenBinding22 = lbsRequestsFragment.binding;

                    ((SwipeRefreshLayout) settingsScreenBinding22.menuButton).setVisibility(View.VISIBLE);
                    SettingsScreenBinding settingsScreenBinding23 = lbsRequestsFragment.binding;
                    ContentState contentState = (ContentState) loadState;
                    List requests = contentState.items;
                    ((SwipeRefreshLayout) settingsScreenBinding23.menuButton).setRefreshing(contentState.isRefreshing);
                    SettingsScreenBinding settingsScreenBinding24 = lbsRequestsFragment.binding;

                    ((LinearProgressIndicator) settingsScreenBinding24.resetButton).setVisibility(contentState.isLoadingMore ? View.VISIBLE : View.GONE);
                    // The callback runs after the adapter has committed the new list, so the
                    // scroll to the top lands on the new items. pendingRefresh is cleared first,
                    // so only the first commit after it is set scrolls.
                    lbsRequestsFragment.adapter.submitList(requests, () -> { if (lbsRequestsFragment.pendingRefresh) { lbsRequestsFragment.pendingRefresh = false; lbsRequestsFragment.binding.recyclerView.scrollToPosition(0); } });
                    SettingsScreenBinding settingsScreenBinding25 = lbsRequestsFragment.binding;

                    // The empty hint sits inside the content state, so an empty result still shows
                    // the swipe layout.
                    settingsScreenBinding25.hintView.setVisibility(requests.isEmpty() ? View.VISIBLE : View.GONE);
                    SettingsScreenBinding settingsScreenBinding26 = lbsRequestsFragment.binding;

                    // Active and total counts are both passed through formatIntWithSeparators.
                    settingsScreenBinding26.titleView.setText(AppUtils.formatIntWithSeparators(contentState.activeCount));
                    SettingsScreenBinding settingsScreenBinding27 = lbsRequestsFragment.binding;

                    ((MaterialTextView) settingsScreenBinding27.nameField).setText(AppUtils.formatIntWithSeparators(contentState.totalCount));
                    return unit;
                } else if (loadState instanceof ErrorResult) {
                    // Error shows only the error panel, with the message taken from the
                    // ErrorResult.
                    SettingsScreenBinding settingsScreenBinding28 = lbsRequestsFragment.binding;

                    settingsScreenBinding28.container.setVisibility(View.GONE);
                    SettingsScreenBinding settingsScreenBinding29 = lbsRequestsFragment.binding;

                    ((SwipeRefreshLayout) settingsScreenBinding29.menuButton).setVisibility(View.GONE);
                    SettingsScreenBinding settingsScreenBinding30 = lbsRequestsFragment.binding;

                    ((LinearLayout) settingsScreenBinding30.emptyView).setVisibility(View.VISIBLE);
                    SettingsScreenBinding settingsScreenBinding31 = lbsRequestsFragment.binding;

                    ((LinearProgressIndicator) settingsScreenBinding31.resetButton).setVisibility(View.GONE);
                    SettingsScreenBinding settingsScreenBinding32 = lbsRequestsFragment.binding;

                    ((MaterialTextView) settingsScreenBinding32.summaryView).setText(((ErrorResult) loadState).message);
                    return unit;
                } else {
                    // Any LoadState subtype other than these three ends up in this reporter call.
                    errors.ErrorReporter.throwNoWhenBranch();
                    return null;
                }
                return unit;
            case 4:
                // Phonebook contacts picker with paging: visibleContacts feeds the list, while
                // totalSelected counts the selections.
                PhonebookContactsUiState phonebookContactsUiState = (PhonebookContactsUiState) value;
                PhonebookContactsFragment phonebookContactsFragment = (PhonebookContactsFragment) fragment;
                List contacts = phonebookContactsUiState.visibleContacts;
                int selectedContacts = phonebookContactsUiState.totalSelected;
                boolean loadingPhonebook = phonebookContactsUiState.isLoading;
                boolean loadingMoreContacts = phonebookContactsUiState.isLoadingMore;
                FrameLayout frameLayout = (FrameLayout) phonebookContactsFragment.binding.listContainer;
                boolean showOverlay = false;
                // The full overlay appears only while loading with nothing to show yet, so loading
                // later pages keeps the current rows visible under the bottom bar.
                if (loadingPhonebook && contacts.isEmpty()) {
                    showOverlay = true;
                }

                frameLayout.setVisibility(showOverlay ? View.VISIBLE : View.GONE);
                ((LinearProgressIndicator) phonebookContactsFragment.binding.contentView).setVisibility(loadingMoreContacts ? View.VISIBLE : View.GONE);
                ((RecyclerView) phonebookContactsFragment.binding.actionView).setVisibility(contacts.isEmpty() ^ true ? View.VISIBLE : View.GONE);
                ((MaterialTextView) phonebookContactsFragment.binding.infoView).setVisibility((!phonebookContactsUiState.isLoading && !loadingMoreContacts && contacts.isEmpty()) ? View.VISIBLE : View.GONE);
                phonebookContactsFragment.binding.actionButton.setEnabled(selectedContacts > 0);
                // Select-all is enabled by the visible list having rows, and continue by at least
                // one selection.
                phonebookContactsFragment.binding.secondaryButton.setEnabled(contacts.isEmpty() ^ true);
                ((MaterialButton) phonebookContactsFragment.binding.toggleButton).setEnabled(selectedContacts > 0);
                String persianDigits2 = AppUtils.toPersianDigits(String.valueOf(selectedContacts));
                ((MaterialTextView) phonebookContactsFragment.binding.rowToField).setText(phonebookContactsFragment.getString(R.string.sms_contacts_selected_count, persianDigits2));
                phonebookContactsFragment.binding.actionButton.setText(selectedContacts > 0 ? phonebookContactsFragment.getString(R.string.sms_contacts_continue_with_count, persianDigits2) : phonebookContactsFragment.getString(R.string.sms_contacts_continue));
                // true only when the list is not empty and every contact is selected
                boolean allSelected = false;
                // The check covers only the visible contacts, while the counts use totalSelected.
                // In show-selected-only mode with every visible contact selected, the button reads
                // deselect-all.
                if (!contacts.isEmpty()) {
                    allSelected = true;
                    for (Object phonebookContactUi : contacts) {
                        if (!((app.phonebook.ContactItem) phonebookContactUi).isSelected) {
                            allSelected = false;
                            break;
                        }
                    }
                }

                phonebookContactsFragment.binding.secondaryButton.setText(allSelected ? phonebookContactsFragment.getString(R.string.sms_contacts_deselect_all) : phonebookContactsFragment.getString(R.string.sms_contacts_select_all));
                ((MaterialButton) phonebookContactsFragment.binding.toggleButton).setText(phonebookContactsUiState.showSelectedOnly ? phonebookContactsFragment.getString(R.string.sms_contacts_show_all) : phonebookContactsFragment.getString(R.string.sms_contacts_show_selected));
                // The adapter receives the same visible list that the checks above used.
                phonebookContactsFragment.adapter.submitList(contacts);
                return unit;
            case 5:
                // Phonebook editor: the title and the three text inputs are synced from the state
                // before any lock or list handling.
                PhonebookManageUiState phonebookManageUiState = (PhonebookManageUiState) value;
                PhonebookManageFragment phonebookManageFragment = (PhonebookManageFragment) fragment;
                DetailScreenBinding detailScreenBinding = phonebookManageFragment.binding;

                detailScreenBinding.statusView.setText(phonebookManageUiState.phonebookTitle);
                PhonebookManageFragment.syncField(phonebookManageFragment.binding.noteInput, phonebookManageUiState.phoneDraft);
                PhonebookManageFragment.syncField((TextInputEditText) phonebookManageFragment.binding.loadingView, phonebookManageUiState.searchQuery);
                PhonebookManageFragment.syncField((TextInputEditText) phonebookManageFragment.binding.infoCard, phonebookManageUiState.nameDraft);
                List members = phonebookManageUiState.contacts;
                List visibleMembers = phonebookManageUiState.visibleContacts;
                boolean saving = phonebookManageUiState.isBusy;
                boolean loadingMembers = phonebookManageUiState.isLoadingContacts;
                boolean loadingMoreMembers = phonebookManageUiState.isLoadingMore;
                boolean importing = phonebookManageUiState.isExcelWorking;
                // Saving, loading members or Excel work each lock the screen: four controls are
                // disabled and the overlay appears.
                boolean locked = saving || loadingMembers || importing;
                DetailScreenBinding detailScreenBinding2 = phonebookManageFragment.binding;

                detailScreenBinding2.openButton.setEnabled(!locked);
                DetailScreenBinding detailScreenBinding3 = phonebookManageFragment.binding;

                detailScreenBinding3.addButton.setEnabled(!locked);
                DetailScreenBinding detailScreenBinding4 = phonebookManageFragment.binding;

                detailScreenBinding4.clearButton.setEnabled(!locked);
                DetailScreenBinding detailScreenBinding5 = phonebookManageFragment.binding;

                ((ImageButton) detailScreenBinding5.contentView).setEnabled(!locked);
                DetailScreenBinding detailScreenBinding6 = phonebookManageFragment.binding;

                ((FrameLayout) detailScreenBinding6.errorContainer).setVisibility(locked ? View.VISIBLE : View.GONE);
                boolean empty = visibleMembers.isEmpty();
                DetailScreenBinding detailScreenBinding7 = phonebookManageFragment.binding;

                // The empty view needs no loading of either kind and no import in progress, so it
                // never flashes while work is still running.
                detailScreenBinding7.targetView.setVisibility((!loadingMembers && !loadingMoreMembers && empty && !importing) ? View.VISIBLE : View.GONE);
                DetailScreenBinding detailScreenBinding8 = phonebookManageFragment.binding;

                ((RecyclerView) detailScreenBinding8.listView).setVisibility(empty ? View.GONE : View.VISIBLE);
                DetailScreenBinding detailScreenBinding9 = phonebookManageFragment.binding;

                ((LinearProgressIndicator) detailScreenBinding9.progressIndicator).setVisibility((loadingMoreMembers && (members.isEmpty() ^ true)) ? View.VISIBLE : View.GONE);
                // The larger of the reported total and the loaded count is used, so the title
                // never shows fewer members than are listed. A total of 0 with 20 loaded shows 20,
                // and a total of 40 with 55 loaded shows 55.
                int max = Math.max(phonebookManageUiState.totalMembers, members.size());
                DetailScreenBinding detailScreenBinding10 = phonebookManageFragment.binding;

                detailScreenBinding10.title.setText(phonebookManageFragment.getString(R.string.phonebook_members_count_format, AppUtils.formatInt(max)));
                // The adapter receives visibleMembers, not the full contacts list.
                phonebookManageFragment.adapter.submitList(visibleMembers);
                return unit;
            case 6:
                // Phonebook list screen: a list error counts only when there are no items to show.
                PhonebooksUiState phonebooksUiState = (PhonebooksUiState) value;
                PhonebooksFragment phonebooksFragment = (PhonebooksFragment) fragment;
                List phonebooks = phonebooksUiState.items;
                boolean loadingPhonebooks = phonebooksUiState.isLoading;
                String errorMessage = phonebooksUiState.listError;
                boolean phonebooksBusy = phonebooksUiState.isCreating;
                // An error that arrives while items exist is ignored here, so the existing items
                // stay on screen.
                boolean hasError = (errorMessage == null || !phonebooks.isEmpty()) ? false : true;
                // Creating always blocks. A load blocks only when the list is empty and there is
                // no error: loading with an empty list and no error blocks, but the same case with
                // an error does not.
                boolean blocking = phonebooksBusy || (loadingPhonebooks && phonebooks.isEmpty() && !hasError);
                ((FrameLayout) phonebooksFragment.binding.progressIndicator).setVisibility(blocking ? View.VISIBLE : View.GONE);
                // The error panel shows for an error with an empty list, and only once loading has
                // stopped.
                phonebooksFragment.binding.copyArea.setVisibility((!hasError || loadingPhonebooks) ? View.GONE : View.VISIBLE);
                TextView subtitleView = phonebooksFragment.binding.hiddenLabel;

                // The error text falls back to the shared default when there is no error.
                if (phonebooksUiState.listError != null) {
                    text = phonebooksUiState.listError;
                }

                subtitleView.setText(text);
                ((RecyclerView) phonebooksFragment.binding.recyclerView).setVisibility((!blocking && !hasError && (phonebooks.isEmpty() ^ true)) ? View.VISIBLE : View.GONE);
                phonebooksFragment.binding.statusText.setVisibility((!blocking && !hasError && phonebooks.isEmpty()) ? View.VISIBLE : View.GONE);
                ((LinearProgressIndicator) phonebooksFragment.binding.progress).setVisibility((phonebooksUiState.isLoadingMore && (phonebooks.isEmpty() ^ true)) ? View.VISIBLE : View.GONE);
                // The okay button is hidden on error and, when shown, is disabled while the screen
                // is blocked.
                phonebooksFragment.binding.okayButton.setVisibility(hasError ? View.GONE : View.VISIBLE);
                phonebooksFragment.binding.okayButton.setEnabled(!blocking);
                ((PhonebookRowAdapter) phonebooksFragment.adapterLazy.getValue()).submitList(phonebooks);
                return unit;
            case 7:
                // Send-to-number screen: the two inputs are written only when their text differs
                // from the state.
                SmsToNumberState sendModeState = (SmsToNumberState) value;
                SmsToNumberFragment smsToNumberFragment = (SmsToNumberFragment) this.fragment;
                // A null Editable becomes null, so any non-null state number counts as different
                // and gets written.
                Editable numberEditable = ((TextInputEditText) smsToNumberFragment.binding.contentView).getText();
                String currentNumber = numberEditable != null ? numberEditable.toString() : null;

                String phoneText = sendModeState.number;
                List rowFromList = sendModeState.numbers;
                String rowFromText = sendModeState.message;
                // Writing only on a difference means that an emission echoing what the user just
                // typed leaves the field untouched; setText would otherwise replace the text,
                // reset the cursor and trigger text watchers again.
                if (!Intrinsics.areEqual(currentNumber, phoneText)) {
                    ((TextInputEditText) smsToNumberFragment.binding.contentView).setText(sendModeState.number);
                }

                Editable messageEditable = ((TextInputEditText) smsToNumberFragment.binding.rowFromField).getText();
                if (!Intrinsics.areEqual(messageEditable != null ? messageEditable.toString() : null, rowFromText)) {
                    ((TextInputEditText) smsToNumberFragment.binding.rowFromField).setText(rowFromText);
                }

                // An empty numbers list disables the second button, shows the empty text and hides
                // the list and the info line.
                boolean noNumbers = rowFromList.isEmpty();

                smsToNumberFragment.binding.secondaryButton.setEnabled(!noNumbers);

                ((MaterialTextView) smsToNumberFragment.binding.rowToField).setVisibility(noNumbers ? View.VISIBLE : View.GONE);

                ((RecyclerView) smsToNumberFragment.binding.listContainer).setVisibility(noNumbers ? View.GONE : View.VISIBLE);

                ((MaterialTextView) smsToNumberFragment.binding.infoView).setVisibility(noNumbers ? View.GONE : View.VISIBLE);

                // The adapter receives the numbers list from the state.
                smsToNumberFragment.adapter.submitList(rowFromList);
                return unit;
            case 8:
                // Customer club screen: setup counts as configured only with a phonebook id and a
                // non-blank pattern.
                SoldeBexUiState soldeBexUiState = (SoldeBexUiState) value;
                SoldeBexFragment soldeBexFragment = (SoldeBexFragment) fragment;
                boolean clubSaving = soldeBexUiState.saving;

                ((FrameLayout) soldeBexFragment.binding.contentView).setVisibility(clubSaving ? View.VISIBLE : View.GONE);
                String clubPattern;
                // pattern is assigned inside the condition, so isBlank runs only after the null
                // check has passed.
                boolean configured = soldeBexUiState.phonebookId != null && (clubPattern = soldeBexUiState.pattern) != null && !kotlin.text.StringsKt.isBlank(clubPattern);
                ((LinearLayout) soldeBexFragment.binding.statusView).setVisibility(configured ? View.GONE : View.VISIBLE);
                ((NestedScrollView) soldeBexFragment.binding.listContainer).setVisibility(configured ? View.VISIBLE : View.GONE);
                ((MaterialButton) ((ToolbarBinding) soldeBexFragment.binding.toolbar).menuButton).setVisibility(configured ? View.VISIBLE : View.GONE);
                // The action button and both inputs need a configured club and no save in
                // progress.
                soldeBexFragment.binding.actionButton.setEnabled(configured && !clubSaving);
                ((TextInputLayout) soldeBexFragment.binding.rowToField).setEnabled(configured && !clubSaving);
                ((TextInputLayout) soldeBexFragment.binding.actionView).setEnabled(configured && !clubSaving);
                return unit;
            case 9:
                // Customer club settings: the three picker buttons are disabled while saving, and
                // each value row shows either its value or the not-selected string.
                SoldeBexUiState soldeBexUiState2 = (SoldeBexUiState) value;
                SoldeBexSettingsFragment soldeBexSettingsFragment = (SoldeBexSettingsFragment) fragment;
                ((MaterialButton) soldeBexSettingsFragment.binding.phonebookButton).setEnabled(!soldeBexUiState2.saving);
                LbsDetailBinding lbsDetailBinding2 = soldeBexSettingsFragment.binding;

                ((MaterialButton) lbsDetailBinding2.patternButton).setEnabled(!soldeBexUiState2.saving);
                ((MaterialButton) soldeBexSettingsFragment.binding.lineButton).setEnabled(!soldeBexUiState2.saving);
                String phonebookName = soldeBexUiState2.phonebookName;
                Long phonebookId = soldeBexUiState2.phonebookId;
                // The name is shown only when there is an id and a non-blank name; otherwise the
                // not-selected string appears.
                if (phonebookId != null && !kotlin.text.StringsKt.isBlank(phonebookName)) {
                    LbsDetailBinding lbsDetailBinding3 = soldeBexSettingsFragment.binding;

                    ((MaterialTextView) lbsDetailBinding3.phonebookValueView).setText(phonebookName);
                } else {
                    LbsDetailBinding lbsDetailBinding4 = soldeBexSettingsFragment.binding;

                    ((MaterialTextView) lbsDetailBinding4.phonebookValueView).setText(R.string.customer_club_not_selected);
                }

                LbsDetailBinding lbsDetailBinding5 = soldeBexSettingsFragment.binding;

                ((MaterialButton) lbsDetailBinding5.phonebookButton).setText(phonebookId != null ? R.string.customer_club_change_phonebook : R.string.customer_club_pick_phonebook);
                String pattern = soldeBexUiState2.pattern;
                // A null or blank pattern shows not-selected; otherwise a preview built from
                // patternText is shown.
                if (pattern == null || kotlin.text.StringsKt.isBlank(pattern)) {
                    LbsDetailBinding lbsDetailBinding6 = soldeBexSettingsFragment.binding;

                    ((MaterialTextView) lbsDetailBinding6.patternValueView).setText(R.string.customer_club_not_selected);
                } else {
                    LbsDetailBinding lbsDetailBinding7 = soldeBexSettingsFragment.binding;
                    MaterialTextView materialTextView3 = (MaterialTextView) lbsDetailBinding7.patternValueView;

                    // patternText falls back to the shared default when it is null.
                    String patternText = soldeBexUiState2.patternText;
                    if (patternText != null) {
                        text = patternText;

                    }
                    // preview: at most three lines of the pattern text
                    kotlin.sequences.Sequence lineSequence = kotlin.text.StringsKt.lineSequence(text);
                    // The lines pass through one mapper instance and are then filtered by another.
                    MiteTroDbMapper miteTroDbMapper = new MiteTroDbMapper(10);
                    kotlin.sequences.Sequence mappedSequence = kotlin.sequences.SequencesKt.map(lineSequence, miteTroDbMapper);
                    MiteTroDbMapper miteTroDbMapper2 = new MiteTroDbMapper(11);
                    // Only the first three surviving lines are joined with newlines. A limit of -1
                    // means joinToString applies no further cap of its own, so the "..." marker is
                    // not added by this call.
                    String preview = kotlin.sequences.SequencesKt.joinToString(kotlin.sequences.SequencesKt.take(kotlin.sequences.SequencesKt.filter(mappedSequence, miteTroDbMapper2), 3), "\n", "", "", -1, "...", null);
                    // If nothing survives the filtering, the raw pattern is shown instead of an
                    // empty preview.
                    if (kotlin.text.StringsKt.isBlank(preview)) {
                        preview = pattern;
                    }

                    materialTextView3.setText(preview);
                }

                LbsDetailBinding lbsDetailBinding8 = soldeBexSettingsFragment.binding;

                ((MaterialButton) lbsDetailBinding8.patternButton).setText((pattern == null || kotlin.text.StringsKt.isBlank(pattern)) ? R.string.customer_club_pick_pattern : R.string.customer_club_change_pattern);
                // The line value is trimmed, and then three cases are chosen: empty shows
                // not-selected, PRO shows the default line string, and anything else is shown with
                // its digits converted.
                String line = kotlin.text.StringsKt.trim(soldeBexUiState2.line).toString();
                if (line.length() == 0) {
                    LbsDetailBinding lbsDetailBinding9 = soldeBexSettingsFragment.binding;

                    ((MaterialTextView) lbsDetailBinding9.lineValueView).setText(R.string.customer_club_not_selected);
                } else if (kotlin.text.StringsKt.equals(line, "PRO", true)) {
                    LbsDetailBinding lbsDetailBinding10 = soldeBexSettingsFragment.binding;

                    ((MaterialTextView) lbsDetailBinding10.lineValueView).setText(R.string.customer_club_line_default_pro);
                } else {
                    LbsDetailBinding lbsDetailBinding11 = soldeBexSettingsFragment.binding;

                    ((MaterialTextView) lbsDetailBinding11.lineValueView).setText(AppUtils.toPersianDigits(line));
                }

                LbsDetailBinding lbsDetailBinding12 = soldeBexSettingsFragment.binding;

                ((MaterialButton) lbsDetailBinding12.lineButton).setText(line.length() == 0 ? R.string.customer_club_pick_line : R.string.customer_club_change_line);
                return unit;
            default:
                // Profile contacts sync: the overlay and the sync button follow isSyncLoading.
                ProfileContactsSyncUiState profileContactsSyncUiState = (ProfileContactsSyncUiState) value;
                ProfileContactsSyncFragment profileContactsSyncFragment = (ProfileContactsSyncFragment) fragment;
                boolean syncing = profileContactsSyncUiState.isSyncLoading;

                ((FrameLayout) profileContactsSyncFragment.binding.syncOverlay).setVisibility(syncing ? View.VISIBLE : View.GONE);
                ((MaterialButton) profileContactsSyncFragment.binding.syncButton).setEnabled(!syncing);
                Long selectedPhonebookId = profileContactsSyncUiState.selectedPhonebookId;
                String selectedPhonebookName = profileContactsSyncUiState.selectedPhonebookTitle;
                // The status reads selected only with an id and a non-blank title, and it switches
                // the text color between the main and muted resources.
                boolean hasPhonebook = (selectedPhonebookId == null || selectedPhonebookName == null || kotlin.text.StringsKt.isBlank(selectedPhonebookName)) ? false : true;
                if (hasPhonebook) {
                    ((MaterialTextView) profileContactsSyncFragment.binding.statusText).setText(profileContactsSyncFragment.getString(R.string.profile_contacts_sync_selected, selectedPhonebookName));

                    ((MaterialTextView) profileContactsSyncFragment.binding.statusText).setTextColor(profileContactsSyncFragment.requireContext().getColor(R.color.md_text_main));
                } else {
                    ((MaterialTextView) profileContactsSyncFragment.binding.statusText).setText(R.string.profile_contacts_sync_not_selected);

                    ((MaterialTextView) profileContactsSyncFragment.binding.statusText).setTextColor(profileContactsSyncFragment.requireContext().getColor(R.color.md_text_muted));
                }

                ((MaterialButton) profileContactsSyncFragment.binding.pickButton).setEnabled((selectedPhonebookId == null || syncing) ? false : true);
                return unit;
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        int renderType = this.type;
        Fragment fragment = this.fragment;
        switch (renderType) {
            case 0:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (BulkSmsFragment) fragment, BulkSmsFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/bulk/BulkSmsViewModel$BulkSmsUiState;)V", 4);
            case 1:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (SmsContactsFragment) fragment, SmsContactsFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/contacts/SmsContactsViewModel$SmsContactsUiState;)V", 4);
            case 2:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (LbsMapSearchFragment) fragment, LbsMapSearchFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/lbs/LbsMapSearchViewModel$LbsMapSearchUiState;)V", 4);
            case 3:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (LbsRequestsFragment) fragment, LbsRequestsFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/lbs/LbsRequestsViewModel$LbsRequestsUiState;)V", 4);
            case 4:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (PhonebookContactsFragment) fragment, PhonebookContactsFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/phonebook/PhonebookContactsViewModel$PhonebookContactsUiState;)V", 4);
            case 5:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (PhonebookManageFragment) fragment, PhonebookManageFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/phonebook/PhonebookManageViewModel$PhonebookManageUiState;)V", 4);
            case 6:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (PhonebooksFragment) fragment, PhonebooksFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/phonebook/PhonebooksViewModel$PhonebooksUiState;)V", 4);
            case 7:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (SmsToNumberFragment) fragment, SmsToNumberFragment.class, "render", "render(Lcom/taldetor/sms/ui/sms/tonumber/SmsToNumberViewModel$SmsToNumberUiState;)V", 4);
            case 8:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (SoldeBexFragment) fragment, SoldeBexFragment.class, "render", "render(Lcom/taldetor/sms/ui/soldebex/SoldeBexViewModel$SoldeBexUiState;)V", 4);
            case 9:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (SoldeBexSettingsFragment) fragment, SoldeBexSettingsFragment.class, "render", "render(Lcom/taldetor/sms/ui/soldebex/SoldeBexViewModel$SoldeBexUiState;)V", 4);
            default:
                return new kotlin.jvm.internal.AdaptedFunctionReference(2, (ProfileContactsSyncFragment) fragment, ProfileContactsSyncFragment.class, "render", "render(Lcom/taldetor/sms/ui/profile/ProfileContactsSyncViewModel$ProfileContactsSyncUiState;)V", 4);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches any object that is both a FlowCollector and a FunctionAdapter, comparing the two
        // delegates. Two renderers with different types therefore differ, while two built from the
        // same fragment and type are equal.
        if ((obj instanceof FlowCollector) && (obj instanceof FunctionAdapter)) {
            return getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate, consistent with equals above.
        return getFunctionDelegate().hashCode();
    }
}
