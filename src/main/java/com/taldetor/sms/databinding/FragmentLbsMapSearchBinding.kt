/*
 * Binds an already inflated map search view by calling bindScreen with kind 0, which selects the
 * search toolbar and views.
 */
package com.taldetor.sms.databinding

import android.view.View
import binding.LbsDetailBinding

/** The LBS map search screen's views (LbsDetailBinding.bindScreen kind 0). */
object FragmentLbsMapSearchBinding {
    fun bind(view: View): LbsDetailBinding = LbsDetailBinding.bindScreen(view, 0)
}
