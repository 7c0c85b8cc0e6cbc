/*
 * Implements TypeSystemContext, answering most queries by delegating to TypeUtils and adding local
 * logic for argument lists, bound selection on flexible types, nullability checks, intersection
 * building and captured-type approximation. Flexible types are reduced through
 * lowerBoundIfFlexible and upperBoundIfFlexible, which getTypeConstructorOfType,
 * hasFlexibleNullability and isNothing build on. The class declares no instance fields; the only
 * shared state it writes is the newConstructor cache on CapturedTypeConstructor, filled the first
 * time a captured type is approximated. Several methods begin with getClass on an argument as a
 * null check, so null input throws NullPointerException before any work.
 */
package types.system;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import errors.ErrorReporter;
import e7.CollectionExtensions;
import collections.CollectionUtil;
import g8.TypeParameter;
import i9.CapturedType;
import i9.CapturedTypeConstructor;
import i9.LegacyCapturedType;
import o1.VarianceConversion;
import s6.TextUtils;
import s7.Reflection;
import s9.SupertypeList;
import u9.DefinitelyNotNullKotlinType;
import u9.FlexibleKotlinType;
import u9.IntersectionConstructor;
import u9.KotlinTypeBase;
import u9.KotlinTypeConstructor;
import u9.SimpleKotlinType;
import u9.TypeArgument;
import u9.TypeHelpers;
import u9.TypeNullability;
import u9.TypeProjection;
import u9.UnwrappedType;
import w8.SpecialTypeMarker;
import w9.ErrorTypeKind;
import w9.ErrorTypes;
import x9.CapturedTypeMarker;
import x9.KotlinType;
import x9.SimpleType;
import x9.TypeArgumentArray;
import x9.TypeArgumentList;
import x9.TypeConstructor;

public final class TypeSystemContextImpl implements TypeSystemContext {
   /**
    * Two ready-made instances; since the class has no fields, they differ only in identity.
    */
   public static final TypeSystemContextImpl primary = new TypeSystemContextImpl();
   public static final TypeSystemContextImpl secondary = new TypeSystemContextImpl();

   // Replaces a captured type constructor, or a nullable intersection constructor, by its approximated form.
   public static SimpleKotlinType approximateCapturedType(SimpleKotlinType type) {
      KotlinTypeConstructor constructor = type.getConstructor();
      boolean isCaptured = constructor instanceof CapturedTypeConstructor;
      // Both stay null unless the intersection branch builds a replacement.
      UnwrappedType nullableFallback = null;
      IntersectionConstructor newIntersection = null;
      if (isCaptured) {
         final CapturedTypeConstructor capturedTypeConstructor = (CapturedTypeConstructor)constructor;
         TypeArgument capturedArgument = capturedTypeConstructor.projection;
         TypeArgument lowerArgument;
         // Only a projection whose kind is 2 contributes a lower type; for any other kind, or a
         // projection with no type, lowerType stays null.
         if (capturedArgument.getKind() == 2) {
            lowerArgument = capturedArgument;
         } else {
            lowerArgument = null;
         }
         KotlinTypeBase argumentType;
         UnwrappedType lowerType;
         if (lowerArgument != null && (argumentType = lowerArgument.getType()) != null) {
            lowerType = argumentType.unwrap();
         } else {
            lowerType = null;
         }
         // The replacement constructor is built once and cached on the captured constructor, so
         // later approximations of types sharing it reuse the same CapturedConstructor, which
         // carries the original projection and the unwrapped supertypes.
         if (capturedTypeConstructor.newConstructor == null) {
            Iterable supertypeList = capturedTypeConstructor.getSupertypeList();
            ArrayList arrayList = new ArrayList<>(CollectionExtensions.sizeOrDefault(supertypeList, 10));
            // Supertypes are unwrapped before being stored in the SupertypeList given to the new
            // constructor.
            for (final KotlinTypeBase o : (Iterable<KotlinTypeBase>) supertypeList) {
               arrayList.add(o.unwrap());
            }
            capturedTypeConstructor.newConstructor = new CapturedConstructor(capturedArgument, new SupertypeList(arrayList, 1), null, 8);
         }
         // The new type keeps the input's attributes and nullability mark; requireNonNull guards
         // the cached field.
         return new CapturedSimpleType(1, Objects.requireNonNull(capturedTypeConstructor.newConstructor), lowerType, type.getAttributes(), type.isMarkedNullable(), 32);
      }
      // Non-nullable intersections and all other constructors skip this branch and are returned
      // unchanged at the end.
      if (constructor instanceof IntersectionConstructor && type.isMarkedNullable()) {
         final IntersectionConstructor intersectionConstructor = (IntersectionConstructor)constructor;
         Iterable types = intersectionConstructor.types;
         ArrayList arrayList2 = new ArrayList<>(CollectionExtensions.sizeOrDefault(types, 10));
         boolean b = false;
         // Each member is made nullable, and b records that the list was non-empty; with no
         // members no new constructor is built and the original constructor's type is returned.
         for (final KotlinTypeBase o2 : (Iterable<KotlinTypeBase>) types) {
            o2.getClass();
            final UnwrappedType nullableType = TypeNullability.makeNullable(o2);
            nullableType.getClass();
            arrayList2.add(nullableType);
            b = true;
         }
         if (b) {
            // A fallback type, when present, is made nullable too so it matches the members.
            final KotlinTypeBase fallback = intersectionConstructor.fallback;
            if (fallback != null) {
               nullableFallback = TypeNullability.makeNullable(fallback);
               nullableFallback.getClass();
            }
            arrayList2.isEmpty();
            // The LinkedHashSet keeps member order while dropping any members that are equal after
            // being made nullable.
            final LinkedHashSet set = new LinkedHashSet<>(arrayList2);
            set.hashCode();
            newIntersection = new IntersectionConstructor(set);
            newIntersection.fallback = nullableFallback;
         }
         // For example, a nullable intersection of A and B becomes the type of an intersection of
         // A? and B?, with a fallback F turned into F?.
         type = (newIntersection != null ? newIntersection : intersectionConstructor).toType();
      }
      return type;
   }

