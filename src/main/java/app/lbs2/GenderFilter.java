/*
 * Enumerates three receiver gender choices, each holding a fixed label string in genderLabel.
 */
package app.lbs2;

public enum GenderFilter {

    All("\u0647\u0645\u0647"),
    Female("\u062e\u0627\u0646\u0645"),
    Male("\u0622\u0642\u0627");

    public final String genderLabel;

    GenderFilter(String genderLabel) {
        this.genderLabel = genderLabel;
    }
}
