/*
 * Supplies the home screen's actions, chosen by kind. Kind 0 builds the HomeAdapter and wires its
 * three callbacks. Kind 1 flips balance items between their SMS view and amount view in the view
 * model's uiState. Kind 2 opens a bottom sheet for entering an amount; the sheet shares an
 * ObjectRef with its dismiss listener so that closing it cancels the coroutine started for it. The
 * sheet is kept in fragment.dialog so that a later call or an OpenPaymentUrlEvent can dismiss it.
 */
package app.home;

import android.view.LayoutInflater;
import android.widget.FrameLayout;


import com.taldetor.sms.ui.home.HomeFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import dashboard.BalanceItem;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import app.sms.ui.AmountTextWatcher;
import app.sms.ui.FormSubmitListener;

import app.ui.MiteTroMainBinding;

import text.StringUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kotlinx.coroutines.Job;
import coroutines.CoroutineLauncher;


import kotlin.Unit;

import collections.CollectionUtil;
import collections.CollectionUtils;

import kotlin.jvm.internal.Ref.ObjectRef;

import functions.Function0;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class HomeActionSupplier implements Function0 {
    public final int kind;
    public final HomeFragment fragment;

    public HomeActionSupplier(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HomeFragment fragment = this.fragment;
        Unit INSTANCE = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // Tiles go to handler kind 0, the holder's rowAction to kind 1 and its
                // chargeAction to kind 2.
                return new HomeAdapter(new HomeActionHandler(fragment, 0),
                        new HomeActionSupplier(fragment, 1),
                        new HomeActionSupplier(fragment, 2));
            }
            case 1: {
                HomeViewModel viewModel = fragment.getViewModel();
                MutableStateFlow uiState = viewModel.uiState;
                // Reads one snapshot of the state; the update below is built from this snapshot
                // and written back with setValue.
                HomeUiState currentState = (HomeUiState) uiState.getValue();

                List listItems = currentState.listItems;
                Class type = BalanceItem.class;
                ArrayList balanceItems = new ArrayList();

                Iterable iterable = listItems;

                Iterable iterable2 = iterable;
                // Keeps only BalanceItem entries, in list order, so firstOrNull yields the first
                // balance row or null when the list has none.
                for (Object element : iterable2) {
                    if (type.isInstance(element)) {
                        balanceItems.add(element);
                    }
                }
                BalanceItem currentBalance = (BalanceItem) CollectionUtil.firstOrNull(balanceItems);
                if (currentBalance != null) {
                    // Same test the adapter uses to make the amount row clickable: smsText is
                    // non-blank and the item is not loading. When it fails, the click changes
                    // nothing.
                    if (currentBalance.smsText != null && !StringUtils.isBlank(currentBalance.smsText) && !currentBalance.isLoading) {
                        Iterable items = currentState.listItems;
                        ArrayList mappedItems = new ArrayList(CollectionUtils.collectionSize(items, 10));

                        Iterable iterable3 = items;

                        // Every BalanceItem in the list is flipped, not only the first. Other
                        // items pass through unchanged and order is preserved.
                        for (Object currentItem : iterable3) {
                            Object updatedItem;
                            if (currentItem instanceof BalanceItem) {
                                BalanceItem balance = (BalanceItem) currentItem;
                                boolean toggledSms = !balance.isSms;
                                updatedItem = BalanceItem.copy(balance, null, toggledSms, 23);

                            } else {

                                updatedItem = currentItem;
                            }
                            mappedItems.add(updatedItem);
                        }
                        // Mask 13 is bits 1, 4 and 8, so header, isDashboardLoading and
                        // isWalletChargeInProgress keep their old values. Only listItems takes
                        // mappedItems, and the null and false arguments are ignored.
                        HomeUiState updatedState = HomeUiState.copy(currentState, null, mappedItems, false, false, 13);
                        // MutableStateFlow emits only when the new state is not equal to the old
                        // one. HomeUiState.equals decides this by comparing all four fields.
                        uiState.setValue(updatedState);
                    }
                }
                return INSTANCE;
            }
            default: {
                // Closing a sheet left open by an earlier call keeps one sheet at a time. For a
                // sheet built here, its DismissCleanupListener then cancels that sheet's job.
                BottomSheetDialog existingDialog = fragment.dialog;
                if (existingDialog != null) {
                    existingDialog.dismiss();
                }
                HomeViewModel viewModel = fragment.getViewModel();
                StateFlow walletState = viewModel.walletState;
                BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
                LayoutInflater inflater = fragment.getLayoutInflater();
                MiteTroMainBinding binding = MiteTroMainBinding.inflate(inflater);
                FrameLayout container = (FrameLayout) binding.root;
                dialog.setContentView(container);
                // Digits and grouping follow the fa-IR locale. The same format goes to the
                // watcher's formatter and to the submit listener.
                Locale locale = new Locale("fa", "IR");
                NumberFormat currencyFormat = NumberFormat.getNumberInstance(locale);

                TextInputEditText amountInput = (TextInputEditText) binding.amountInput;
                CurrencyFormatter amountFormatter = new CurrencyFormatter(currencyFormat, 1);
                AmountTextWatcher amountWatcher = new AmountTextWatcher(amountInput, 500000000L, amountFormatter);

                HomeActionHandler callback = new HomeActionHandler(fragment, 1);
                // The job is stored in this ObjectRef before the dismiss listener is attached, and
                // the listener reads it when the sheet closes.
                ObjectRef holder = new ObjectRef();
                // The coroutine receives the wallet state, the sheet binding and the dialog, and
                // runs in the lifecycle scope of the fragment's view.
                Job job = CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment.getViewLifecycleOwner()), null,
                        new SyncContactsCoroutine(walletState, binding, dialog, null, 0), 3);
                Object obj = job;
                holder.element = obj;
                DismissCleanupListener dismissListener = new DismissCleanupListener(holder, amountWatcher, 1);
                dialog.setOnDismissListener(dismissListener);

                MaterialButton preset500KButton = (MaterialButton) binding.preset500KButton;
                // Index 7 reaches the default branch of AmountPresetClickListener, which sets
                // 500000. Indexes 0, 1 and 2 below set 1000000, 5000000 and 10000000.
                AmountPresetClickListener clickListener500K = new AmountPresetClickListener(amountWatcher, 7);
                preset500KButton.setOnClickListener(clickListener500K);
                MaterialButton preset1MButton = (MaterialButton) binding.preset1MButton;
                int presetIndex = 0;
                AmountPresetClickListener clickListener1M = new AmountPresetClickListener(amountWatcher, presetIndex);
                preset1MButton.setOnClickListener(clickListener1M);
                MaterialButton preset5MButton = (MaterialButton) binding.preset5MButton;
                AmountPresetClickListener clickListener5M = new AmountPresetClickListener(amountWatcher, 1);
                preset5MButton.setOnClickListener(clickListener5M);
                MaterialButton preset10MButton = (MaterialButton) binding.preset10MButton;
                AmountPresetClickListener clickListener10M = new AmountPresetClickListener(amountWatcher, 2);
                preset10MButton.setOnClickListener(clickListener10M);
                MaterialButton submitButton = (MaterialButton) binding.submitButton;
                // The callback handed over here is HomeActionHandler kind 1, which launches
                // ContactSyncCoroutine with a Long amount.
                FormSubmitListener submitListener = new FormSubmitListener(binding, fragment, currencyFormat, callback,2);
                submitButton.setOnClickListener(submitListener);

                dialog.show();
                fragment.dialog = dialog;

                return INSTANCE;
            }
        }
    }
}
