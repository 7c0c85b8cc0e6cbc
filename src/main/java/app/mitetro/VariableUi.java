/*
 * Immutable pair of a value kind and a length, compared and hashed by both fields.
 */
package app.mitetro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class VariableUi {
    public final app.mitetro.ValueKind type;
    public final int length;

    public VariableUi() {
        // With no arguments the kind defaults to STRING and the length to 0.
        this(app.mitetro.ValueKind.STRING, 0);
    }

    public VariableUi(@NonNull app.mitetro.ValueKind type, int length) {
        super();
        this.type = type;
        this.length = length;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this == object) return true;
        if (!(object instanceof VariableUi)) return false;
        VariableUi other = (VariableUi) object;
        // Kinds are enum constants, so comparing them by identity gives the same result as equals.
        if (type != other.type) return false;
        if (length != other.length) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        // Combines the fields as 31 × type hash + length, so equal objects always get equal
        // hashes.
        result = 31*result + Integer.hashCode(length);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "VariableUi(type=" + type + ", length=" + length + ")";
    }
}
