/*
 * Holds a card root and three text views under several sets of names, so each reader can use the
 * name it expects. Every alias is assigned from the same constructor argument, so one view appears
 * under all of its names.
 */
package app.ui;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardHeaderBinding
{
  public final MaterialCardView v;

  public final MaterialTextView titleText;

  public final MaterialTextView bodyText;

  public final MaterialTextView valueText;

  // The constructor's names, under which the adapters read these views.
  public final MaterialCardView card;

  public final MaterialTextView titleView;

  public final MaterialTextView bodyView;

  public final MaterialTextView footerView;

  // The profile header's names: the root, and the mobile line (titleView).
  public final MaterialCardView root;

  public final MaterialTextView closeButton;

  /**
   * The first text argument is both titleView and closeButton, and the root is stored as v, card
   * and root alike.
   */
  public CardHeaderBinding(MaterialCardView rootView,
                           MaterialTextView titleView,
                           MaterialTextView bodyView,
                           MaterialTextView footerView) {
    v = rootView;
    titleText = titleView;
    bodyText = bodyView;
    valueText = footerView;
    this.card = rootView;
    this.titleView = titleView;
    this.bodyView = bodyView;
    this.footerView = footerView;
    this.root = rootView;
    this.closeButton = titleView;
  }

}
