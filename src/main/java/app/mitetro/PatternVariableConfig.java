/*
 * Value holder for a pattern variable's name, length and ValueKind. Two configs are equal only
 * when all three fields match.
 */
package app.mitetro;

public final class PatternVariableConfig {
    public final int length;
    public final String name;
    public final ValueKind type;

    public PatternVariableConfig(String str, int i, ValueKind valueKind) {
        this.name = str;
        this.length = i;
        this.type = valueKind;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatternVariableConfig)) {
            return false;
        }
        PatternVariableConfig patternVariableConfig = (PatternVariableConfig) obj;
        // name is dereferenced directly, so a config with a null name throws here instead of
        // comparing unequal.
        if (this.name.equals(patternVariableConfig.name) && this.length == patternVariableConfig.length && this.type == patternVariableConfig.type) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is built from the same three fields that equals compares, and it also
        // dereferences name.
        return this.type.hashCode() + androidx.datastore.preferences.protobuf.c_2.y(this.length, this.name.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        return "PatternVariableConfig(name=" + this.name + ", length=" + this.length + ", type=" + this.type + ")";
    }
}
