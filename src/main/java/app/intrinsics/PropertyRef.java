/*
 * Passes owner, name, signature and flags to PropertyReference1Impl, which supplies the KProperty
 * behaviour. The class adds no behaviour of its own.
 */
package app.intrinsics;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

/** The reference to a top-level extension property that kotlinc writes for a delegated property (PropertyReference1Impl). */
public final class PropertyRef extends PropertyReference1Impl implements KProperty {
    public PropertyRef(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
