/*
 * A row callback that builds a new GroupFlowAction of kind 3 on every click, passing the fragment
 * and the clicked contact. That action's return value becomes this invoke's result, so all delete
 * rules live in GroupFlowAction.
 */
package app.phonebook;

import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;

import app.backup.GroupFlowAction;
import kotlin.jvm.functions.Function1;

/**
 * Delete button of a contact row on the manage screen: the contact is removed unless a load or
 * another change is running (GroupFlowAction kind 3).
 */
public final class PhonebookRowListener implements Function1 {
    public final PhonebookManageFragment fragment;

    public PhonebookRowListener(PhonebookManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object contact) {
        return new GroupFlowAction(3, this.fragment, contact).invoke();
    }
}
