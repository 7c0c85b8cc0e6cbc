/*
 * Groups the ticket screen's views into one immutable object that its helpers read by field. The
 * constructor takes the views in a fixed order and stores each one in the matching final field
 * without looking anything up. The caller must therefore have found every view in the inflated
 * layout beforehand.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.ui.ToolbarBinding;

/**
 * Views of the ticket screen (fragment_ticket_detail), under the names its helpers read: the
 * closed-ticket notice card (xSpring), error text (ySpring), picked-file label (zSpring), error
 * block (rotationSpring), attach and send buttons (xOffset, yOffset), sending progress (zOffset),
 * loading overlay (rotationOffset), message list (xDefault), reply box (yDefault), retry button
 * (zDefault) and the toolbar, whose action button closes the ticket (rotationDefault).
 */
public final class TicketDetailBinding {
    public final ConstraintLayout root;
    public final MaterialCardView xSpring;
    public final MaterialTextView ySpring;
    public final MaterialTextView zSpring;
    public final LinearLayout rotationSpring;
    public final MaterialButton xOffset;
    public final MaterialButton yOffset;
    public final CircularProgressIndicator zOffset;
    public final FrameLayout rotationOffset;
    public final RecyclerView xDefault;
    public final TextInputEditText yDefault;
    public final MaterialButton zDefault;
    public final ToolbarBinding rotationDefault;

    /**
     * The parameters are positional and several share a type (three MaterialButtons, two
     * MaterialTextViews), so swapping two of them still compiles but binds the wrong view; passing
     * send as attach, for example, makes xOffset the send button.
     */
    public TicketDetailBinding(ConstraintLayout root, MaterialCardView notice, MaterialTextView errorText,
                               MaterialTextView fileLabel, LinearLayout error, MaterialButton attach, MaterialButton send,
                               CircularProgressIndicator sending, FrameLayout loading, RecyclerView messages,
                               TextInputEditText reply, MaterialButton retry, ToolbarBinding toolbar) {
        // Each argument is stored as given, so a null stays null and only shows up when a helper
        // reads that field.
        this.root = root;
        this.xSpring = notice;
        this.ySpring = errorText;
        this.zSpring = fileLabel;
        this.rotationSpring = error;
        this.xOffset = attach;
        this.yOffset = send;
        this.zOffset = sending;
        this.rotationOffset = loading;
        this.xDefault = messages;
        this.yDefault = reply;
        this.zDefault = retry;
        this.rotationDefault = toolbar;
    }
}
