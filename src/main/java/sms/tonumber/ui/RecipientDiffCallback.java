/*
 * Tells the list differ how to compare recipient rows: identity by phone number, content by full
 * ContactItem equality.
 */
package sms.tonumber.ui;

import androidx.recyclerview.widget.DiffUtil;

public final class RecipientDiffCallback extends DiffUtil.ItemCallback {
    public static final RecipientDiffCallback instance = new RecipientDiffCallback();

    @Override // recycler.DiffItemCallback
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((ContactItem) oldItem).equals((ContactItem) newItem);
    }

    @Override // recycler.DiffItemCallback
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Identity uses number, the same normalized value that keys the recipients map, so a row
        // whose other fields change is kept as the same item with new content.
        return ((ContactItem) oldItem).number.equals(((ContactItem) newItem).number);
    }
}
