package com.taldetor.sms.databinding

/** The call-thanks main screen's views (fragment_call_thanks_main), under the name its fragment imports. */
typealias FragmentMiteTroMainBinding = app.ui.MiteTroMainBinding2
