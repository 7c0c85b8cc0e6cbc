package app.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * One class serves several screen layouts; each constructor fills the fields its layout has and
 * leaves the others null. Fields whose views differ between layouts are typed View, so callers
 * cast to the type of the screen they render.
 */
public final class BulkSmsBinding {
    public View root;
    public View rootLayout;
    public View contentLayout;
    public ToolbarBinding toolbar;

    // phonebook contacts picker (fragment_phonebook_contacts)
    public View listContainer;
    public View contentView;
    public View actionView;
    public View infoView;
    public MaterialButton actionButton;
    public MaterialButton secondaryButton;
    public View toggleButton;
    public View rowToField;
    public View searchInput;

    // support ticket list (fragment_support)
    public View loadingContainer;
    public View refreshLayout;
    public View recyclerView;
    public View messageLayout;
    public View messageText;
    public View retryButton;
    public View progressIndicator;
    public View emptyText;

    // new ticket (fragment_create_ticket)
    public View subjectInput;
    public View messageInput;
    public View importanceLayout;
    public View importanceInput;
    public View departmentLayout;
    public View departmentInput;
    public View attachButton;
    public View fileLabel;
    public View submitButton;

    /** The phonebook contacts picker; the root is contentLayout. */
    public BulkSmsBinding(ConstraintLayout contentLayout, FrameLayout listContainer, LinearProgressIndicator contentView,
                          RecyclerView actionView, MaterialTextView infoView, MaterialButton actionButton,
                          MaterialButton secondaryButton, MaterialButton toggleButton, MaterialTextView rowToField,
                          TextInputEditText searchInput, ToolbarBinding toolbar) {
        this.contentLayout = contentLayout;
        this.listContainer = listContainer;
        this.contentView = contentView;
        this.actionView = actionView;
        this.infoView = infoView;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.toggleButton = toggleButton;
        this.rowToField = rowToField;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    /** The support ticket list; root is the new-ticket button, shown only over a loaded list. */
    public BulkSmsBinding(ConstraintLayout rootLayout, FrameLayout loadingContainer, SwipeRefreshLayout refreshLayout,
                          RecyclerView recyclerView, LinearLayout messageLayout, MaterialTextView messageText,
                          MaterialButton retryButton, LinearProgressIndicator progressIndicator,
                          MaterialTextView emptyText, MaterialButton root, ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.loadingContainer = loadingContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.messageLayout = messageLayout;
        this.messageText = messageText;
        this.retryButton = retryButton;
        this.progressIndicator = progressIndicator;
        this.emptyText = emptyText;
        this.root = root;
        this.toolbar = toolbar;
    }

    /** The new-ticket form. */
    public BulkSmsBinding(ConstraintLayout rootLayout, TextInputEditText subjectInput, TextInputEditText messageInput,
                          TextInputLayout importanceLayout, TextInputEditText importanceInput,
                          TextInputLayout departmentLayout, TextInputEditText departmentInput,
                          MaterialButton attachButton, MaterialTextView fileLabel, MaterialButton submitButton,
                          LinearProgressIndicator progressIndicator, ToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.subjectInput = subjectInput;
        this.messageInput = messageInput;
        this.importanceLayout = importanceLayout;
        this.importanceInput = importanceInput;
        this.departmentLayout = departmentLayout;
        this.departmentInput = departmentInput;
        this.attachButton = attachButton;
        this.fileLabel = fileLabel;
        this.submitButton = submitButton;
        this.progressIndicator = progressIndicator;
        this.toolbar = toolbar;
    }
}
