/*
 * Immutable plan choice with an id, a title, an optional badge and description, and a price.
 * equals, hashCode and toString cover the five constructor values, and the two alias fields repeat
 * two of them.
 */
package model;

import app.quavovio.MiteTroUtils;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterPlanOption {
    public final int id;
    public final String title;
    public final String badgeLabel;
    public final String description;
    public final long priceToman;
    // The badge and price under the names the plan picker reads.
    public final String subtitle;
    public final long price;

    public RegisterPlanOption(int id, String title, String badgeLabel, String description, long priceToman) {
        this.id = id;
        this.title = title;
        this.badgeLabel = badgeLabel;
        this.description = description;
        this.priceToman = priceToman;
        this.subtitle = badgeLabel;
        this.price = priceToman;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RegisterPlanOption) {
                RegisterPlanOption other = (RegisterPlanOption) o;
                // title is compared with equals, so it must be non-null, while badgeLabel and
                // description go through null-safe areEqual. The aliases need no comparison
                // because they always match badgeLabel and priceToman.
                if (id == other.id && title.equals(other.title) && Intrinsics.areEqual(badgeLabel, other.badgeLabel)
                        && Intrinsics.areEqual(description, other.description) && priceToman == other.priceToman) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from id times 31, folds in each string, and adds the price hash last, so
        // equal options hash alike.
        int result = Integer.hashCode(id) * 31;
        result = androidx.datastore.preferences.protobuf.c_2.f(title, result, 31);
        result = androidx.datastore.preferences.protobuf.c_2.f(badgeLabel, result, 31);
        result = androidx.datastore.preferences.protobuf.c_2.f(description, result, 31);
        return Long.hashCode(priceToman) + result;
    }

    @Override
    public final String toString() {
        // The string covers only the five constructor values, not subtitle or price.
        StringBuilder builder = new StringBuilder("RegisterPlanOption(id=");
        builder.append(id);
        builder.append(", title=");
        builder.append(title);
        builder.append(", badgeLabel=");
        MiteTroUtils.appendParts(builder, badgeLabel, ", description=", description, ", priceToman=");
        return builder.append(priceToman).append(")").toString();
    }
}
