package com.taldetor.sms.databinding

/** The scheduled-message editor's views (fragment_call_thanks_scheduled_edit), under the name its fragment imports. */
typealias FragmentMiteTroScheduledEditBinding = app.layout.LbsDetailBinding
