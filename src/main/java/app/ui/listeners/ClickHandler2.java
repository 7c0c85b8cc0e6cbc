/*
 * Routes a single View click to one of many small actions, chosen by an integer kind fixed at
 * construction, so one listener class serves list rows, bottom-sheet buttons and fragment menus.
 * The constructor stores kind, target and extra. onClick switches on kind and casts target and
 * extra to the types that branch expects. It then forwards a payload to a callback, dismisses a
 * dialog before running a task, or builds and shows a new bottom sheet. The creator must pair each
 * kind with matching target and extra types, because a mismatch only fails, with a
 * ClassCastException, when the view is clicked.
 */
package app.ui.listeners;

import androidx.navigation.fragment.NavHostFragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.mitetro.MiteTroMainFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.backup.GroupFlowAction;
import app.backup.MemberDraft;
import app.binding.TextRowBinding;
import app.mitetro.MainFragmentResultHandler;
import collections.ArrayUtils;
import app.contacts.ContactViewHolder;
import app.contacts.PermissionCallback;
import dashboard.MenuItem;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.flow.IndexedPickListener;
import kotlin.jvm.functions.Function1;
import app.home.MenuTileViewHolder;
import app.inbox.InboxMessage;
import app.layout.LbsDetailBinding;
import app.lbs.LbsDiscountAction;
import app.lbs.LbsSearchSuggestion;
import app.lbs.ListViewHolder;
import contacts.Contact;
import app.phonebook.PhonebookManageActionHandler;
import app.phonebook.SelectableMemberHolder;
import app.profile.HeaderRow;
import app.profile.LogoutViewHolder;
import app.profile.ProfileHeaderViewHolder;
import app.profile.ProfileMenuRow;
import app.profile.SectionViewHolder;
import app.sendrequest.SendRequestSummary;
import text.StringUtils;
import app.support.ContainerViewHolder;
import app.support.OptionItem;
import app.support.TicketRowViewHolder;
import app.tickets.TicketAttachment;
import app.tickets.TicketSummary;
import app.ui.BulkSmsBinding;
import contact.PhoneContact;
import model.RegisterPlanOption;
import sms.group.SmsGroupMember;
import sms.tonumber.ui.ContactItem;

import java.util.List;

/**
 * All three fields are final, so the action chosen for a view cannot change after the listener is
 * attached; a different behaviour needs a new instance.
 */
public final class ClickHandler2 implements View.OnClickListener {

    // Which logic body to run.
    public final int kind;

    // The owner. Cast to the concrete type inside the switch.
    public final Object target;

    // The payload handed over together with the owner.
    public final Object extra;

