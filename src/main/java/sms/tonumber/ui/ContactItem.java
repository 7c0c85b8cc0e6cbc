/*
 * An immutable recipient row in which number, mobile and value always hold the same string. For
 * that reason equality and hashing use only number and name, and a null name matches only another
 * null name.
 */
package sms.tonumber.ui;

import java.util.Objects;

/**
 * One recipient of the send-to-number list: its normalised mobile number (also read as mobile and
 * value) and its name, null when none was given.
 */
public final class ContactItem {
    public final String number;
    public final String mobile;
    public final String value;
    public final String name;

    public ContactItem(String number, String name) {
        this.number = number;
        this.mobile = number;
        this.value = number;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ContactItem)) {
            return false;
        }
        ContactItem item = (ContactItem) other;
        // name may be null, hence Objects.equals; number is dereferenced directly, so it must not
        // be null.
        return number.equals(item.number) && Objects.equals(name, item.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(number, name);
    }

    @Override
    public String toString() {
        return "ContactItem(number=" + number + ", name=" + name + ")";
    }
}
