/*
 * Immutable record of a saved selection: an optional phonebook id and title, a pattern's code,
 * preview and attribute-key list, and a line number. It compares, hashes and prints these fields
 * in declaration order.
 */
package app.club;

import androidx.datastore.preferences.protobuf.c_2;

import java.util.List;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SoldeBexSavedSelection {

    /**
     * The field may be null. equals compares it with Intrinsics.areEqual, which treats two nulls
     * as equal, and hashCode maps null to 0.
     */
    public final Long phonebookId;
    public final String phonebookTitle;
    public final String patternCode;
    public final String patternPreview;
    /**
     * equals and hashCode call methods on this list directly, so it is expected to be non-null.
     */
    public final List patternAttributeKeys;
    /**
     * equals compares this value in a null-tolerant way, but hashCode calls lineNumber.hashCode()
     * directly, so a selection that gets hashed needs a non-null line number.
     */
    public final String lineNumber;

    public SoldeBexSavedSelection(Long l, String str, String str2, String str3, List list, String str4) {
        this.phonebookId = l;
        this.phonebookTitle = str;
        this.patternCode = str2;
        this.patternPreview = str3;
        this.patternAttributeKeys = list;
        this.lineNumber = str4;
    }

    /**
     * Compares the six fields in declaration order and stops at the first mismatch. Only another
     * SoldeBexSavedSelection can be equal.
     */
    public boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (obj instanceof SoldeBexSavedSelection) {
            SoldeBexSavedSelection soldeBexSavedSelection = (SoldeBexSavedSelection) obj;
            if (Intrinsics.areEqual(this.phonebookId, soldeBexSavedSelection.phonebookId) && Intrinsics.areEqual(this.phonebookTitle, soldeBexSavedSelection.phonebookTitle) && Intrinsics.areEqual(this.patternCode, soldeBexSavedSelection.patternCode) && Intrinsics.areEqual(this.patternPreview, soldeBexSavedSelection.patternPreview) && this.patternAttributeKeys.equals((Object) soldeBexSavedSelection.patternAttributeKeys) && Intrinsics.areEqual(this.lineNumber, soldeBexSavedSelection.lineNumber)) {
                z = true;
                return z;
            }
        }
        z = false;
        return z;
    }

    /**
     * Builds the hash in field order, multiplying by 31 between steps. A null id, pattern code or
     * preview adds 0. The title and attribute list are folded in through helper calls, and the
     * line number's hash is added last without a further multiply. Example: with a null id the
     * chain starts from 0 * 31.
     */
    public int hashCode() {
        int i;
        Long l = this.phonebookId;
        int i2 = 0;
        if (l == null) {
            i = 0;
        } else {
            i = l.hashCode();
        }
        int f = c_2.f(this.phonebookTitle, i * 31, 31);
        String str = this.patternCode;
        int hashCode = (f + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.patternPreview;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return this.lineNumber.hashCode() + MiteTroUtils.mixHashList(this.patternAttributeKeys, (hashCode + i2) * 31, 31);
    }

    /**
     * Produces text of the form SoldeBexSavedSelection(phonebookId=..., ..., lineNumber=...). The
     * appendStrings call writes the pattern code, the preview label, the preview and the keys
     * label in the order its arguments are given.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SoldeBexSavedSelection(phonebookId=");
        sb.append(this.phonebookId);
        sb.append(", phonebookTitle=");
        sb.append(this.phonebookTitle);
        sb.append(", patternCode=");
        MiteTroUtils.appendStrings(sb, this.patternCode, ", patternPreview=", this.patternPreview, ", patternAttributeKeys=");
        sb.append(this.patternAttributeKeys);
        sb.append(", lineNumber=");
        sb.append(this.lineNumber);
        sb.append(")");
        return sb.toString();
    }
}
