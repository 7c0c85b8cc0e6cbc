package model

/** A number-bank range to send to (compose's arguments). */
typealias NumberBankRange = n3.RecipientSelection

/** A phonebook range to send to (compose's arguments). */
typealias PhonebookRange = n3.GroupSelection
