/*
 * Holds the views of a list screen: a toolbar, a swipe-to-refresh list, a progress bar, an error
 * frame and an action button. The constructor stores each argument in the same-named field and
 * does nothing else, so the caller must find the views and pass them in the declared order.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ListScreenBinding
{
  public final ConstraintLayout root;

  public final MaterialTextView titleView;

  public final LinearLayout contentLayout;

  public final MaterialTextView subtitleView;

  public final LinearProgressIndicator progressBar;

  public final FrameLayout errorContainer;

  public final RecyclerView recyclerView;

  public final MaterialButton actionButton;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Despite the field name, this is the toolbar's binding object, not a view.
   */
  public final ToolbarBinding content;

  /**
   * All ten arguments are stored as given. A null argument gives a null field, which throws
   * NullPointerException when dereferenced later.
   */
  public ListScreenBinding(ConstraintLayout root,
                           MaterialTextView titleView,
                           LinearLayout contentLayout,
                           MaterialTextView subtitleView,
                           LinearProgressIndicator progressBar,
                           FrameLayout errorContainer,
                           RecyclerView recyclerView,
                           MaterialButton actionButton,
                           SwipeRefreshLayout refreshLayout,
                           ToolbarBinding content) {
    this.root = root;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.progressBar = progressBar;
    this.errorContainer = errorContainer;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.refreshLayout = refreshLayout;
    this.content = content;
  }
}
