/*
 * Adds nothing; its subclasses are recycler.BaseViewHolder too, so the recycler adapters accept
 * them.
 */
package recyclerview;

import android.view.View;

/** The app's view holder base (recycler.BaseViewHolder) under the name the LBS list's holder imports. */
public abstract class BaseViewHolder extends recycler.BaseViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
