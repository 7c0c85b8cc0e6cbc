package com.taldetor.sms.databinding

/** The bulk SMS screen's views (fragment_bulk_sms, BulkSmsBinding.bindBulkSms). */
typealias FragmentBulkSmsBinding = app.ui.BulkSmsBinding
