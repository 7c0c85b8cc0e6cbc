/*
 * Applies a choice made in one of the create-ticket option sheets back to the fragment. The
 * option's key is matched against one of the view model's lists of pairs to find a position. On a
 * match the fragment's department or importance index is updated and its input field refreshed; an
 * unmatched key changes nothing.
 */
package app.support;

import com.taldetor.sms.ui.support.CreateTicketFragment;

import java.util.Iterator;

import functions.Callback;
import kotlin.jvm.internal.Intrinsics;

public final class CreateTicketSelectionListener implements Callback {
    /**
     * 0 handles department choices against importanceLevels; any other value handles importance
     * choices against departments.
     */
    public final int kind;
    public final CreateTicketFragment fragment;

    public CreateTicketSelectionListener(CreateTicketFragment createTicketFragmentRef, int i) {
        this.kind = i;
        this.fragment = createTicketFragmentRef;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        OptionItem item = (OptionItem) obj;
        switch (kind) {
            case 0:
                // getClass() throws NullPointerException on a null item before the search starts.
                item.getClass();

                CreateTicketFragment createTicketFragmentRef = fragment;
                Iterator departmentIterator =
                        createTicketFragmentRef.getViewModel()
                                .importanceLevels.iterator();

                int departmentPosition = 0;
                // Linear search for the first pair whose first value equals the key. Reaching the
                // end sets the position to -1, and with duplicate keys the earliest pair wins.
                for (; ; ) {
                    if (!departmentIterator.hasNext()) {
                        departmentPosition = -1;
                        break;
                    }

                    kotlin.Pair department =
                            (kotlin.Pair) departmentIterator.next();
                    if (Intrinsics.areEqual(department.getFirst(), item.key)) {
                        break;
                    }

                    departmentPosition++;
                }

                // Only a found position is stored, so the index stays within the list that
                // CreateTicketClickListener reads on submit.
                if (departmentPosition >= 0) {
                    createTicketFragmentRef.departmentIndex = departmentPosition;
                    createTicketFragmentRef.updateDepartmentInput();
                }

                return kotlin.Unit.INSTANCE;
            default:
                item.getClass();

                CreateTicketFragment createTicketFragmentRef2 = fragment;
                Iterator importanceIterator =
                        createTicketFragmentRef2.getViewModel()
                                .departments.iterator();

                int importancePosition = 0;
                for (; ; ) {
                    if (!importanceIterator.hasNext()) {
                        importancePosition = -1;
                        break;
                    }

                    kotlin.Pair importance =
                            (kotlin.Pair) importanceIterator.next();
                    // The numeric first value is turned into its decimal text to compare with the
                    // string key: a key of "2" matches a pair whose first value is 2.
                    if (Intrinsics.areEqual(String.valueOf(((Number) importance.getFirst()).intValue()), item.key)) {
                        break;
                    }

                    importancePosition++;
                }

                if (importancePosition >= 0) {
                    createTicketFragmentRef2.importanceIndex = importancePosition;
                    createTicketFragmentRef2.updateImportanceInput();
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
