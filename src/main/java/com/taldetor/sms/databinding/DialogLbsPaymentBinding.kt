package com.taldetor.sms.databinding

/** The LBS payment sheet's views (BulkSmsBinding). */
typealias DialogLbsPaymentBinding = app.ui.BulkSmsBinding
