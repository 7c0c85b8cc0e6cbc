/*
 * Contract for anything that can list its type parameters.
 */
package reflect.metadata;

import java.util.ArrayList;

public interface TypeParameterOwner {
    ArrayList getTypeParameters();
}
