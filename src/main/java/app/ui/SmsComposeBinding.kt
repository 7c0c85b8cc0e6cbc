package app.ui

/** The compose screen's views (fragment_sms_compose) under the name its fragment uses. */
typealias SmsComposeBinding = BulkSmsViewModel
