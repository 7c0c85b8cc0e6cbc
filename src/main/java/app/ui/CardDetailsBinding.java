/*
 * Holds the views of one card layout in final fields so callers reach them without lookups. The
 * constructor only stores its arguments, with no null checks.
 */
package app.ui;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardDetailsBinding
{
  public final MaterialCardView card;

  public final MaterialTextView contentView;

  // contentView under the name the row adapters (tickets, send requests) read it by.
  public final MaterialTextView bodyView;

  public final MaterialTextView titleView;

  public final MaterialTextView subtitleView;

  public final MaterialTextView footerView;

  /**
   * Argument order decides each view's role: the first is the title, the second the content (also
   * bodyView), the third the subtitle and the fourth the footer.
   */
  public CardDetailsBinding(MaterialCardView rootView,
                            MaterialTextView textView1,
                            MaterialTextView textView2,
                            MaterialTextView textView3,
                            MaterialTextView textView4) {
    card = rootView;
    titleView = textView1;
    contentView = textView2;
    bodyView = textView2;
    subtitleView = textView3;
    footerView = textView4;
  }
}
