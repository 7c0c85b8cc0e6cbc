package app.data

/** The SMS groups (Room) under the name the groups list view model uses. */
typealias SmsGroupRepository = app.network2.SmsRemoteSource

/** The phonebook requests a group copy uses (bulk upsert). */
typealias ApiSyncUseCase = app.network2.PhonebookRemoteDataSource