   @Override
   public TypeArgument getArgument(final KotlinType type, final int index) {
      return TypeUtils.getArgument(type, index);
   }

   @Override
   public KotlinTypeConstructor getTypeConstructor(final SimpleType type) {
      return TypeUtils.getTypeConstructor(type);
   }

   @Override
   public Collection getSupertypes(final TypeConstructor constructor) {
      return TypeUtils.getSupertypes(constructor);
   }

   @Override
   public TypeArgument getArgumentAt(final TypeArgumentList list, final int index) {
      list.getClass();
      // A simple type serves as its own argument list, so its arguments are read through
      // TypeUtils; a TypeArgumentArray is indexed directly.
      if (list instanceof SimpleType) {
         return TypeUtils.getArgument((KotlinType)list, index);
      }
      if (list instanceof TypeArgumentArray) {
         final Object argument = ((TypeArgumentArray)list).get(index);
         argument.getClass();
         return (TypeArgument)argument;
      }
      // For any other list kind a message naming its class is built and null is returned.
      StringBuilder sb = new StringBuilder("unknown type argument list type: ").append(list);
      final Class class1 = list.getClass();
      TextUtils.appendSeparated(sb, ", ", Reflection.factory.getOrCreateKotlinClass(class1));
      return null;
   }

   @Override
   public boolean isClassTypeConstructor(final TypeConstructor constructor) {
      return TypeUtils.isClassTypeConstructor(constructor);
   }

   @Override
   public KotlinType makeDefinitelyNotNullOrNotNull(final KotlinType type) {
      return TypeUtils.makeDefinitelyNotNullOrNotNull(this, type);
   }

   @Override
   public SimpleKotlinType withNullability(final SimpleType type, final boolean nullable) {
      return TypeUtils.withNullability(type, nullable);
   }

   /**
    * Decided by the type's constructor, not by the type itself.
    */
   @Override
   public boolean isIntegerLiteralType(final SimpleType type) {
      type.getClass();
      return TypeUtils.isIntegerLiteralTypeConstructor(TypeUtils.getTypeConstructor(type));
   }

   @Override
   public UnwrappedType toUnwrappedType(final KotlinType type) {
      return TypeUtils.toUnwrappedType(type);
   }

   @Override
   public SimpleKotlinType asSimpleType(final KotlinType type) {
      return TypeUtils.asSimpleType(type);
   }

   @Override
   public boolean isStarProjection(final TypeArgument argument) {
      return TypeUtils.isStarProjection(argument);
   }

