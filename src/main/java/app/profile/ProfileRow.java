/*
 * Base of the profile list rows. Each subclass supplies its rowId: header 1, sections 100 and up,
 * logout 999.
 */
package app.profile;

public abstract class ProfileRow {
    public abstract long rowId();
}
