/*
 * Groups of profile menu sections. SectionRow derives its id from the ordinal, so reordering the
 * constants changes those ids.
 */
package app.profile;

public enum ProfileGroup {
    DATA,
    TOOLS,
    PARTNERSHIP,
    ABOUT
}