   @Override
   public int getArgumentsCount(final KotlinType type) {
      return TypeUtils.getArgumentsCount(type);
   }

   @Override
   public boolean isCapturedType(final SimpleType type) {
      type.getClass();
      final SimpleKotlinType simpleType = TypeUtils.asSimpleType(type);
      // True only when the type converts to a simple type and TypeUtils finds a captured form of
      // it; a non-simple type gives false.
      return (simpleType != null ? TypeUtils.asCapturedType(this, simpleType) : null) != null;
   }

   @Override
   public boolean isAnyConstructor(final TypeConstructor constructor) {
      return TypeUtils.isAnyConstructor(constructor);
   }

   @Override
   public int getParameterVariance(final TypeParameter parameter) {
      parameter.getClass();
      final int variance = parameter.getVariance();
      // A variance of 0 is rejected: throw null raises a NullPointerException. Any other value is
      // mapped through VarianceConversion.convert.
      if (variance == 0) {
         throw null;
      }
      return VarianceConversion.convert(variance);
   }

   @Override
   public SimpleKotlinType makeSimpleTypeDefinitelyNotNullOrNotNull(final SimpleType type) {
      return TypeUtils.makeSimpleTypeDefinitelyNotNullOrNotNull(type);
   }

   @Override
   public boolean isLegacyCapturedType(final CapturedTypeMarker type) {
      return type instanceof LegacyCapturedType;
   }

   @Override
   public SimpleType originalIfDefinitelyNotNullable(final SimpleType type) {
      type.getClass();
      final DefinitelyNotNullKotlinType definitelyNotNullType = TypeUtils.asDefinitelyNotNullType(type);
      // Unwraps a definitely-not-null type to its original; plain types, and wrappers whose
      // original is null, come back unchanged.
      if (definitelyNotNullType != null) {
         final SimpleKotlinType original = definitelyNotNullType.original;
         if (original != null) {
            return original;
         }
      }
      return type;
   }

   @Override
   public boolean isNothingConstructor(final TypeConstructor constructor) {
      return TypeUtils.isNothingConstructor(constructor);
   }

   @Override
   public void checkTypeConstructor(final SimpleType type, final TypeConstructor constructor) {}

   @Override
   public void checkFlexibleType(final KotlinType type) {
      type.getClass();
      TypeUtils.asFlexibleType(type);
   }

   @Override
   public boolean isInterface(final TypeConstructor constructor) {
      return TypeUtils.isInterface(constructor);
   }

   @Override
   public DefinitelyNotNullKotlinType asDefinitelyNotNullType(final SimpleType type) {
      return TypeUtils.asDefinitelyNotNullType(type);
   }

   @Override
   public TypeArgumentList asArgumentList(final SimpleType type) {
      return TypeUtils.asArgumentList(type);
   }

   /**
    * Not part of TypeSystemContext. Simple types get their nullable form; non-simple types, or a
    * null from withNullability, return the input unchanged.
    */
   public KotlinType makeNullable(final KotlinType type) {
      type.getClass();
      final SimpleKotlinType simpleType = TypeUtils.asSimpleType(type);
      if (simpleType != null) {
         final SimpleKotlinType nullableType = TypeUtils.withNullability(simpleType, true);
         if (nullableType != null) {
            return nullableType;
         }
      }
      return type;
   }

   @Override
   public TypeArgument getArgumentOrNull(final SimpleType type, final int index) {
      type.getClass();
      // Bounds check before reading: with two arguments, index 1 reads the second, while 2 or -1
      // return null.
      if (index >= 0 && index < TypeUtils.getArgumentsCount(type)) {
         return TypeUtils.getArgument(type, index);
      }
      return null;
   }

   @Override
   public boolean isStubType(final SimpleType type) {
      return TypeUtils.isStubType(type);
   }

   @Override
   public UnwrappedType getType(final TypeArgument argument) {
      return TypeUtils.getType(argument);
   }

   @Override
   public CapturedConstructor getCapturedConstructor(final CapturedTypeMarker type) {
      return TypeUtils.getCapturedConstructor(type);
   }

   @Override
   public TypeArgument getProjection(final CapturedType capturedType) {
      return TypeUtils.getProjection(capturedType);
   }

   @Override
   public SubstitutingTypeChecker substitutionSupertypePolicy(final SimpleType type) {
      return TypeUtils.substitutionSupertypePolicy(this, type);
   }

