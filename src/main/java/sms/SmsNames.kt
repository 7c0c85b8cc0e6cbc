package sms

/** The group DAO under the name the local database declares it by. */
typealias ErrorMessage = app.sms.data.GroupDao
