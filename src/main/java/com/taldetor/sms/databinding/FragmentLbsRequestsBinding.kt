/*
 * Inflates the LBS request list by passing the inflater and parent to
 * SettingsScreenBinding.inflateLbsRequests, which builds the binding.
 */
package com.taldetor.sms.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.SettingsScreenBinding

/** The LBS request list's views (fragment_lbs_requests, SettingsScreenBinding.inflateLbsRequests). */
object FragmentLbsRequestsBinding {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SettingsScreenBinding =
        SettingsScreenBinding.inflateLbsRequests(inflater, parent)
}