   @Override
   public boolean isMarkedNullable(final SimpleType type) {
      return TypeUtils.isMarkedNullable(type);
   }

   @Override
   public KotlinTypeConstructor getTypeConstructorOfType(final KotlinType type) {
      type.getClass();
      final SimpleKotlinType simpleType = TypeUtils.asSimpleType(type);
      // A non-simple type is resolved through its lower bound, so a flexible type reports its
      // lower bound's constructor.
      return TypeUtils.getTypeConstructor(simpleType == null ? lowerBoundIfFlexible(type) : simpleType);
   }

   @Override
   public boolean hasFlexibleNullability(final UnwrappedType unwrappedType) {
      unwrappedType.getClass();
      // Compares the nullability marks of both bounds: a flexible type with a non-null lower bound
      // and a nullable upper bound gives true; for a simple type both calls return the same type,
      // so the result is false.
      return TypeUtils.isMarkedNullable(this.lowerBoundIfFlexible(unwrappedType)) != TypeUtils.isMarkedNullable(this.upperBoundIfFlexible(unwrappedType));
   }

   // Approximates captured types inside simple and flexible types, including any attached enhancement.
   public UnwrappedType approximateCapturedTypes(final KotlinType type) {
      type.getClass();
      // Only KotlinTypeBase values are handled; anything else reports a failed requirement and
      // returns null.
      if (type instanceof KotlinTypeBase) {
         final UnwrappedType unwrapped = ((KotlinTypeBase)type).unwrap();
         UnwrappedType approximated;
         if (unwrapped instanceof SimpleKotlinType) {
            approximated = approximateCapturedType((SimpleKotlinType)unwrapped);
         } else {
            // An unwrapped type that is neither simple nor flexible is reported through
            // ErrorReporter.fail and yields null.
            if (!(unwrapped instanceof FlexibleKotlinType)) {
               ErrorReporter.fail();
               return null;
            }
            final FlexibleKotlinType flexibleType = (FlexibleKotlinType)unwrapped;
            // The bounds are kept before approximation so the identity comparison below can see
            // whether either changed.
            final SimpleKotlinType upperBound = flexibleType.upperBound;
            final SimpleKotlinType lowerBound = flexibleType.lowerBound;
            final SimpleKotlinType approximatedLower = approximateCapturedType(lowerBound);
            final SimpleKotlinType approximatedUpper = approximateCapturedType(upperBound);
            // Both bounds are approximated separately; if neither changed by identity, the
            // original flexible type is reused instead of building a new one.
            approximated = approximatedLower == lowerBound && approximatedUpper == upperBound ? unwrapped : TypeHelpers.createFlexibleType(approximatedLower, approximatedUpper);
         }
         final KotlinTypeBase enhancement = TypeHelpers.getEnhancement(unwrapped);
         // An attached enhancement is approximated recursively and rewrapped around the result;
         // with none, null is passed as the enhancement.
         return TypeHelpers.wrapEnhancement(approximated, enhancement != null ? approximateCapturedTypes(enhancement) : null);
      }
      ErrorReporter.requirementFailed("Failed requirement.");
      return null;
   }

   @Override
   public boolean areEqualTypeConstructors(final TypeConstructor first, final TypeConstructor second) {
      return TypeUtils.areEqualTypeConstructors(first, second);
   }

   @Override
   public SimpleKotlinType lowerBound(final FlexibleKotlinType flexibleType) {
      return TypeUtils.lowerBound(flexibleType);
   }

   @Override
   public SimpleKotlinType upperBoundIfFlexible(final KotlinType type) {
      type.getClass();
      // A flexible type answers with its upper bound; a null bound falls through to the
      // simple-type path.
      final FlexibleKotlinType flexibleTypeOrNull = TypeUtils.asFlexibleType(type);
      if (flexibleTypeOrNull != null) {
         final SimpleKotlinType flexibleUpperBound = TypeUtils.upperBound(flexibleTypeOrNull);
         if (flexibleUpperBound != null) {
            return flexibleUpperBound;
         }
      }
      // Falls back to the type itself as a simple type; if asSimpleType gives null, the getClass
      // check throws NullPointerException.
      final SimpleKotlinType simpleType = TypeUtils.asSimpleType(type);
      simpleType.getClass();
      return simpleType;
   }

