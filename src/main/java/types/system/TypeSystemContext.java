/*
 * Abstracts the operations a type checker needs over Kotlin types: reading constructors,
 * arguments, supertypes and parameters, querying nullability and special kinds, moving between
 * simple, flexible, captured and definitely-not-null forms, and building flexible and intersection
 * types. Callers such as SubstitutingTypeChecker work only through this interface, and
 * TypeSystemContextImpl answers most calls by delegating to TypeUtils.
 */
package types.system;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import g8.TypeParameter;
import i9.CapturedType;
import u9.DefinitelyNotNullKotlinType;
import u9.FlexibleKotlinType;
import u9.KotlinTypeConstructor;
import u9.SimpleKotlinType;
import u9.TypeArgument;
import u9.TypeProjection;
import u9.UnwrappedType;
import x9.CapturedTypeMarker;
import x9.KotlinType;
import x9.SimpleType;
import x9.TypeArgumentList;
import x9.TypeConstructor;

public interface TypeSystemContext {
    TypeArgument getArgument(KotlinType type, int index);

    KotlinTypeConstructor getTypeConstructor(SimpleType type);

    Collection getSupertypes(TypeConstructor constructor);

    /**
     * The implementation reads simple types and TypeArgumentArray lists and returns null for any
     * other kind of list.
     */
    TypeArgument getArgumentAt(TypeArgumentList list, int index);

    boolean isClassTypeConstructor(TypeConstructor constructor);

    KotlinType makeDefinitelyNotNullOrNotNull(KotlinType type);

    SimpleKotlinType withNullability(SimpleType type, boolean nullable);

    boolean isIntegerLiteralType(SimpleType type);

    UnwrappedType toUnwrappedType(KotlinType type);

    SimpleKotlinType asSimpleType(KotlinType type);

    boolean isStarProjection(TypeArgument argument);

    int getArgumentsCount(KotlinType type);

    boolean isCapturedType(SimpleType type);

    boolean isAnyConstructor(TypeConstructor constructor);

    int getParameterVariance(TypeParameter parameter);

    SimpleKotlinType makeSimpleTypeDefinitelyNotNullOrNotNull(SimpleType type);

    boolean isLegacyCapturedType(CapturedTypeMarker type);

    /**
     * Returns the wrapped original of a definitely-not-null type, or the type itself when there is
     * none.
     */
    SimpleType originalIfDefinitelyNotNullable(SimpleType type);

    boolean isNothingConstructor(TypeConstructor constructor);

    void checkTypeConstructor(SimpleType type, TypeConstructor constructor);

    void checkFlexibleType(KotlinType type);

    boolean isInterface(TypeConstructor constructor);

    DefinitelyNotNullKotlinType asDefinitelyNotNullType(SimpleType type);

    TypeArgumentList asArgumentList(SimpleType type);

    /**
     * In the implementation, an index outside 0 to the argument count minus one yields null
     * instead of failing.
     */
    TypeArgument getArgumentOrNull(SimpleType type, int index);

    boolean isStubType(SimpleType type);

    UnwrappedType getType(TypeArgument argument);

    CapturedConstructor getCapturedConstructor(CapturedTypeMarker type);

    TypeArgument getProjection(CapturedType capturedType);

    /**
     * Gives the SubstitutingTypeChecker for this type, which substitutes into a type's lower
     * bound.
     */
    SubstitutingTypeChecker substitutionSupertypePolicy(SimpleType type);

    boolean isMarkedNullable(SimpleType type);

    KotlinTypeConstructor getTypeConstructorOfType(KotlinType type);

    /**
     * True when a flexible type's bounds disagree on nullability, as with a nullable upper bound
     * over a non-null lower bound.
     */
    boolean hasFlexibleNullability(UnwrappedType type);

    boolean areEqualTypeConstructors(TypeConstructor first, TypeConstructor second);

    SimpleKotlinType lowerBound(FlexibleKotlinType type);

    SimpleKotlinType upperBoundIfFlexible(KotlinType type);

    SimpleKotlinType upperBound(FlexibleKotlinType type);

    TypeProjection asTypeArgument(KotlinType type);

    boolean isClassType(SimpleType type);

    boolean isDefinitelyNotNullType(KotlinType type);

    CapturedTypeMarker asCapturedType(SimpleType type);

    int getParametersCount(TypeConstructor constructor);

    void fixCapturedType(SimpleType type);

    boolean isEqualTypes(SimpleType first, SimpleType second);

    boolean hasBoundConstructor(TypeParameter parameter, TypeConstructor constructor);

    Set getSupertypeSet(SimpleType type);

    TypeParameter getParameter(TypeConstructor constructor, int index);

    int getArgumentListSize(TypeArgumentList list);

    boolean isProjectionNotNull(CapturedTypeMarker type);

    void clearCacheFor(SimpleType type);

    boolean isSpecialType(KotlinType type);

    boolean isIntersection(TypeConstructor constructor);

    boolean isTypeParameterTypeConstructor(TypeConstructor constructor);

    /**
     * Both IfFlexible methods return the matching bound of a flexible type and the type itself
     * when it is already simple; in the implementation any other type throws NullPointerException.
     */
    SimpleKotlinType lowerBoundIfFlexible(KotlinType type);

    FlexibleKotlinType asFlexibleType(KotlinType type);

    UnwrappedType createFlexibleType(SimpleType lowerBound, SimpleType upperBound);

    /**
     * True only for the non-nullable Nothing; a nullable type with a Nothing constructor gives
     * false.
     */
    boolean isNothing(SimpleType type);

    boolean isIntegerLiteralTypeConstructor(TypeConstructor constructor);

    int getCaptureStatus(CapturedTypeMarker type);

    SimpleKotlinType getOriginal(DefinitelyNotNullKotlinType type);

    int getVariance(TypeArgument argument);

    /**
     * Needs at least one type; a single type is returned as is, and including a flexible type
     * yields a flexible intersection.
     */
    UnwrappedType createIntersectionType(ArrayList types);

    UnwrappedType getLowerType(CapturedTypeMarker type);
}
