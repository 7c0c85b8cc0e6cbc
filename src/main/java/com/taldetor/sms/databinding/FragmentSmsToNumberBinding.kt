package com.taldetor.sms.databinding

/** The send-to-number screen's views (fragment_sms_to_number, BulkSmsBinding.bindSmsToNumber). */
typealias FragmentSmsToNumberBinding = app.ui.BulkSmsBinding
