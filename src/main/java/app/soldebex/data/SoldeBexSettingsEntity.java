/*
 * Immutable settings record: an id, the chosen phonebook's id and title, a pattern code, preview
 * and attribute keys, and a line number. The constructor rejects null for the title, keys and line
 * number, while code and preview may be null. copy$default builds altered copies through that
 * constructor, and equals and hashCode compare all seven fields, so equal records hash alike.
 */
package app.soldebex.data;

public final class SoldeBexSettingsEntity {
  public final int id;

  public final long phonebookId;

  public final String phonebookTitle;

  public final String patternCode;

  public final String patternPreview;

  public final String patternAttributeKeys;

  public final String lineNumber;

  public SoldeBexSettingsEntity(int id, long phonebookId, String phonebookTitle, String patternCode, String patternPreview, String patternAttributeKeys, String lineNumber) {
    // Checks run in field order, so when several are null the message names the first: title, then
    // keys, then line number.
    if (phonebookTitle == null) {
      throw new NullPointerException("phonebookTitle");
    } else if (patternAttributeKeys == null) {
      throw new NullPointerException("patternAttributeKeys");
    } else if (lineNumber == null) {
      throw new NullPointerException("lineNumber");
    } else {
      this.id = id;
      this.phonebookId = phonebookId;
      this.phonebookTitle = phonebookTitle;
      this.patternCode = patternCode;
      this.patternPreview = patternPreview;
      this.patternAttributeKeys = patternAttributeKeys;
      this.lineNumber = lineNumber;
    }
  }

  /**
   * Empty strings, not nulls, for the required fields let this pass the constructor's checks; id
   * is 1 and phonebookId 0.
   */
  public SoldeBexSettingsEntity() {
    this(1, 0L, "", null, null, "", "");
  }

  // The id is always taken from the source entity; each mask bit selects the source's value instead of the argument.
  public static SoldeBexSettingsEntity copy$default(SoldeBexSettingsEntity entity, long phonebookId, String phonebookTitle, String patternCode, String patternPreview, String patternAttributeKeys, String lineNumber, int mask) {
    int id = entity.id;
    // Example: mask 6 (bits 2 and 4) keeps the source's phonebookId and phonebookTitle and takes
    // code, preview, keys and line number from the arguments; bit 1 is not read.
    if ((mask & 2) != 0) {
      phonebookId = entity.phonebookId;
    }

    if ((mask & 4) != 0) {
      phonebookTitle = entity.phonebookTitle;
    }

    if ((mask & 8) != 0) {
      patternCode = entity.patternCode;
    }

    if ((mask & 16) != 0) {
      patternPreview = entity.patternPreview;
    }

    if ((mask & 32) != 0) {
      patternAttributeKeys = entity.patternAttributeKeys;
    }

    if ((mask & 64) != 0) {
      lineNumber = entity.lineNumber;
    }

    // Going through the constructor means a null title, keys or line number passed with its bit
    // clear still throws NullPointerException.
    return new SoldeBexSettingsEntity(id, phonebookId, phonebookTitle, patternCode, patternPreview, patternAttributeKeys, lineNumber);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof SoldeBexSettingsEntity)) {
      return false;
    }

    SoldeBexSettingsEntity that = (SoldeBexSettingsEntity) other;
    if (this.id != that.id) {
      return false;
    }
    if (this.phonebookId != that.phonebookId) {
      return false;
    }
    if (!java.util.Objects.equals(this.phonebookTitle, that.phonebookTitle)) {
      return false;
    }
    // Objects.equals lets a null patternCode or patternPreview match another null without
    // throwing.
    if (!java.util.Objects.equals(this.patternCode, that.patternCode)) {
      return false;
    }
    if (!java.util.Objects.equals(this.patternPreview, that.patternPreview)) {
      return false;
    }
    if (!java.util.Objects.equals(this.patternAttributeKeys, that.patternAttributeKeys)) {
      return false;
    }
    return java.util.Objects.equals(this.lineNumber, that.lineNumber);
  }

  @Override
  public int hashCode() {
    // Fields are folded in equals order with multiplier 31; a null code or preview adds 0.
    int result = Integer.hashCode(this.id);
    result = 31 * result + Long.hashCode(this.phonebookId);
    result = 31 * result + this.phonebookTitle.hashCode();
    result = 31 * result + (this.patternCode == null ? 0 : this.patternCode.hashCode());
    result = 31 * result + (this.patternPreview == null ? 0 : this.patternPreview.hashCode());
    result = 31 * result + this.patternAttributeKeys.hashCode();
    result = 31 * result + this.lineNumber.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "SoldeBexSettingsEntity(id=" + this.id + ", phonebookId=" + this.phonebookId
            + ", phonebookTitle=" + this.phonebookTitle + ", patternCode=" + this.patternCode
            + ", patternPreview=" + this.patternPreview + ", patternAttributeKeys="
            + this.patternAttributeKeys + ", lineNumber=" + this.lineNumber + ")";
  }
}
