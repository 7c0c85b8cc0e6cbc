/*
 * Holds the views of several screens in one object. The final row fields are set by the main
 * constructor, while the sheet and screen fields stay null until the sheet constructor or
 * bindScreen fills the ones its layout has. The sheet constructor reuses the row constructor for
 * its buttons and status text, then stores each shared view under both names its readers use.
 * bindScreen picks its toolbar and view ids by kind, so a binding carries only the fields of the
 * screen it was built for, and every other field is null.
 */
package binding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Row views of a list item. Built by its adapter from item_call_thanks_pattern_row (kind 6): the
 * card, the rejected-pattern admin message, body, edit and select buttons, code and status.
 */
public final class LbsDetailBinding {
    public final MaterialCardView root;
    public final MaterialTextView adminMessage;
    public final MaterialTextView body;
    public final MaterialButton editButton;
    public final MaterialButton selectButton;
    public final MaterialTextView code;
    public final MaterialTextView status;

    /**
     * Stores each view exactly as passed, so a null argument leaves that field null; the sheet and
     * screen fields below are left null by this constructor.
     */
    public LbsDetailBinding(MaterialCardView root, MaterialTextView adminMessage, MaterialTextView body,
                            MaterialButton editButton, MaterialButton selectButton, MaterialTextView code,
                            MaterialTextView status, int kind) {
        this.root = root;
        this.adminMessage = adminMessage;
        this.body = body;
        this.editButton = editButton;
        this.selectButton = selectButton;
        this.code = code;
        this.status = status;
    }
    // The LBS request detail sheet (bottom_sheet_lbs_request_detail), the map search screen
    // (fragment_lbs_map_search) and the customer club settings (fragment_customer_club_settings)
    // are bound here too; their views are read under these names.
    public android.view.View sheetRoot;
    /**
     * These fields are not final because the sheet constructor or bindScreen assigns them after
     * construction; on a binding built for another layout they stay null.
     */
    public android.view.View lbsLoading;
    public android.view.View lbsError;
    public android.widget.TextView lbsStatusValue;
    public android.widget.TextView lbsText;
    public android.view.ViewGroup lbsDetailContainer;
    public android.view.View lbsContentScroll;
    public android.widget.TextView lbsErrorMessage;
    public android.view.View rowsLayout;
    public android.view.View progressLayout;
    public android.view.View contentScroll;
    public android.view.View statusLayout;
    public android.view.View phonebookButton;
    public android.view.View phonebookValueView;
    public android.view.View patternButton;
    public android.view.View patternValueView;
    public android.view.View lineButton;
    public android.view.View lineValueView;
    public com.google.android.material.textfield.TextInputEditText searchInput;
    public androidx.recyclerview.widget.RecyclerView searchList;
    public app.ui.ToolbarBinding toolbar;

    /** The request detail sheet: close, error layout and text, loading, text, retry, rows, scroll, status. */
    public LbsDetailBinding(android.widget.LinearLayout root, MaterialButton closeButton,
                            android.widget.LinearLayout errorLayout, MaterialTextView errorText,
                            android.widget.LinearLayout loadingLayout, MaterialTextView messageText,
                            MaterialButton retryButton, android.widget.LinearLayout rowsLayout,
                            androidx.core.widget.NestedScrollView scrollView, MaterialTextView statusText) {
        // The close button lands in editButton, retry in selectButton and the status text in
        // status, so readers of those row fields reach the sheet's views; root, adminMessage, body
        // and code stay null.
        this(null, null, null, closeButton, retryButton, null, statusText, 0);
        // The loading and error layouts, rows and scroll view each go into two fields, so
        // lbsLoading and progressLayout, for example, hold the same view instance.
        this.sheetRoot = root;
        this.lbsLoading = loadingLayout;
        this.progressLayout = loadingLayout;
        this.lbsError = errorLayout;
        this.statusLayout = errorLayout;
        this.lbsErrorMessage = errorText;
        this.lbsStatusValue = statusText;
        this.lbsText = messageText;
        this.lbsDetailContainer = rowsLayout;
        this.rowsLayout = rowsLayout;
        this.lbsContentScroll = scrollView;
        this.contentScroll = scrollView;
    }

    /**
     * The map search screen (kind 0: query input, results, progress, error and empty texts) or the
     * customer club settings (kind 1: phonebook, pattern and line buttons and values).
     */
    public static LbsDetailBinding bindScreen(android.view.View view, int kind) {
        LbsDetailBinding binding = new LbsDetailBinding(null, null, null, null, null, null, null, kind);
        binding.sheetRoot = view;
        // Kind 0 picks the search toolbar id and any other kind picks the club settings toolbar,
        // so kind 1 or 2 both bind customer_club_settings_toolbar.
        binding.toolbar = app.ui.ToolbarBinding.bind(view.findViewById(kind == 0 ? com.taldetor.sms.R.id.lbs_search_toolbar : com.taldetor.sms.R.id.customer_club_settings_toolbar));
        // Any kind other than 0 takes the club settings branch, so only kind 0 fills searchInput
        // and searchList.
        if (kind == 0) {
            binding.searchInput = view.findViewById(com.taldetor.sms.R.id.lbs_search_input);
            binding.searchList = view.findViewById(com.taldetor.sms.R.id.lbs_search_list);
            // The search screen's progress, error and empty views are stored in phonebookButton,
            // phonebookValueView and patternValueView, and its readers reach them under those
            // names; patternButton and the line fields stay null.
            binding.phonebookButton = view.findViewById(com.taldetor.sms.R.id.lbs_search_progress);
            binding.phonebookValueView = view.findViewById(com.taldetor.sms.R.id.lbs_search_error);
            binding.patternValueView = view.findViewById(com.taldetor.sms.R.id.lbs_search_empty);
        } else {
            // findViewById returns null for an id missing from the layout, which leaves that field
            // null instead of failing here.
            binding.phonebookButton = view.findViewById(com.taldetor.sms.R.id.customer_club_settings_phonebook_button);
            binding.phonebookValueView = view.findViewById(com.taldetor.sms.R.id.customer_club_settings_phonebook_value);
            binding.patternButton = view.findViewById(com.taldetor.sms.R.id.customer_club_settings_pattern_button);
            binding.patternValueView = view.findViewById(com.taldetor.sms.R.id.customer_club_settings_pattern_value);
            binding.lineButton = view.findViewById(com.taldetor.sms.R.id.customer_club_settings_line_button);
            binding.lineValueView = view.findViewById(com.taldetor.sms.R.id.customer_club_settings_line_value);
        }
        return binding;
    }
}
