/*
 * Contract for types that expose their annotations and resolve a descriptor to its value.
 */
package reflect.metadata;

import e9.AnnotationDescriptor;
import m8.AnnotationValue;

import java.util.Collection;

public interface AnnotationOwner {
    Collection getAnnotations();

    AnnotationValue resolve(AnnotationDescriptor annotationDescriptor);
}
