/*
 * Checks and grants Java reflective access for the members behind a Callable. isAccessible and
 * makeAccessible use one dispatch: the same instanceof order, and for each callable kind the same
 * AccessibleObjects fetched through ReflectionUtils or DescriptorUtils. A lookup that yields null
 * is skipped, so it neither fails the check nor gets changed. isAccessible stops at the first
 * object whose isAccessible() is false, while makeAccessible calls setAccessible(true) on every
 * non-null object it reaches. A callable that matches none of the kinds and is not a
 * MemberCallable makes either method throw UnsupportedOperationException.
 */
package app.profile;

import app.runtime.CallableDescriptor;
import app.runtime.DescriptorUtils;
import app.runtime.FieldCallable;
import app.runtime.SetterCallable;

import app.calls.MemberSignature;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;

import app.callables.BoundMethodCallable;
import app.callables.Callable;
import app.callables.MemberCallable;
import app.callables.MethodCallable;

import app.reflection.ReflectionUtils;

public abstract class CallableAccessUtil {
    public static final int ZERO = 0;

    /**
     * Returns true when every object found for the callable reports itself accessible, and also
     * when nothing is found at all. Each "x != null ? !x.isAccessible() : false" test lets a
     * missing object pass. For example, a MethodCallable whose accessor lookup yields null but
     * whose member is inaccessible passes the first test and returns false at the second.
     */
    public static final boolean isAccessible(Callable callable) {
        // The first matching instanceof branch decides, so BoundMethodCallable is tested before
        // MethodCallable and gets its own branch with one extra check.
        if (callable instanceof BoundMethodCallable) {
            MethodCallable methodCallable = (MethodCallable) callable;
            AccessibleObject accessorOf = ReflectionUtils.accessorOf(methodCallable);
            if (accessorOf != null ? !accessorOf.isAccessible() : false) {
                return false;
            }
            AccessibleObject memberOf = ReflectionUtils.memberOf(methodCallable.member());
            if (memberOf != null ? !memberOf.isAccessible() : false) {
                return false;
            }
            // Third check, only for bound callables: the member looked up from the bound target.
            AccessibleObject memberOf2 = ReflectionUtils.memberOf(((BoundMethodCallable) callable).target());
            if (memberOf2 != null ? !memberOf2.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof MethodCallable) {
            MethodCallable methodCallable2 = (MethodCallable) callable;
            AccessibleObject accessorOf2 = ReflectionUtils.accessorOf(methodCallable2);
            if (accessorOf2 != null ? !accessorOf2.isAccessible() : false) {
                return false;
            }
            AccessibleObject memberOf3 = ReflectionUtils.memberOf(methodCallable2.member());
            if (memberOf3 != null ? !memberOf3.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof FieldCallable) {
            // Field-backed callables check the accessor of their field, then the member of the
            // callable itself.
            AccessibleObject accessorOf3 = ReflectionUtils.accessorOf(((FieldCallable) callable).field());
            if (accessorOf3 != null ? !accessorOf3.isAccessible() : false) {
                return false;
            }
            AccessibleObject memberOf4 = ReflectionUtils.memberOf((MemberCallable) callable);
            if (memberOf4 != null ? !memberOf4.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof SetterCallable) {
            // Same two checks as the field branch, applied to setter callables.
            AccessibleObject accessorOf4 = ReflectionUtils.accessorOf(((SetterCallable) callable).field());
            if (accessorOf4 != null ? !accessorOf4.isAccessible() : false) {
                return false;
            }
            AccessibleObject memberOf5 = ReflectionUtils.memberOf((MemberCallable) callable);
            if (memberOf5 != null ? !memberOf5.isAccessible() : false) {
                return false;
            }
        } else {
            // Anything else must be a MemberCallable; other types are rejected with the callable
            // and its class in the message.
            if (!(callable instanceof MemberCallable)) {
                throw new UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.getClass() + ")");
            }
            MemberCallable memberCallable = (MemberCallable) callable;
            AccessibleObject memberOf6 = ReflectionUtils.memberOf(memberCallable);
            if (memberOf6 != null ? !memberOf6.isAccessible() : false) {
                return false;
            }
            // Each step of the descriptor lookup tolerates null. No descriptor, no field
            // signature, or a member that is not an AccessibleObject all skip this check.
            CallableDescriptor descriptorOf = DescriptorUtils.descriptorOf(callable);
            MemberSignature fieldSignature = descriptorOf != null ? descriptorOf.fieldSignature() : null;
            Member member = fieldSignature != null ? fieldSignature.member() : null;
            AccessibleObject accessibleObject = member instanceof AccessibleObject ? (AccessibleObject) member : null;
            if (accessibleObject != null ? !accessibleObject.isAccessible() : false) {
                return false;
            }
            CallableDescriptor descriptorOf2 = DescriptorUtils.descriptorOf(memberCallable);
            MemberSignature constructorSignature = descriptorOf2 != null ? descriptorOf2.constructorSignature() : null;
            Member member2 = constructorSignature != null ? constructorSignature.member() : null;
            // Only a Constructor counts here; any other member kind from the constructor signature
            // is ignored.
            AccessibleObject constructor = member2 instanceof Constructor ? (Constructor) member2 : null;
            if (constructor != null ? !constructor.isAccessible() : false) {
                return false;
            }
        }
        // Reached only when no checked object was inaccessible.
        return true;
    }

    /**
     * Mirrors isAccessible branch for branch: each non-null object that method would test gets
     * setAccessible(true). A new callable kind has to be added to both methods so that the check
     * and the grant cover the same members.
     */
    public static final void makeAccessible(Callable callable) {
        if (callable instanceof BoundMethodCallable) {
            MethodCallable methodCallable = (MethodCallable) callable;
            AccessibleObject accessorOf = ReflectionUtils.accessorOf(methodCallable);
            if (accessorOf != null) {
                accessorOf.setAccessible(true);
            }
            AccessibleObject memberOf = ReflectionUtils.memberOf(methodCallable.member());
            if (memberOf != null) {
                memberOf.setAccessible(true);
            }
            AccessibleObject memberOf2 = ReflectionUtils.memberOf(((BoundMethodCallable) callable).target());
            if (memberOf2 != null) {
                memberOf2.setAccessible(true);
                // The returns inside each branch end the method once that kind's objects are
                // handled, so later branches and the descriptor lookups never run for it.
                return;
            }
            return;
        }
        if (callable instanceof MethodCallable) {
            MethodCallable methodCallable2 = (MethodCallable) callable;
            AccessibleObject accessorOf2 = ReflectionUtils.accessorOf(methodCallable2);
            if (accessorOf2 != null) {
                accessorOf2.setAccessible(true);
            }
            AccessibleObject memberOf3 = ReflectionUtils.memberOf(methodCallable2.member());
            if (memberOf3 != null) {
                memberOf3.setAccessible(true);
                return;
            }
            return;
        }
        if (callable instanceof FieldCallable) {
            AccessibleObject accessorOf3 = ReflectionUtils.accessorOf(((FieldCallable) callable).field());
            if (accessorOf3 != null) {
                accessorOf3.setAccessible(true);
            }
            AccessibleObject memberOf4 = ReflectionUtils.memberOf((MemberCallable) callable);
            if (memberOf4 != null) {
                memberOf4.setAccessible(true);
                return;
            }
            return;
        }
        if (callable instanceof SetterCallable) {
            AccessibleObject accessorOf4 = ReflectionUtils.accessorOf(((SetterCallable) callable).field());
            if (accessorOf4 != null) {
                accessorOf4.setAccessible(true);
            }
            AccessibleObject memberOf5 = ReflectionUtils.memberOf((MemberCallable) callable);
            if (memberOf5 != null) {
                memberOf5.setAccessible(true);
                return;
            }
            return;
        }
        // Unknown callable kinds throw before any access has been changed, as in isAccessible.
        if (!(callable instanceof MemberCallable)) {
            throw new UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.getClass() + ")");
        }
        MemberCallable memberCallable = (MemberCallable) callable;
        AccessibleObject memberOf6 = ReflectionUtils.memberOf(memberCallable);
        if (memberOf6 != null) {
            memberOf6.setAccessible(true);
        }
        // Only the MemberCallable fallback also opens the field signature's member and, if it is a
        // Constructor, the constructor signature's member. A missing descriptor or signature just
        // skips that step.
        CallableDescriptor descriptorOf = DescriptorUtils.descriptorOf(callable);
        MemberSignature fieldSignature = descriptorOf != null ? descriptorOf.fieldSignature() : null;
        Member member = fieldSignature != null ? fieldSignature.member() : null;
        AccessibleObject accessibleObject = member instanceof AccessibleObject ? (AccessibleObject) member : null;
        if (accessibleObject != null) {
            accessibleObject.setAccessible(true);
        }
        CallableDescriptor descriptorOf2 = DescriptorUtils.descriptorOf(memberCallable);
        MemberSignature constructorSignature = descriptorOf2 != null ? descriptorOf2.constructorSignature() : null;
        Member member2 = constructorSignature != null ? constructorSignature.member() : null;
        AccessibleObject constructor = member2 instanceof Constructor ? (Constructor) member2 : null;
        if (constructor != null) {
            constructor.setAccessible(true);
        }
    }
}
