/*
 * An event holding one text string; two Messages are equal, and hash alike, exactly when their
 * texts are equal.
 */
package app.soldebex.ui;

public final class Message implements MiteTroSettingsEvent {
  public final String text;

  public Message(String text) {
    this.text = text;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this != obj) {
      // Identity is checked first; otherwise only another Message with equal text matches.
      return (obj instanceof Message) && this.text.equals(((Message) obj).text);
    }
    return true;
  }

  @Override
  public final int hashCode() {
    return this.text.hashCode();
  }

  @Override
  public final String toString() {
    return androidx.datastore.preferences.protobuf.c_2.p("Message(text=", this.text, ")");
  }
}
