/*
 * Drives the ticket detail screen from two flows, chosen by kind. Kind 0 receives SupportUiState
 * values and switches the screen between the rotationOffset frame, the rotationSpring error layout
 * and the xDefault message list. For loaded content it then fills the title, the messages and the
 * reply controls. Any other kind receives PatternVariable events: clearing the reply input,
 * showing a toast, or leaving the screen. Every view is reached through the fragment's binding,
 * which getClass() checks for null each time, so emits must arrive only while the view exists.
 */
package app.support;

import androidx.navigation.fragment.NavHostFragment;
import android.content.res.Resources;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.taldetor.sms.R;
import com.taldetor.sms.ui.support.TicketDetailFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import binding.TicketDetailBinding;
import app.ui.ToolbarBinding;
import errors.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;
import recycler.DiffListAdapter;
import tickets.TicketDetail;
import text.NumberParseKt;
import text.StringUtils;

public final class TicketDetailStateCollector implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * 0 collects the screen state; any other value collects one-off events.
     */
    public final int kind;
    public final TicketDetailFragment fragment;

    public TicketDetailStateCollector(TicketDetailFragment ticketDetailFragmentRef, int i) {
        this.kind = i;
        this.fragment = ticketDetailFragmentRef;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuationObj) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // 8 is View.GONE, used for the progress indicator when no reply is being sent.
        int gone = 8;

        TicketDetailFragment ticketDetailFragmentRef = this.fragment;
        switch (kind) {
            case 0:

                SupportUiState uiState = (SupportUiState) obj;
                // This state shows only the rotationOffset frame. It hides the list, the error
                // layout, the xSpring card and the toolbar close button, so the ticket cannot be
                // closed from it.
                if (Intrinsics.areEqual(uiState, TwoFactorFetchAction.INSTANCE)) {
                    TicketDetailBinding ticketDetailBinding = ticketDetailFragmentRef.binding;
                    ticketDetailBinding.getClass();

                    FrameLayout frameLayout = (FrameLayout) ticketDetailBinding.rotationOffset;

                    frameLayout.setVisibility(View.VISIBLE);
                    TicketDetailBinding ticketDetailBinding2 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding2.getClass();
                    RecyclerView recyclerView = (RecyclerView) ticketDetailBinding2.xDefault;

                    recyclerView.setVisibility(View.GONE);
                    TicketDetailBinding ticketDetailBinding3 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding3.getClass();

                    LinearLayout errorLayout = (LinearLayout) ticketDetailBinding3.rotationSpring;

                    errorLayout.setVisibility(View.GONE);
                    TicketDetailBinding ticketDetailBinding4 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding4.getClass();
                    MaterialCardView cardView = (MaterialCardView) ticketDetailBinding4.xSpring;
                    cardView.setVisibility(View.GONE);
                    TicketDetailBinding ticketDetailBinding5 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding5.getClass();
                    // The toolbar's menuButton serves as the close-ticket button in every branch.
                    MaterialButton closeButton = (MaterialButton) ((ToolbarBinding) ticketDetailBinding5.rotationDefault).menuButton;
                    closeButton.setVisibility(View.GONE);

                } else if (uiState instanceof ErrorState) {
                    TicketDetailBinding ticketDetailBinding6 = ticketDetailFragmentRef.binding;

                    ticketDetailBinding6.getClass();
                    FrameLayout frameLayout2 = (FrameLayout) ticketDetailBinding6.rotationOffset;
                    frameLayout2.setVisibility(View.GONE);
                    TicketDetailBinding ticketDetailBinding7 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding7.getClass();
                    RecyclerView recyclerView2 = (RecyclerView) ticketDetailBinding7.xDefault;
                    recyclerView2.setVisibility(View.GONE);
                    TicketDetailBinding ticketDetailBinding8 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding8.getClass();

                    LinearLayout errorLayout2 = (LinearLayout) ticketDetailBinding8.rotationSpring;

                    errorLayout2.setVisibility(View.VISIBLE);
                    TicketDetailBinding ticketDetailBinding9 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding9.getClass();

                    MaterialCardView cardView2 = (MaterialCardView) ticketDetailBinding9.xSpring;

                    cardView2.setVisibility(View.GONE);
                    TicketDetailBinding ticketDetailBinding10 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding10.getClass();
                    MaterialButton closeButton2 = (MaterialButton) ((ToolbarBinding) ticketDetailBinding10.rotationDefault).menuButton;
                    closeButton2.setVisibility(View.GONE);
                    TicketDetailBinding ticketDetailBinding11 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding11.getClass();
                    MaterialTextView errorTitle = (MaterialTextView) ticketDetailBinding11.ySpring;

                    errorTitle.setText(((ErrorState) uiState).message);

                } else if (uiState instanceof ContentState) {
                    TicketDetailBinding ticketDetailBinding12 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding12.getClass();
                    FrameLayout frameLayout3 = (FrameLayout) ticketDetailBinding12.rotationOffset;
                    frameLayout3.setVisibility(View.GONE);
                    TicketDetailBinding ticketDetailBinding13 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding13.getClass();
                    LinearLayout errorLayout3 = (LinearLayout) ticketDetailBinding13.rotationSpring;
                    errorLayout3.setVisibility(View.GONE);
                    TicketDetailBinding ticketDetailBinding14 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding14.getClass();
                    RecyclerView recyclerView3 = (RecyclerView) ticketDetailBinding14.xDefault;
                    recyclerView3.setVisibility(View.VISIBLE);
                    TicketDetailBinding ticketDetailBinding15 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding15.getClass();
                    MaterialTextView subjectView = (MaterialTextView) ((ToolbarBinding) ticketDetailBinding15.rotationDefault).titleView;
                    ContentState contentState = (ContentState) uiState;
                    // isSendingReply and isClosing are read once and combined into busy below.
                    boolean sendingReply = contentState.isSendingReply;
                    boolean closing = contentState.isClosing;
                    TicketDetail ticketDetail = contentState.detail;
                    String str = ticketDetail.subject;
                    Resources resources = ticketDetailFragmentRef.getResources();
                    resources.getClass();
                    String prefix = resources.getString(R.string.support_ticket_app_subject_prefix);
                    prefix.getClass();
                    // The subject is trimmed before the prefix test, so leading spaces do not hide
                    // the prefix that CreateTicketClickListener adds on creation.
                    String subjectText = StringUtils.trim(str).toString();

                    // Drop the app prefix and the whitespace right after it.
                    if (NumberParseKt.startsWith(subjectText, prefix, false)) {
                        String withoutPrefix = StringUtils.removePrefix(subjectText, prefix);
                        int length = withoutPrefix.length();
                        int start = 0;
                        // Skips the whitespace left after the prefix. With a prefix of "X:", the
                        // subject "  X:  Help " trims to "X:  Help", becomes "  Help" without the
                        // prefix, and ends as "Help". A subject that is only the prefix ends as an
                        // empty string.
                        while (start < length && kotlin.text.CharsKt.isWhitespace(withoutPrefix.charAt(start))) {
                            start++;
                        }
                        subjectText = start < length
                                ? withoutPrefix.subSequence(start, withoutPrefix.length()).toString()
                                : "";
                    }

                    // Only the displayed title is stripped; the ticket detail's subject field is
                    // not changed.
                    subjectView.setText(subjectText);

                    // messagesAdapter is read through getValue(), the same adapter whose item
                    // count TicketDetailScrollRunnable uses.
                    DiffListAdapter messagesAdapter = (TicketMessagesAdapter) ticketDetailFragmentRef.messagesAdapter.getValue();
                    List items = ticketDetail.messages;
                    // The runnable is handed to submitList together with the new messages, and its
                    // chain of posts scrolls the list to the last message.
                    TicketDetailScrollRunnable scrollRunnable = new TicketDetailScrollRunnable(ticketDetailFragmentRef, 2);

                    messagesAdapter.submitList(items, scrollRunnable);
                    TicketDetailBinding ticketDetailBinding16 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding16.getClass();
                    MaterialButton closeButton3 = (MaterialButton) ((ToolbarBinding) ticketDetailBinding16.rotationDefault).menuButton;
                    // The close button appears only when the ticket can be closed. It stays
                    // visible but disabled while a close is running, so it cannot be pressed
                    // twice.
                    closeButton3.setVisibility(ticketDetail.canClose ? View.VISIBLE : View.GONE);
                    TicketDetailBinding ticketDetailBinding17 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding17.getClass();
                    MaterialButton closeButton4 = (MaterialButton) ((ToolbarBinding) ticketDetailBinding17.rotationDefault).menuButton;

                    closeButton4.setEnabled(!closing);
                    TicketDetailBinding ticketDetailBinding18 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding18.getClass();
                    MaterialCardView cardView3 = (MaterialCardView) ticketDetailBinding18.xSpring;
                    // The xSpring card is shown exactly when the ticket does not accept replies.
                    cardView3.setVisibility(!ticketDetail.canReply ? View.VISIBLE : View.GONE);
                    // While a reply is being sent or the ticket is closing, the send button,
                    // attach button and reply input are all disabled. The zOffset spinner shows
                    // only for a reply.
                    boolean busy = sendingReply || closing;
                    TicketDetailBinding ticketDetailBinding19 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding19.getClass();
                    MaterialButton sendButton = (MaterialButton) ticketDetailBinding19.yOffset;
                    sendButton.setEnabled(!busy);
                    TicketDetailBinding ticketDetailBinding20 = ticketDetailFragmentRef.binding;

                    ticketDetailBinding20.getClass();
                    MaterialButton attachButton = (MaterialButton) ticketDetailBinding20.xOffset;
                    attachButton.setEnabled(!busy);
                    TicketDetailBinding ticketDetailBinding21 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding21.getClass();
                    TextInputEditText replyInput = (TextInputEditText) ticketDetailBinding21.yDefault;

                    replyInput.setEnabled(!busy);
                    TicketDetailBinding ticketDetailBinding22 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding22.getClass();

                    CircularProgressIndicator progress = (CircularProgressIndicator) ticketDetailBinding22.zOffset;

                    progress.setVisibility(sendingReply ? View.VISIBLE : gone);

                } else {
                    // Any other state is reported through ErrorReporter.noBranchMatched, and emit
                    // returns null instead of Unit.
                    ErrorReporter.noBranchMatched();
                    unit = null;
                }

                return unit;

            default:

                PatternVariable patternVariable = (PatternVariable) obj;
                // Clears the reply input and drops the fragment's ticketId, which
                // TicketDetailClickListener sends as the attachment. It also hides the zSpring
                // text, so the next reply starts without the previous attachment.
                if (Intrinsics.areEqual(patternVariable, ToastEventBase.INSTANCE)) {
                    TicketDetailBinding ticketDetailBinding23 = ticketDetailFragmentRef.binding;

                    ticketDetailBinding23.getClass();
                    TextInputEditText replyInput2 =
                            (TextInputEditText) ticketDetailBinding23.yDefault;

                    Editable editable = replyInput2.getText();
                    if (editable != null) {
                        editable.clear();
                    }

                    ticketDetailFragmentRef.ticketId = null;
                    TicketDetailBinding ticketDetailBinding24 = ticketDetailFragmentRef.binding;
                    ticketDetailBinding24.getClass();
                    MaterialTextView infoKey = (MaterialTextView) ticketDetailBinding24.zSpring;
                    infoKey.setVisibility(View.GONE);

                } else if (patternVariable instanceof TicketDetailToast) {
                    // Texts come from TicketDetailToast events and are shown for
                    // Toast.LENGTH_LONG.
                    Toast.makeText(
                                    ticketDetailFragmentRef.requireContext(),
                                    ((TicketDetailToast) patternVariable).text,
                                    Toast.LENGTH_LONG)
                            .show();

                } else if (Intrinsics.areEqual(patternVariable, FilterDismissListener.INSTANCE)) {
                    NavHostFragment.findNavController(ticketDetailFragmentRef).popBackStack();

                } else {
                    // Any other event is reported through ErrorReporter.noBranchMatched, and emit
                    // returns null instead of Unit.
                    ErrorReporter.noBranchMatched();
                    unit = null;
                }

                return unit;
        }
    }
}