   @Override
   public SimpleKotlinType upperBound(final FlexibleKotlinType flexibleType) {
      return TypeUtils.upperBound(flexibleType);
   }

   @Override
   public TypeProjection asTypeArgument(final KotlinType type) {
      return TypeUtils.asTypeArgument(type);
   }

   @Override
   public boolean isClassType(final SimpleType type) {
      type.getClass();
      return TypeUtils.isClassTypeConstructor(TypeUtils.getTypeConstructor(type));
   }

   @Override
   public boolean isDefinitelyNotNullType(final KotlinType type) {
      type.getClass();
      final SimpleKotlinType simpleType = TypeUtils.asSimpleType(type);
      // Non-simple types give false without consulting the definitely-not-null check.
      return (simpleType != null ? TypeUtils.asDefinitelyNotNullType(simpleType) : null) != null;
   }

   @Override
   public CapturedTypeMarker asCapturedType(final SimpleType type) {
      return TypeUtils.asCapturedType(this, type);
   }

   @Override
   public int getParametersCount(final TypeConstructor constructor) {
      return TypeUtils.getParametersCount(constructor);
   }

   @Override
   public void fixCapturedType(final SimpleType simpleType) {
      TypeUtils.fixCapturedType(simpleType);
   }

   @Override
   public boolean isEqualTypes(final SimpleType simpleType, final SimpleType simpleType2) {
      return TypeUtils.isEqualTypes(simpleType, simpleType2);
   }

   @Override
   public boolean hasBoundConstructor(final TypeParameter typeParameter, final TypeConstructor constructor) {
      return TypeUtils.hasBoundConstructor(typeParameter, constructor);
   }

   @Override
   public Set getSupertypeSet(final SimpleType simpleType) {
      return TypeUtils.getSupertypeSet(this, simpleType);
   }

   @Override
   public TypeParameter getParameter(final TypeConstructor constructor, final int index) {
      return TypeUtils.getParameter(constructor, index);
   }

   @Override
   public int getArgumentListSize(final TypeArgumentList list) {
      list.getClass();
      // Sizes lists the same two ways getArgumentAt reads them; any other kind yields 0 after a
      // message is built.
      if (list instanceof SimpleType) {
         return TypeUtils.getArgumentsCount((KotlinType)list);
      }
      if (list instanceof TypeArgumentArray) {
         return ((TypeArgumentArray)list).size();
      }
      StringBuilder sb = new StringBuilder("unknown type argument list type: ").append(list);
      final Class class1 = list.getClass();
      TextUtils.appendSeparated(sb, ", ", Reflection.factory.getOrCreateKotlinClass(class1));
      return 0;
   }

   @Override
   public boolean isProjectionNotNull(final CapturedTypeMarker type) {
      return TypeUtils.isProjectionNotNull(type);
   }

   @Override
   public void clearCacheFor(final SimpleType simpleType) {
      TypeUtils.clearCacheFor(simpleType);
   }

   @Override
   public boolean isSpecialType(final KotlinType type) {
      type.getClass();
      // Answered by the marker interface alone, with no TypeUtils call.
      return type instanceof SpecialTypeMarker;
   }

   @Override
   public boolean isIntersection(final TypeConstructor constructor) {
      return TypeUtils.isIntersection(constructor);
   }

   @Override
   public boolean isTypeParameterTypeConstructor(final TypeConstructor constructor) {
      return TypeUtils.isTypeParameterTypeConstructor(constructor);
   }

   @Override
   public SimpleKotlinType lowerBoundIfFlexible(final KotlinType type) {
      type.getClass();
      // Mirrors upperBoundIfFlexible with the lower bound; a non-flexible type must convert to a
      // simple type or the getClass check throws NullPointerException.
      final FlexibleKotlinType flexibleTypeOrNull = TypeUtils.asFlexibleType(type);
      if (flexibleTypeOrNull != null) {
         final SimpleKotlinType flexibleLowerBound = TypeUtils.lowerBound(flexibleTypeOrNull);
         if (flexibleLowerBound != null) {
            return flexibleLowerBound;
         }
      }
      final SimpleKotlinType simpleType = TypeUtils.asSimpleType(type);
      simpleType.getClass();
      return simpleType;
   }

   @Override
   public FlexibleKotlinType asFlexibleType(final KotlinType type) {
      return TypeUtils.asFlexibleType(type);
   }

