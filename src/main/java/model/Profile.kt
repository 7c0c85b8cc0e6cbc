package model

/** The account profile (account.Profile) under the name the profile cache imports it by. */
typealias Profile = account.Profile
