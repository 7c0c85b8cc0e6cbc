/*
 * Maps each classId to one fragment action on click: back navigation, switching between the
 * pattern and scheduled lists, adding an entry, refreshing, or choosing a call type. Every id
 * above 6 selects missed.
 */
package app.mitetro;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import com.taldetor.sms.ui.mitetro.MiteTroPatternsFragment;

/**
 * Click handler for the fragment's header and filter controls; {@code classId} picks the action.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int classId;
    public final MiteTroPatternsFragment fragment;

    public FragmentClickListener(MiteTroPatternsFragment fragment, int classId) {
        this.classId = classId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // classId is fixed at construction, so one listener instance serves a single control.
        switch (classId) {
            case 0:
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            case 1:
                this.fragment.showScheduled(false);
                return;
            case 2:
                this.fragment.showScheduled(true);
                return;
            case 3:
                {
                    MiteTroPatternsFragment fragment = this.fragment;
                    // In pick or edit mode the add button always opens the pattern editor, even
                    // when the scheduled list is shown; otherwise scheduledMode decides.
                    if (!fragment.getViewModel().isPickMode() && !fragment.getViewModel().editMode) {
                        if (fragment.scheduledMode) {
                            // -1 is outside any list index; ScheduledMessageUpdate appends rather
                            // than replaces for such an index.
                            fragment.openScheduledEditor(-1);
                        } else {
                            fragment.openPatternEditor("");
                        }
                    } else {
                        fragment.openPatternEditor("");
                    }
                    return;
                }
            case 4:
                this.fragment.getViewModel().refresh();
                return;
            case 5:
                this.fragment.selectCallType("incoming");
                return;
            case 6:
                this.fragment.selectCallType("outgoing");
                return;
            default:
                this.fragment.selectCallType("missed");
                return;
        }
    }
}
