/*
 * Works out lists of type annotations and the nullability that a type parameter's bounds imply.
 * collectTypeAnnotations merges the builder's lazy default annotations with a type's own, then
 * flattens the resulting tree with collectAll. nullabilityOfBounds decides from the declared upper
 * bounds or, failing those, their enhanced forms, and it tests each bound with nullabilityOfType.
 * The static methods keep no state; only collectTypeAnnotations reads a field.
 */
package types.system;

import annotationdefaults.AnnotationBundle;
import annotationdefaults.AnnotationMapper;
import annotationdefaults.AnnotationSettings;
import app.ui.RequestBuilder;
import base.Lazy;
import components.ComponentContainer;
import descriptors.TypeParameter;
import functions.Annotated;
import functions.AnnotationCollector;
import javadescriptors.TypeParameterImpl;
import qualifiers.NullabilityLevel;
import qualifiers.NullabilityQualifier;
import qualifiers.TypeParameterMappings;
import typemodel.KotlinType;
import types.DescriptorOwner;
import types.FlexibleType;
import types.SimpleType;
import types.TypeHelpers;
import types.system.TypeUtils;
import java.util.ArrayList;
import java.util.List;

/**
 * kotlin-reflect's SignatureParts (type-annotation collection and nullability of bounds), which
 * the decompiled code merged into app.mitetro.CallStateDispatcher. kotlin-reflect is in the build,
 * so this copy stays out of it (tools/left-out.txt).
 */
public final class SignatureParts {
    public final Object context;
    public final Object service;
    /**
     * Holds the RequestBuilder that collectTypeAnnotations casts back to read its body and values.
     * It must be one, or that method throws ClassCastException.
     */
    public Object pendingNumber;
    public boolean incomingSeen;
    public boolean outgoing;

    public SignatureParts(Annotated annotated, boolean incomingSeen, RequestBuilder builder, AnnotationSettings settings, boolean outgoing) {
        this.context = annotated;
        this.incomingSeen = incomingSeen;
        this.pendingNumber = builder;
        this.service = settings;
        this.outgoing = outgoing;
    }

    /**
     * Depth-first pre-order: each node is added before its children, and a null child list marks a
     * leaf. Recursion depth equals tree depth.
     */
    public static void collectAll(Object type, ArrayList result, AnnotationCollector collector) {
        // A node is added before its children are requested, so a parent always comes before its
        // subtree. For example, root A with children B and C, where B has child D, gives A, B, D,
        // C.
        result.add(type);
        // The result is cast to Iterable, so a non-null return of any other type throws.
        Iterable<?> children = (Iterable<?>) collector.invoke(type);
        if (children != null) {
            for (Object child : children) {
                collectAll(child, result, collector);
            }
        }
    }

    public ArrayList collectTypeAnnotations(KotlinType type) {
        RequestBuilder builder = (RequestBuilder) pendingNumber;
        // body must be a Lazy holding an AnnotationBundle, and reading it forces the lazy value.
        AnnotationBundle value = (AnnotationBundle) ((Lazy) builder.body).getValue();
        AnnotationMapper mapper = ((ComponentContainer) builder.values).annotationMapper;
        // The type must also be a DescriptorOwner for its own annotations to be read.
        AnnotationBundle bundle = mapper.combine(value, ((DescriptorOwner) type).getAnnotations());
        // This node is the root that collectAll walks, and the collector built with this instance
        // supplies each node's children.
        TypeParameterMappings mapping = new TypeParameterMappings(type, bundle, null);
        AnnotationCollector collector = new AnnotationCollector(20, this);
        ArrayList result = new ArrayList(1);
        collectAll(mapping, result, collector);
        return result;
    }

    /**
     * Returns null in these cases: the parameter is not a TypeParameterImpl; it has no bounds or
     * only error bounds; or neither the bounds nor their enhancements give any nullability.
     */
    public static NullabilityQualifier nullabilityOfBounds(TypeParameter typeParameter) {
        if (!(typeParameter instanceof TypeParameterImpl)) {
            return null;
        }
        List upperBounds = typeParameter.getUpperBounds();
        // No result when there are no bounds or all of them are errors.
        boolean allErrors = true;
        for (Object bound : upperBounds) {
            if (!TypeUtils.isError((KotlinType) bound)) {
                allErrors = false;
                break;
            }
        }
        if (allErrors) {
            return null;
        }

        // The declared bounds are used as they are if any one of them has a known nullability.
        List bounds = null;
        for (Object bound : upperBounds) {
            // A bound counts when nullabilityOfType gives NULLABLE or NOT_NULL. A flexible bound
            // that is non-null below and nullable above gives null and does not count.
            if (nullabilityOfType((KotlinType) bound) != null) {
                bounds = upperBounds;
                break;
            }
        }
        if (bounds == null) {
            // Fall back to the enhanced forms of the bounds.
            boolean hasEnhancement = false;
            for (Object bound : upperBounds) {
                // Each bound is also cast to DescriptorOwner here, so every bound must be both
                // types.
                if (TypeHelpers.enhancementOf((DescriptorOwner) bound) != null) {
                    hasEnhancement = true;
                    break;
                }
            }
            if (!hasEnhancement) {
                return null;
            }
            ArrayList enhanced = new ArrayList();
            // Bounds with no enhancement are left out, so this list can be shorter than the
            // declared one. For example, bounds X and Y where only Y has the enhancement String?
            // give [String?], which yields NULLABLE with the flag true.
            for (Object bound : upperBounds) {
                DescriptorOwner enhancement = TypeHelpers.enhancementOf((DescriptorOwner) bound);
                if (enhancement != null) {
                    enhanced.add(enhancement);
                }
            }
            bounds = enhanced;
        }

        // NULLABLE only when every bound is nullable. For example, bounds String? and Any give
        // NOT_NULL.
        NullabilityLevel level = NullabilityLevel.NULLABLE;
        for (Object bound : bounds) {
            if (!TypeUtils.isNullableType((KotlinType) bound)) {
                level = NullabilityLevel.NOT_NULL;
                break;
            }
        }
        // Reference comparison, so the flag is true exactly when the enhanced bounds were used.
        return new NullabilityQualifier(level, bounds != upperBounds);
    }

    /**
     * Returns NULLABLE if the lower bound is marked nullable and NOT_NULL if the upper bound is
     * not. A flexible type with a non-null lower and nullable upper bound returns null.
     */
    public static NullabilityLevel nullabilityOfType(KotlinType type) {
        // A flexible type is judged by its lower bound. Any other type, or a flexible one whose
        // lower bound is null, is judged as a simple type.
        FlexibleType flexible = TypeUtils.asFlexibleType(type);
        SimpleType lower;
        if (flexible == null || (lower = TypeUtils.lowerBound(flexible)) == null) {
            lower = TypeUtils.asSimpleType(type);
        }
        if (TypeUtils.isMarkedNullable(lower)) {
            return NullabilityLevel.NULLABLE;
        }
        FlexibleType flexibleAgain = TypeUtils.asFlexibleType(type);
        SimpleType upper;
        if (flexibleAgain == null || (upper = TypeUtils.upperBound(flexibleAgain)) == null) {
            upper = TypeUtils.asSimpleType(type);
        }
        // Example: plain String is non-null at both ends and gives NOT_NULL, while a flexible
        // String..String? passes both checks and gives null.
        if (!TypeUtils.isMarkedNullable(upper)) {
            return NullabilityLevel.NOT_NULL;
        }
        return null;
    }
}
