package com.taldetor.sms.databinding

/** The default SMS texts screen's views (fragment_default_sms_templates, ChildJobGroup.inflate). */
typealias FragmentDefaultSmsTemplatesBinding = a0.ChildJobGroup
