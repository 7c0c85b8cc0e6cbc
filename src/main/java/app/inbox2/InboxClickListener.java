/*
 * Click listener shared by two buttons of the inbox fragment, with the id given at construction
 * choosing the action. Id 0 navigates up from the fragment, and any other id launches
 * InitialLoadCoroutine in the view model's scope.
 */
package app.inbox2;

import androidx.navigation.fragment.NavHostFragment;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.taldetor.sms.ui.inbox.InboxFragment;

import coroutines.CoroutineLauncher;


public final class InboxClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ InboxFragment f$0;

    public /* synthetic */ InboxClickListener(InboxFragment inboxFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = inboxFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                NavHostFragment.findNavController(this.f$0).navigateUp();
                return;
            default:
                // The view model is fetched from the fragment on each click rather than held by
                // the listener.
                InboxViewModel viewModel = this.f$0.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new InitialLoadCoroutine(viewModel, null, 0), 3);
                return;
        }
    }
}
