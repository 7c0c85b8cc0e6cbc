/*
 * Holds a case number and two operands, and c() runs one of nineteen branches chosen by that
 * number, casting the operands to the types that branch expects. Most branches share one shape:
 * they read the value behind the second operand, use its e() result when that value is a j_2, and
 * otherwise fall back to e() on the fragment held as the first operand. The other branches combine
 * the operands into lookups, lists or new objects. The case number is final, so an instance always
 * runs the same branch, and an operand of the wrong type fails with ClassCastException only when
 * c() runs.
 */
package app.auth2;

import androidx.lifecycle.e1_2;

public final class RegisterFieldSource extends s7.l_2 implements r7.a_2 {
    /**
     * Chooses the branch in c(); 0 to 17 have their own case, and any other value, negatives
     * included, runs the default ProfileFragment branch.
     */
    public final int caseIndex;
    /**
     * Untyped operands whose required types depend on caseIndex; a mismatch is not caught at
     * construction, only when c() casts them.
     */
    public final Object first;
    public final Object second;

    public RegisterFieldSource(int index, Object first, Object second) {
        super(0);
        this.caseIndex = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object c() {
        switch (this.caseIndex) {
            case 0: {
                // Fallback example: if the value is not a j_2, or its e() returns null, the
                // TwoFactorFragment's own e() result is returned instead.
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.auth.TwoFactorFragment) this.first).e();
            }
            case 1: {
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.mitetro.MiteTroMainFragment) this.first).e();
            }
            case 2: {
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment) this.first).e();
            }
            case 3: {
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.mitetro.MiteTroPatternsFragment) this.first).e();
            }
            case 4: {
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.mitetro.MiteTroScheduledEditFragment) this.first).e();
            }
            case 5: {
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.mitetro.MiteTroStatsFragment) this.first).e();
            }
            case 6: {
                // The lookup chain starts from the first operand's f field and uses the second
                // operand's a; the getClass() call below throws NullPointerException if the chain
                // yields null, so this case never returns null.
                u9.z_2 annotations = ((s8.a_2) ((a3.g_2) this.first).f).o.l().i(((q8.b_2) this.second).a).Q();
                annotations.getClass();
                return annotations;
            }
            case 7: {
                a3.f_2 binding = (a3.f_2) ((l.j3_2) this.first).e;
                return ((q9.a_2) ((a3.e_2) binding.a).j).m((z8.p0_2) this.second, (b9.f_2) binding.b);
            }
            case 8: {
                a3.g_2 builder = (a3.g_2) this.first;
                h8.i_2 annotations = ((g8.e_2) this.second).getAnnotations();
                // The getClass() calls work as null checks, so a null builder or annotation set
                // fails here before the lookup runs.
                builder.getClass();
                annotations.getClass();
                return ((s8.a_2) builder.f).q.b((p8.u_2) ((d7.e_2) builder.e).getValue(), annotations);
            }
            case 9: {
                a3.g_2 builder = (a3.g_2) this.first;
                h8.i_2 annotations = (h8.i_2) this.second;
                builder.getClass();
                annotations.getClass();
                return ((s8.a_2) builder.f).q.b((p8.u_2) ((d7.e_2) builder.e).getValue(), annotations);
            }
            case 10: {
                // A new t8.p_2 is built on every call, so repeated calls do not share one
                // instance.
                return new t8.p_2(((s8.d_2) this.first).a, (m8.x_2) this.second);
            }
            case 11: {
                s9.k_2 state = (s9.k_2) this.first;
                return e7.p_2.x0(((q9.a_2) ((a3.e_2) state.o.a).j).q(state.y, (z8.s_2) this.second));
            }
            case 12: {
                l8.b_2 registry = ((s8.a_2) ((a3.g_2) this.first).f).b;
                e9.c_2 key = ((t8.u_2) this.second).o.h_2;
                registry.getClass();
                key.getClass();
                // After the two null checks this case returns null, so callers that use index 12
                // must accept a null result.
                return null;
            }
            case 13: {
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment) this.first).e();
            }
            case 14: {
                v9.f_2 ctx = (v9.f_2) this.first;
                x9.c_2 type = (x9.c_2) ((r7.a_2) ((u9.x_2) this.second).f).c();
                ctx.getClass();
                type.getClass();
                // The provider's result is returned cast to u9.v_2, so a provider that yields
                // another type throws ClassCastException here.
                return (u9.v_2) type;
            }
            case 15: {
                java.lang.Iterable supertypes = (java.util.List) ((d7.e_2) ((v9.i_2) this.first).e).getValue();
                // A null list is replaced by e7.v_2.d so that the loop below does not throw.
                if (supertypes == null) {
                    supertypes = e7.v_2.d;
                }
                v9.f_2 ctx = (v9.f_2) this.second;
                java.util.ArrayList list = new java.util.ArrayList(e7.r_2.L(supertypes, 10));
                // Each supertype is mapped through w0 with the context from the second operand, in
                // input order; three supertypes give a three-entry list in the same order.
                for (Object supertype : supertypes) {
                    list.add(((u9.w0) supertype).w0(ctx));
                }
                return list;
            }
            case 16: {
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.inbox.InboxFragment) this.first).e();
            }
            case 17: {
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.profile.ProfileContactsSyncFragment) this.first).e();
            }
            // Index 18 and every index not listed above end up here.
            default: {
                e1_2 value = (e1_2) ((d7.e_2) this.second).getValue();
                androidx.lifecycle.j_2 owner = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                androidx.lifecycle.a1_2 factory = owner != null ? owner.e() : null;
                return factory != null ? factory : ((com.taldetor.sms.ui.profile.ProfileFragment) this.first).e();
            }
        }
    }
}
