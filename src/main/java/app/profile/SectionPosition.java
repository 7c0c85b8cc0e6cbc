/*
 * Where a section block sits; the adapter chooses its top gap by this.
 */
package app.profile;

public enum SectionPosition {

    First,

    Following;

}