   @Override
   public UnwrappedType createFlexibleType(final SimpleType lowerBound, final SimpleType upperBound) {
      return TypeUtils.createFlexibleType(this, lowerBound, upperBound);
   }

   @Override
   public boolean isNothing(final SimpleType simpleType) {
      simpleType.getClass();
      // Both conditions are required: a nullable type with the Nothing constructor, Nothing?,
      // gives false.
      return TypeUtils.isNothingConstructor(this.getTypeConstructorOfType(simpleType)) && !TypeUtils.isNullableType(simpleType);
   }

   @Override
   public boolean isIntegerLiteralTypeConstructor(final TypeConstructor constructor) {
      return TypeUtils.isIntegerLiteralTypeConstructor(constructor);
   }

   @Override
   public int getCaptureStatus(final CapturedTypeMarker type) {
      return TypeUtils.getCaptureStatus(type);
   }

   @Override
   public SimpleKotlinType getOriginal(final DefinitelyNotNullKotlinType definitelyNotNullType) {
      // Reads the original field directly without TypeUtils; the field can be null, as the check
      // in originalIfDefinitelyNotNullable allows.
      return definitelyNotNullType.original;
   }

   @Override
   public int getVariance(final TypeArgument typeArgument) {
      return TypeUtils.getVariance(typeArgument);
   }

   @Override
   public UnwrappedType createIntersectionType(final ArrayList list) {
      // Dispatch on the number of types: an empty list is reported through ErrorReporter.expect
      // and yields null, and two or more are intersected.
      switch (list.size()) {
         case 0: {
            ErrorReporter.expect("Expected some types");
            return null;
         }
         case 1: {
            // A single type is returned unchanged, even if it is flexible or an error type.
            return (UnwrappedType) CollectionUtil.single(list);
         }
         default: {
            final ArrayList list2 = new ArrayList<>(CollectionExtensions.sizeOrDefault(list, 10));
            boolean hasErrorType = false;
            boolean hasFlexibleType = false;
            // One pass collects each type's lower bound, or the type itself when simple, while
            // noting whether any type is an error or flexible; a type that is neither simple nor
            // flexible aborts with fail and null.
            for (final UnwrappedType unwrappedType : (ArrayList<UnwrappedType>) list) {
               // Once an error type is seen, the || short-circuits and isError is not called
               // again.
               hasErrorType = hasErrorType || TypeHelpers.isError(unwrappedType);
               SimpleKotlinType lowerBound;
               if (unwrappedType instanceof SimpleKotlinType) {
                  lowerBound = (SimpleKotlinType)unwrappedType;
               } else {
                  if (!(unwrappedType instanceof FlexibleKotlinType)) {
                     ErrorReporter.fail();
                     return null;
                  }
                  // For a flexible type only the lower bound goes into list2; its upper bound is
                  // picked up later if needed.
                  lowerBound = ((FlexibleKotlinType)unwrappedType).lowerBound;
                  hasFlexibleType = true;
               }
               list2.add(lowerBound);
            }
            // Any error type turns the whole result into an INTERSECTION_OF_ERROR_TYPES error type
            // whose argument is the printed input list.
            if (hasErrorType) {
               final String[] arguments = {list.toString()};
               return ErrorTypes.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, arguments);
            }
            final IntersectionBuilder instance = IntersectionBuilder.INSTANCE;
            // With only simple types, list2 holds the inputs themselves, so intersecting it is the
            // whole answer.
            if (!hasFlexibleType) {
               return instance.intersect(list2);
            }
            // With at least one flexible type the result is flexible, with lower and upper sides
            // intersected separately: A and a flexible type with lower bound B give lower side
            // intersect(A, B), while the upper side intersects TypeHelpers.upperIfFlexible of each
            // input.
            final ArrayList list3 = new ArrayList<>(CollectionExtensions.sizeOrDefault(list, 10));
            for (final UnwrappedType unwrappedType : (ArrayList<UnwrappedType>) list) {
               list3.add(TypeHelpers.upperIfFlexible(unwrappedType));
            }
            return TypeHelpers.createFlexibleType(instance.intersect(list2), instance.intersect(list3));
         }
      }
   }

   @Override
   public UnwrappedType getLowerType(final CapturedTypeMarker type) {
      return TypeUtils.getLowerType(type);
   }
}