    /**
     * Stores the arguments without checking them; a wrong kind or a null target only surfaces
     * inside onClick, as a ClassCastException or a NullPointerException on the first member
     * access.
     */
    public ClickHandler2(int kind, Object target, Object extra) {
        super();
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        // Every branch returns right after its action, so no case falls through into the next one.
        switch (this.kind) {
            case 0:
                // The holder's callback field is read at click time, not when the listener was
                // built, so replacing the callback on the holder takes effect for listeners
                // already attached.
                SendRequestViewHolder holder0 = (SendRequestViewHolder) this.target;
                SendRequestSummary item0 = (SendRequestSummary) this.extra;
                holder0.callback.invoke(item0);
                return;
            case 1:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog1 = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                androidx.lifecycle.t0_2 task1 = (androidx.lifecycle.t0_2) this.extra;
                // dismiss() does not end this method, so the task still runs after the sheet has
                // been asked to close; the same dismiss-then-invoke order is used by the other
                // dialog kinds below.
                dialog1.dismiss();
                task1.invoke();
                return;
            case 2:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog2 = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                PermissionCallback callback2 = (PermissionCallback) this.extra;
                dialog2.dismiss();
                callback2.run();
                return;
            case 3:
                ContactViewHolder holder3 = (ContactViewHolder) this.target;
                PhoneContact item3 = (PhoneContact) this.extra;
                holder3.onSelect.invoke(item3);
                return;
            case 4:
                // Here the target is the callback itself rather than a view holder, so the
                // function was captured when the listener was created.
                kotlin.jvm.functions.Function1 callback4 = (kotlin.jvm.functions.Function1) this.target;
                MemberDraft item4 = (MemberDraft) this.extra;
                callback4.invoke(item4);
                return;
            case 5:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog5 = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                androidx.lifecycle.t0_2 task5 = (androidx.lifecycle.t0_2) this.extra;
                dialog5.dismiss();
                task5.invoke();
                return;
            case 6:
                kotlin.jvm.functions.Function1 callback6 = (kotlin.jvm.functions.Function1) this.target;
                SmsGroupMember item6 = (SmsGroupMember) this.extra;
                callback6.invoke(item6);
                return;
            case 7:
                ListViewHolder holder7 = (ListViewHolder) this.target;
                LbsSearchSuggestion item7 = (LbsSearchSuggestion) this.extra;
                holder7.listener.invoke(item7);
                return;
            case 8:
                LbsDiscountAction action8 = (LbsDiscountAction) this.target;
                BulkSmsBinding binding8 = (BulkSmsBinding) this.extra;
                // A null Editable gives a null code, and any null code is replaced by the empty
                // string, so the action always receives a non-null String; for example, a missing
                // Editable yields "".
                Editable editable = ((TextInputEditText) binding8.codeInput).getText();
                String code;
                if (editable == null) {
                    code = null;
                } else {
                    code = editable.toString();
                }
                if (code == null) {
                    code = "";
                }
                action8.invoke(code);
                return;
            case 10:
                SelectableMemberHolder holder10 = (SelectableMemberHolder) this.target;
                Contact item10 = (Contact) this.extra;
                holder10.onItemSelect.invoke(item10);
                return;
            case 11:
                Function1 callback11 = (Function1) this.target;
                Contact item11 = (Contact) this.extra;
                callback11.invoke(item11);
                return;
            case 12:
                kotlin.jvm.functions.Function1 callback12 = (kotlin.jvm.functions.Function1) this.target;
                ContactItem item12 = (ContactItem) this.extra;
                // Unlike the neighbouring cases, only the item's value field is passed on, not the
                // ContactItem itself.
                callback12.invoke(item12.value);
                return;
            case 13:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog13 = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                // Same dismiss-then-run order as kind 1, but the task here is a plain Function0.
                kotlin.jvm.functions.Function0 func13 = (kotlin.jvm.functions.Function0) this.extra;
                dialog13.dismiss();
                func13.invoke();
                return;
            case 14:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog14 = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                androidx.lifecycle.t0_2 task14 = (androidx.lifecycle.t0_2) this.extra;
                dialog14.dismiss();
                task14.invoke();
                return;
            case 15:
                TicketRowViewHolder holder15 = (TicketRowViewHolder) this.target;
                TicketSummary item15 = (TicketSummary) this.extra;
                holder15.listener.invoke(item15);
                return;
            case 16:
                Function1 callback16 = (Function1) this.target;
                OptionItem item16 = (OptionItem) this.extra;
                callback16.invoke(item16);
                return;
            case 17:
                ContainerViewHolder holder17 = (ContainerViewHolder) this.target;
                TicketAttachment item17 = (TicketAttachment) this.extra;
                holder17.listener.invoke(item17);
                return;
            case 18:
                Function1 callback18 = (Function1) this.target;
                RegisterPlanOption item18 = (RegisterPlanOption) this.extra;
                callback18.invoke(item18);
                return;
            case 19:
                MiteTroMainFragment frag19 = (MiteTroMainFragment) this.target;
                List messages19 = (List) this.extra;
                // Builds and shows a fresh bottom sheet listing the messages; one handler, created
                // with the constant 2, is shared by every row listener added below.
                MainFragmentResultHandler handler19 = new MainFragmentResultHandler(frag19, 2);
                com.google.android.material.bottomsheet.BottomSheetDialog dialog19 = new com.google.android.material.bottomsheet.BottomSheetDialog(frag19.requireContext());
                // The sheet reuses the detail layout: its title is replaced and its input layout
                // hidden on the next lines, leaving only the list area in use.
                LbsDetailBinding binding19 = LbsDetailBinding.inflate(frag19.getLayoutInflater());
                LinearLayout root19 = (LinearLayout) binding19.root;
                dialog19.setContentView(root19);
                ((MaterialTextView) binding19.title).setText(R.string.call_thanks_section_dup);
                ((TextInputLayout) binding19.inputLayout).setVisibility(View.GONE);
                LinearLayout container19 = (LinearLayout) binding19.list;
                // Clears any child views left in the inflated container before one row per message
                // is added.
                container19.removeAllViews();
                LayoutInflater inflater19 = LayoutInflater.from(frag19.requireContext());
                int index19 = 0;
                // Each element is cast to String; a non-String element throws ClassCastException
                // partway through, after earlier rows were added but before the dialog is shown.
                for (Object messageObj19 : messages19) {
                    // currentIndex19 holds the position before the increment, so the first message
                    // gets index 0, the second 1, and so on.
                    int currentIndex19 = index19;
                    index19++;
                    // The counter can only be negative after wrapping past Integer.MAX_VALUE
                    // elements; in that case ArrayUtils.indexOverflow is called and the row is not
                    // built.
                    if (currentIndex19 < 0) {
                        ArrayUtils.indexOverflow();
                        throw null;
                    } else {
                        String msg19 = (String) messageObj19;
                        TextRowBinding row19 = TextRowBinding.inflate(inflater19, container19);
                        MaterialTextView tv19 = (MaterialTextView) row19.text;
                        tv19.setText(msg19);
                        // Each row's listener gets the shared handler, its own index and the
                        // dialog, so a tap can report which message was picked.
                        tv19.setOnClickListener(new IndexedPickListener(handler19, currentIndex19, dialog19, 1));
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so each row
                        // spans the container and is as tall as its text.
                        LinearLayout.LayoutParams lp19 = new LinearLayout.LayoutParams(-1, -2);
                        container19.addView(tv19, lp19);
                    }
                }
                ((MaterialTextView) binding19.emptyText).setVisibility(View.GONE);
                ((NestedScrollView) binding19.scrollView).setVisibility(View.VISIBLE);
                // The empty label was hidden and the scroll view shown regardless of list size, so
                // for an empty list the sheet shows only its title.
                dialog19.show();
                return;
            case 20:
                BottomSheetDialog dialog20 = (BottomSheetDialog) this.target;
                MiteTroMainFragment frag20 = (MiteTroMainFragment) this.extra;
                dialog20.dismiss();
                int actionId20 = R.id.action_miteTroMain_to_miteTroPatterns;
                // findNavController requires the fragment to be inside a NavHost; null arguments
                // and null NavOptions leave the action's own defaults in force.
                NavHostFragment.findNavController(frag20).navigate(actionId20, null, null);
                return;
            case 21:
                BottomSheetDialog dialog21 = (BottomSheetDialog) this.target;
                // Kinds 21 and 22 run the same dismiss-then-invoke body; they differ only in which
                // handler object the creator passes.
                PhonebookManageActionHandler action21 = (PhonebookManageActionHandler) this.extra;
                dialog21.dismiss();
                action21.invoke();
                return;
            case 22:
                BottomSheetDialog dialog22 = (BottomSheetDialog) this.target;
                PhonebookManageActionHandler action22 = (PhonebookManageActionHandler) this.extra;
                dialog22.dismiss();
                action22.invoke();
                return;
            case 23:
                com.google.android.material.bottomsheet.BottomSheetDialog dialog23 = (com.google.android.material.bottomsheet.BottomSheetDialog) this.target;
                GroupFlowAction action23 = (GroupFlowAction) this.extra;
                dialog23.dismiss();
                action23.invoke();
                return;
            case 24:
                MenuTileViewHolder holder24 = (MenuTileViewHolder) this.target;
                MenuItem item24 = (MenuItem) this.extra;
                // The holder's tileAction is read at click time and receives the bound MenuItem
                // unchanged.
                holder24.tileAction.invoke(item24);
                return;
            case 25:
                Function1 callback25 = (Function1) this.target;
                InboxMessage item25 = (InboxMessage) this.extra;
                // The callback receives the String form of what StringUtils.trim returns for the
                // sender field, not the message object.
                CharSequence from25 = StringUtils.trim(item25.from);
                callback25.invoke(from25.toString());
                return;
            case 26:
                HeaderRow row26 = (HeaderRow) this.target;
                ProfileHeaderViewHolder holder26 = (ProfileHeaderViewHolder) this.extra;
                // The header reacts only when the row's isGuest flag is true; otherwise the click
                // does nothing.
                if (row26.isGuest) {
                    holder26.listener.invoke();
                }
                return;
            case 27:
                LogoutViewHolder holder27 = (LogoutViewHolder) this.target;
                ProfileMenuRow item27 = (ProfileMenuRow) this.extra;
                // Only the row's rowId is handed to the holder's callbacks, not the row itself.
                holder27.callbacks.invoke(item27.rowId);
                return;
            default:
                // Every kind not matched above lands here and is cast as a section row, with the
                // same rowId forwarding as kind 27.
                SectionViewHolder holder28 = (SectionViewHolder) this.target;
                ProfileMenuRow item28 = (ProfileMenuRow) this.extra;
                holder28.callbacks.invoke(item28.rowId);
                return;
        }
    }
}
