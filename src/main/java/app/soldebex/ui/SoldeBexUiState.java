/*
 * Immutable state of the SoldeBex screens: the selected phonebook id and title, pattern code,
 * preview and attribute keys, line number and a submitting flag, each also copied into a second
 * alias field. copy$default makes altered copies, and equals, hashCode and toString use only the
 * seven primary fields.
 */
package app.soldebex.ui;

import java.util.List;

import app.quavovio.MiteTroUtils;

public final class SoldeBexUiState {
  public final boolean isSubmitting;
  public final String lineNumber;
  public final List patternAttributeKeys;
  public final String patternCode;
  public final String patternPreview;
  /**
   * A null id makes the SoldeBex submit click launch SoldeBexLoadTask kind 2 instead of saving.
   */
  public final Long selectedPhonebookId;
  public final String selectedPhonebookTitle;

  // The names the screens read these under: the saving flag, the phonebook id and name, the
  // pattern code and text, and the line.
  public final boolean saving;
  public final Long phonebookId;
  public final String phonebookName;
  public final String pattern;
  public final String patternText;
  public final String line;

  public SoldeBexUiState(Long selectedPhonebookId, String selectedPhonebookTitle, String patternCode, String patternPreview, List patternAttributeKeys, String lineNumber, boolean isSubmitting) {
    // getClass() here is a null check: a null key list throws NullPointerException before any
    // field is set.
    patternAttributeKeys.getClass();
    this.selectedPhonebookId = selectedPhonebookId;
    this.selectedPhonebookTitle = selectedPhonebookTitle;
    this.patternCode = patternCode;
    this.patternPreview = patternPreview;
    this.patternAttributeKeys = patternAttributeKeys;
    this.lineNumber = lineNumber;
    this.isSubmitting = isSubmitting;
    // Each alias is assigned from the same argument as its partner, so the two never differ.
    this.saving = isSubmitting;
    this.phonebookId = selectedPhonebookId;
    this.phonebookName = selectedPhonebookTitle;
    this.pattern = patternCode;
    this.patternText = patternPreview;
    this.line = lineNumber;
  }

  public static SoldeBexUiState copy$default(SoldeBexUiState state, Long selectedPhonebookId, String selectedPhonebookTitle, String patternCode, String patternPreview, List patternAttributeKeys, String lineNumber, boolean isSubmitting, int mask) {
    // A set mask bit keeps the state's value: 1 id, 2 title, 4 code, 8 preview, 16 keys, 32 line,
    // 64 submitting. Example: mask 63 keeps the first six and takes isSubmitting from the
    // argument.
    Long newPhonebookId = (mask & 1) != 0 ? state.selectedPhonebookId : selectedPhonebookId;
    String newPhonebookTitle = (mask & 2) != 0 ? state.selectedPhonebookTitle : selectedPhonebookTitle;
    String newPatternCode = (mask & 4) != 0 ? state.patternCode : patternCode;
    String newPatternPreview = (mask & 8) != 0 ? state.patternPreview : patternPreview;
    List newPatternAttributeKeys = (mask & 16) != 0 ? state.patternAttributeKeys : patternAttributeKeys;
    String newLineNumber = (mask & 32) != 0 ? state.lineNumber : lineNumber;
    boolean newIsSubmitting = (mask & 64) != 0 ? state.isSubmitting : isSubmitting;
    // These getClass() calls reject a null state or a null title, keys or line number after
    // masking, so a copy always has them non-null; the constructor alone checks only the keys.
    state.getClass();
    newPhonebookTitle.getClass();
    newPatternAttributeKeys.getClass();
    newLineNumber.getClass();
    return new SoldeBexUiState(newPhonebookId, newPhonebookTitle, newPatternCode, newPatternPreview, newPatternAttributeKeys, newLineNumber, newIsSubmitting);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof SoldeBexUiState)) {
        return false;
      }
      SoldeBexUiState other = (SoldeBexUiState) obj;
      // Nullable id, code, preview and keys are compared with Objects.equals; title and line
      // number use equals directly.
      if (!java.util.Objects.equals(this.selectedPhonebookId, other.selectedPhonebookId) || !this.selectedPhonebookTitle.equals(other.selectedPhonebookTitle) || !java.util.Objects.equals(this.patternCode, other.patternCode) || !java.util.Objects.equals(this.patternPreview, other.patternPreview) || !java.util.Objects.equals(this.patternAttributeKeys, other.patternAttributeKeys) || !this.lineNumber.equals(other.lineNumber) || this.isSubmitting != other.isSubmitting) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    Long phonebookId = this.selectedPhonebookId;
    // A null id, code or preview contributes 0, and the hash of isSubmitting is added last,
    // outside the other folding.
    int f = androidx.datastore.preferences.protobuf.c_2.f(this.selectedPhonebookTitle, (phonebookId == null ? 0 : phonebookId.hashCode()) * 31, 31);
    String code = this.patternCode;
    int hashCode = (f + (code == null ? 0 : code.hashCode())) * 31;
    String preview = this.patternPreview;
    return Boolean.hashCode(this.isSubmitting) + androidx.datastore.preferences.protobuf.c_2.f(this.lineNumber, MiteTroUtils.mixHashList(this.patternAttributeKeys, (hashCode + (preview != null ? preview.hashCode() : 0)) * 31, 31), 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("SoldeBexUiState(selectedPhonebookId=");
    sb.append(this.selectedPhonebookId);
    sb.append(", selectedPhonebookTitle=");
    sb.append(this.selectedPhonebookTitle);
    sb.append(", patternCode=");
    MiteTroUtils.appendStrings(sb, this.patternCode, ", patternPreview=", this.patternPreview, ", patternAttributeKeys=");
    sb.append(this.patternAttributeKeys);
    sb.append(", lineNumber=");
    sb.append(this.lineNumber);
    sb.append(", isSubmitting=");
    sb.append(this.isSubmitting);
    sb.append(")");
    return sb.toString();
  }
}
