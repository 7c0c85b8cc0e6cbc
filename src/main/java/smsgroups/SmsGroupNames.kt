package smsgroups

/** The manage-group view model under the name the merged add/rename kinds (k0_2 kinds 1 and 2) use. */
typealias SmsGroupViewModel = app.backup.GroupViewModel

/** A message for the manage-group screen: its collector shows TextEvent's text. */
typealias SmsGroupMessage = app.backup.TextEvent

/** The SMS groups list view model under the name its fragment imports. */
typealias SmsGroupsViewModel = app.backup.SmsGroupsViewModel
