package com.taldetor.sms.databinding

/** The new-group screen's views (fragment_sms_group_create, GroupCreateBinding.inflate). */
typealias FragmentSmsGroupCreateBinding = app.backup.GroupCreateBinding
