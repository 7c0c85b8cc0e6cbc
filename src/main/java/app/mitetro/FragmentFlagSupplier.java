/*
 * Returns, boxed, the view model's pick-mode flag for classId 0 or its editMode flag for any other
 * id. PatternAdapter calls these at each bind to decide whether the select and edit buttons show.
 */
package app.mitetro;

import com.taldetor.sms.ui.mitetro.MiteTroPatternsFragment;
import kotlin.jvm.functions.Function0;

public final class FragmentFlagSupplier implements Function0 {
    public final int classId;
    public final MiteTroPatternsFragment fragment;

    public FragmentFlagSupplier(MiteTroPatternsFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        boolean flag;
        switch (classId) {
            case 0:
                flag = fragment.getViewModel().isPickMode();
                break;
            default:
                flag = fragment.getViewModel().editMode;
                break;
        }
        return flag;
    }
}
