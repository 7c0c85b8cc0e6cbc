/*
 * Routes every click on the create-ticket screen through one listener whose kind selects the
 * action: going back, opening the importance or department sheet, launching the file picker, or
 * submitting. Submitting reads the subject and message fields, then returns early if a submission
 * is running or either field is empty. Otherwise it resolves the selected department and
 * importance from the fragment's indices into the view model's lists and launches the ticket
 * submission in the view model's scope. Those indices are the ones CreateTicketSelectionListener
 * writes when an option is picked.
 */
package app.support;

import androidx.navigation.fragment.NavHostFragment;
import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.support.CreateTicketFragment;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import coroutines.CoroutineLauncher;
import app.ui.BulkSmsBinding;
import collections.CollectionUtil;
import text.NumberParseKt;
import text.StringUtils;

public final class CreateTicketClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick: 0 goes back, 1 and 2 open the importance sheet, 3 and 4 open
     * the department sheet, 5 opens the file picker, and any other value submits.
     */
    public final int kind;
    public final CreateTicketFragment fragment;

    public CreateTicketClickListener(CreateTicketFragment createTicketFragmentRef, int i) {
        this.kind = i;
        this.fragment = createTicketFragmentRef;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        CreateTicketFragment createTicketFragmentRef = this.fragment;
        switch (kind) {
            case 0:
                NavHostFragment.findNavController(createTicketFragmentRef).popBackStack();
                return;
            case 1:
                createTicketFragmentRef.showImportanceSheet();
                return;
            case 2:
                createTicketFragmentRef.showImportanceSheet();
                return;
            case 3:
                createTicketFragmentRef.showDepartmentSheet();
                return;
            case 4:
                createTicketFragmentRef.showDepartmentSheet();
                return;
            case 5:
                createTicketFragmentRef.filePickerLauncher.launch(new String[]{"*/*"});
                return;

            default:
                CreateTicketFragment createTicketFragmentRef2 = createTicketFragmentRef;
                SupportViewModel viewModel = createTicketFragmentRef2.getViewModel();
                BulkSmsBinding binding = createTicketFragmentRef2.binding;

                // getClass() throws if the binding is null, so this listener may fire only while
                // the fragment's view exists.
                binding.getClass();
                Editable subjectEditable = ((TextInputEditText) binding.subjectInput).getText();
                String subject = subjectEditable != null ? subjectEditable.toString() : null;
                // An empty field yields an empty string, so the checks below never see null.
                if (subject == null) subject = "";

                BulkSmsBinding binding2 = createTicketFragmentRef2.binding;

                binding2.getClass();
                Editable bodyEditable = ((TextInputEditText) binding2.messageInput).getText();
                String body = bodyEditable != null ? bodyEditable.toString() : null;
                if (body == null) body = "";

                int selectedDepartmentIndex = createTicketFragmentRef2.departmentIndex;
                int selectedImportanceIndex = createTicketFragmentRef2.importanceIndex;
                // The fragment's selectedFileName is passed on unchanged as the last argument of
                // submitTicket.
                String selectedFileUri = createTicketFragmentRef2.selectedFileName;
                List departments = viewModel.importanceLevels;
                // Ignore the click while a submission is still running.
                if ((Boolean) viewModel.loading.getValue()) return;

                String trimmedSubject = StringUtils.trim(subject).toString();
                String trimmedBody = StringUtils.trim(body).toString();
                // A blank subject such as "   " trims to empty and launches SupportEmailSender
                // with kind 0 instead of submitting; a blank body does the same with kind 1 below.
                if (trimmedSubject.length() == 0) {
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
                            null, new SupportEmailSender(viewModel, null, 0), 3);
                    return;
                }

                if (trimmedBody.length() == 0) {
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
                            null, new SupportEmailSender(viewModel, null, 1), 3);

                    return;
                }

                // getOrNull yields null for an index outside importanceLevels, for example -1. In
                // that case, or when the pair's first value is null, the department name falls
                // back to the first value of the list's first pair.
                kotlin.Pair selectedDepartment =
                        (kotlin.Pair) CollectionUtil.getOrNull(selectedDepartmentIndex, departments);
                String departmentName =
                        selectedDepartment != null && selectedDepartment.getFirst() != null ? (String) selectedDepartment.getFirst()
                                : (String)
                                        ((kotlin.Pair)
                                                        CollectionUtil.first(departments))
                                                .getFirst();
                kotlin.Pair selectedImportance =
                        (kotlin.Pair) CollectionUtil.getOrNull(selectedImportanceIndex, viewModel.departments);
                // The importance is the first value of the chosen pair from viewModel.departments,
                // read as an int, or 1 when the index is out of range.
                int importance =
                        selectedImportance != null ? ((Number) selectedImportance.getFirst()).intValue()
                                : 1;
                Context context = viewModel.context;

                context.getClass();

                String prefix =
                        context.getString(R.string.support_ticket_app_subject_prefix);
                prefix.getClass();

                // The prefix is added only if the subject does not already start with it. With a
                // prefix of "X: ", "Help" becomes "X: Help" and "X: Help" stays as it is, so
                // resubmitting never doubles it. TicketDetailStateCollector strips the same prefix
                // for display.
                String ticketSubject =
                        !NumberParseKt.startsWith(trimmedSubject, prefix, false)
                                ? prefix.concat(trimmedSubject)
                                : trimmedSubject;
                // The trimmed body is submitted, not the raw field text.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel),
                        null,
                        CoroutineTask.INSTANCE.submitTicket(
                                viewModel,
                                ticketSubject,
                                trimmedBody,
                                departmentName,
                                importance,
                                selectedFileUri),
                        3);
                return;
        }
    }
}
