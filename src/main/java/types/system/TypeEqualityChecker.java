/*
 * Contract for deciding whether two type constructors count as equal.
 */
package types.system;

import u9.KotlinTypeConstructor;

public interface TypeEqualityChecker {
    boolean areEqualTypeConstructors(KotlinTypeConstructor t1, KotlinTypeConstructor t2);
}
