package app.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the items screen of one send request (fragment_send_request_items): search and status
 * filter, the first-load overlay, the refreshable list with its empty text and load-more bar, and
 * the error block with its retry button. R8 merged it with Material's ShapeAppearanceModel.Builder
 * (the library part is the copy app/ui/shape/MotionSpecHolder.java, left out of the build); the
 * fragment names it SendRequestItemsBinding.
 */
public final class MotionSpecHolder {
    public final ConstraintLayout root;
    // The root under the merged builder's field name, which the message collector reads.
    public final ConstraintLayout xSpring;
    public final ToolbarBinding toolbar;
    public final TextInputEditText searchInput;
    public final MaterialButton filterButton;
    public final FrameLayout stateContainer;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final MaterialTextView emptyView;
    public final LinearProgressIndicator loadingMoreIndicator;
    public final LinearLayout errorView;
    public final MaterialTextView errorText;
    public final MaterialButton retryButton;

    public MotionSpecHolder(ConstraintLayout root, ToolbarBinding toolbar, TextInputEditText searchInput,
                            MaterialButton filterButton, FrameLayout stateContainer, SwipeRefreshLayout refreshLayout,
                            RecyclerView recyclerView, MaterialTextView emptyView,
                            LinearProgressIndicator loadingMoreIndicator, LinearLayout errorView,
                            MaterialTextView errorText, MaterialButton retryButton) {
        this.root = root;
        this.xSpring = root;
        this.toolbar = toolbar;
        this.searchInput = searchInput;
        this.filterButton = filterButton;
        this.stateContainer = stateContainer;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingMoreIndicator = loadingMoreIndicator;
        this.errorView = errorView;
        this.errorText = errorText;
        this.retryButton = retryButton;
    }
}
