package requests

/** A member to add to an SMS group: its name (at most 50 characters) and mobile number. */
typealias AddGroupItemRequest = sms.group.SmsGroupMemberDraft
