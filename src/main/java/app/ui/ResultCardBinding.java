/*
 * Holds the views of three different layouts behind one set of final fields, typed loosely as
 * View, ViewGroup or Object so each constructor can pass its own widget types. The first
 * constructor also fills all of the mutable alias fields except primaryButton. The second fills
 * only the final fields, and the third adds contentLayout, subtitleView and primaryButton. Which
 * aliases are non-null therefore depends on the constructor that made the instance.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class ResultCardBinding
{
  public final ViewGroup root;

  public final MaterialButton okayButton;

  public final MaterialTextView statusText;

  public final LinearLayout copyArea;

  public final MaterialTextView hiddenLabel;

  public final View progress;

  public final View progressIndicator;

  /**
   * Typed View because it holds a text view, a RecyclerView or a circular progress indicator,
   * depending on the constructor.
   */
  public final View recyclerView;

  public final View messageContainer;

  /**
   * Typed Object because it carries a text view, a ToolbarBinding or any caller-supplied value,
   * depending on the constructor.
   */
  public final Object binding;

  // The LBS request row (item_lbs_request_row, first constructor) is also read under these names:
  // edit, cancel and pay buttons, status chip, title, receiver count, time range, address and the
  // row of active-request actions.
  public View state;

  public View emptyView;

  public View progressView;

  public View footerView;

  public View titleView;

  public android.widget.TextView subtitleView;

  public View retryView;

  public android.widget.TextView addressView;

  public LinearLayout contentLayout;

  /** The pattern editor's save button (third constructor). */
  public MaterialButton primaryButton;

  /**
   * Pairs each argument with one alias: copyArea with contentLayout, statusText with addressView,
   * okayButton with emptyView, hiddenLabel with subtitleView, progress with state,
   * progressIndicator with progressView, recyclerView with footerView, messageContainer with
   * retryView and binding with titleView. primaryButton stays null.
   */
  public ResultCardBinding(MaterialCardView root,
                           LinearLayout copyArea,
                           MaterialTextView statusText,
                           MaterialButton okayButton,
                           MaterialTextView hiddenLabel,
                           MaterialButton progress,
                           MaterialButton progressIndicator,
                           MaterialTextView recyclerView,
                           MaterialTextView messageContainer,
                           MaterialTextView binding) {
    this.root = root;
    this.copyArea = copyArea;
    this.statusText = statusText;
    this.okayButton = okayButton;
    this.hiddenLabel = hiddenLabel;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.messageContainer = messageContainer;
    this.binding = binding;
    this.contentLayout = copyArea;
    this.addressView = statusText;
    this.emptyView = okayButton;
    this.subtitleView = hiddenLabel;
    this.state = progress;
    this.progressView = progressIndicator;
    this.footerView = recyclerView;
    this.retryView = messageContainer;
    // titleView and binding hold the same text view, so either name reaches the last argument.
    this.titleView = binding;
  }

  /**
   * Leaves every mutable alias null, so code that reads the row or editor names must not be given
   * an instance built here.
   */
  public ResultCardBinding(ConstraintLayout root,
                           MaterialButton okayButton,
                           MaterialTextView statusText,
                           LinearLayout copyArea,
                           MaterialTextView hiddenLabel,
                           LinearProgressIndicator progress,
                           FrameLayout progressIndicator,
                           RecyclerView recyclerView,
                           MaterialButton messageContainer,
                           ToolbarBinding binding) {
    this.root = root;
    this.okayButton = okayButton;
    this.statusText = statusText;
    this.copyArea = copyArea;
    this.hiddenLabel = hiddenLabel;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.messageContainer = messageContainer;
    this.binding = binding;
  }

  /**
   * Here progress is a text input, recyclerView a circular indicator and binding an arbitrary
   * Object, so readers must cast according to these parameter types, not the field names.
   */
  public ResultCardBinding(ConstraintLayout root,
                           TextInputEditText progress,
                           MaterialTextView statusText,
                           CircularProgressIndicator progressIndicator,
                           MaterialButton okayButton,
                           CircularProgressIndicator recyclerView,
                           ScrollView messageContainer,
                           Object binding,
                           LinearLayout copyArea,
                           MaterialTextView hiddenLabel) {
    this.root = root;
    this.progress = progress;
    this.statusText = statusText;
    this.progressIndicator = progressIndicator;
    this.okayButton = okayButton;
    this.recyclerView = recyclerView;
    this.messageContainer = messageContainer;
    this.binding = binding;
    this.copyArea = copyArea;
    this.hiddenLabel = hiddenLabel;
    // The pattern editor's variable rows (FieldTextWatcher) read the row container and its
    // subtitle under these names.
    this.contentLayout = copyArea;
    this.subtitleView = hiddenLabel;
    // primaryButton is assigned only here, pointing at the okayButton argument.
    this.primaryButton = okayButton;
  }
}
