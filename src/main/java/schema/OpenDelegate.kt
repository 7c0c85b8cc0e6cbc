package schema

/** The database's open delegate base (dbopen.OpenDelegate) under the name the generated database returns it as. */
typealias OpenDelegate = dbopen.OpenDelegate
