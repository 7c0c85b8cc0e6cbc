/*
 * An immutable screen state. copy builds a new state field by field from the mask, and
 * copy$default forwards to it unchanged. Equality and hashing cover all three fields, and toString
 * prints them as phone, name and numbers.
 */
package sms.tonumber.ui;

import java.util.List;
import java.util.Objects;

/**
 * The send-to-number screen: the typed number and name (the name is read as message by the
 * renderer) and the recipients added so far, as ContactItem rows in the order they were added.
 */
public final class SmsToNumberState {
    public final String number;
    public final String message;
    public final List numbers;

    public SmsToNumberState(String number, String message, List numbers) {
        this.number = number;
        this.message = message;
        this.numbers = numbers;
    }

    /**
     * A set mask bit keeps the state's field, a clear bit takes the argument: 1 number, 2 name,
     * 4 recipients. Mask 6 replaces only the number.
     */
    public static SmsToNumberState copy(SmsToNumberState state, String number, String message, List numbers, int mask) {
        // Each bit picks its field independently. For example, mask 3 keeps number and name and
        // takes the new recipients, mask 0 takes all three arguments, and mask 7 returns an equal
        // copy.
        return new SmsToNumberState((mask & 1) != 0 ? state.number : number, (mask & 2) != 0 ? state.message : message,
                (mask & 4) != 0 ? state.numbers : numbers);
    }

    public static SmsToNumberState copy$default(SmsToNumberState state, String number, String message, List numbers, int mask) {
        return copy(state, number, message, numbers, mask);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SmsToNumberState)) {
            return false;
        }
        SmsToNumberState state = (SmsToNumberState) other;
        // The recipient lists are compared with List.equals, so order matters: the same rows added
        // in another order make unequal states.
        return number.equals(state.number) && message.equals(state.message) && numbers.equals(state.numbers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(number, message, numbers);
    }

    @Override
    public String toString() {
        return "SmsToNumberUiState(phone=" + number + ", name=" + message + ", numbers=" + numbers + ")";
    }
}
