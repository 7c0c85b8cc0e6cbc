/*
 * Inflates the LBS create layout through the Java binding, which is given no attach flag, so
 * attaching the root to the parent happens here instead.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.LbsCreateBinding

/**
 * Inflates fragment_lbs_create for the LBS create screen. The binding is the Java one
 * (LbsCreateBinding) that the screen's listeners and renderer read.
 */
object FragmentLbsCreateBinding {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LbsCreateBinding {
        val binding = LbsCreateBinding.inflate(inflater, parent)
        // When attachToParent is true, parent must be non-null; otherwise the !! throws
        // NullPointerException before anything is attached.
        if (attachToParent) parent!!.addView(binding.root)
        return binding
    }
}
