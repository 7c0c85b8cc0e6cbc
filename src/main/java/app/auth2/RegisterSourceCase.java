/*
 * Holds a case number and one source object, and c() returns a value derived from the source by
 * the branch that number selects. Many branches return the source cast to a fragment type, or ask
 * a nested RegisterSourceCase for its value and cast it to e1_2, so instances can be chained.
 * Other branches build maps, lists, sets or arrays from the source. The one-argument constructor
 * fixes the number at 15, which passes a provider's c() result through e7.p_2.B0, while the
 * two-argument constructor accepts any number.
 */
package app.auth2;

import androidx.lifecycle.e1_2;

public final class RegisterSourceCase extends s7.l_2 implements r7.a_2 {
    public final int caseIndex;
    public final Object source;

    /**
     * The provider must also be an s7.l_2, or the cast throws ClassCastException during
     * construction.
     */
    public RegisterSourceCase(r7.a_2 provider) {
        super(0);
        this.caseIndex = 15;
        this.source = (s7.l_2) provider;
    }

    @Override
    public final Object c() {
        int index = this.caseIndex;
        // Returned by cases 11 and 12 when no map entry can be built.
        Object defaultValue = e7.w_2.d;
        Object result = null;
        Object src = this.source;
        switch (index) {
            case 0:
                // Case 0 reads its value from an app.phonebook.Lambda rather than from a nested
                // RegisterSourceCase.
                return (e1_2) ((app.phonebook.Lambda) src).c();
            case 1:
                return ((com.taldetor.sms.ui.mitetro.MiteTroMainFragment) src);
            case 2:
                // Cases 2, 4, 6, 8, 10, 20, 26 and 28 delegate to a nested RegisterSourceCase, so
                // that nested instance must produce an e1_2 or a ClassCastException follows.
                return (e1_2) ((RegisterSourceCase) src).c();
            case 3:
                return ((com.taldetor.sms.ui.mitetro.MiteTroPatternEditFragment) src);
            case 4:
                return (e1_2) ((RegisterSourceCase) src).c();
            case 5:
                return ((com.taldetor.sms.ui.mitetro.MiteTroPatternsFragment) src);
            case 6:
                return (e1_2) ((RegisterSourceCase) src).c();
            case 7:
                return ((com.taldetor.sms.ui.mitetro.MiteTroScheduledEditFragment) src);
            case 8:
                return (e1_2) ((RegisterSourceCase) src).c();
            case 9:
                return ((com.taldetor.sms.ui.mitetro.MiteTroStatsFragment) src);
            case 10:
                return (e1_2) ((RegisterSourceCase) src).c();
            case 11: {
                Object mapper = q8.e_2.a;
                m8.f_2 d2 = ((q8.i_2) src).d;
                m8.s_2 sym = d2 instanceof m8.s_2 ? (m8.s_2) d2 : null;
                h8.n_2 target;
                j9.i_2 pair = null;
                // An entry is built only when the source's d is an m8.s_2 whose name maps to a
                // target in q8.e_2.b; any other d falls through to the default value.
                if (sym != null && (target = (h8.n_2) ((java.util.Map) q8.e_2.b).get(e9.f_2.e(sym.b.name()).b())) != null) {
                    pair = new j9.i_2(e9.b_2.j(d8.n_2.v), e9.f_2.e(target.name()));
                }
                if (pair != null) {
                    // A singleton map keyed by q8.c_2.c, so this case yields at most one entry.
                    result = java.util.Collections.singletonMap(q8.c_2.c, pair);
                    result.getClass();
                }
                return result != null ? result : defaultValue;
            }
            case 12: {
                m8.f_2 d2 = ((q8.j_2) src).d;
                j9.b_2 pair = null;
                // m8.h and m8.s_2 values are looked up in different ways; any other kind of d
                // leaves pair null.
                if (d2 instanceof m8.h) {
                    Object mapper = q8.e_2.a;
                    pair = q8.e_2.a(((m8.h) d2).a());
                } else if (d2 instanceof m8.s_2) {
                    Object mapper = q8.e_2.a;
                    pair = q8.e_2.a(bb.g_2.y(d2));
                }
                if (pair != null) {
                    result = java.util.Collections.singletonMap(q8.c_2.b, pair);
                    result.getClass();
                }
                return result != null ? result : defaultValue;
            }
            case 13: {
                java.util.Set keys = ((java.util.LinkedHashMap) ((r9.c_2) src).l.h_2).keySet();
                java.util.ArrayList filtered = new java.util.ArrayList();
                for (Object element : keys) {
                    e9.b_2 key = (e9.b_2) element;
                    // Keeps only the keys whose b.e().d() holds and that are not in q9.g_2.c, then
                    // maps each kept key through i(), so the result can be shorter than the key
                    // set.
                    if (key.b.e().d() && !q9.g_2.c.contains(key)) {
                        filtered.add(element);
                    }
                }
                java.util.ArrayList mapped = new java.util.ArrayList(e7.r_2.L(filtered, 10));
                for (Object key : filtered) {
                    mapped.add(((e9.b_2) key).i());
                }
                return mapped;
            }
            case 14: {
                a0.l_2 group = (a0.l_2) src;
                java.util.HashSet set = new java.util.HashSet();
                s9.k_2 state = (s9.k_2) group.h_2;
                u9.f_2 members = state.q;
                a3.f_2 binding = state.o;
                z8.i_2 scope = state.h_2;
                java.util.Iterator iterator = ((u9.f_2) members).e().iterator();
                while (iterator.hasNext()) {
                    // Only members that are j8.n0_2 or g8.f0_2 add their names, and the HashSet
                    // drops duplicate names.
                    for (g8.i_2 member : (java.util.Collection<? extends g8.i_2>) na.a_2.A(((u9.v_2) iterator.next()).k0(), null, 3)) {
                        if ((member instanceof j8.n0_2) || (member instanceof g8.f0_2)) {
                            set.add(member.getName());
                        }
                    }
                }
                java.lang.Iterable types = scope.t;
                types.getClass();
                for (Object t : types) {
                    set.add(o1.e_2.r((b9.f_2) binding.b, ((z8.x_2) t).i));
                }
                java.lang.Iterable aliases = scope.u;
                aliases.getClass();
                for (Object alias : aliases) {
                    set.add(o1.e_2.r((b9.f_2) binding.b, ((z8.f0_2) alias).i));
                }
                return v4.a_2.y(set, set);
            }
            case 15:
                return e7.p_2.B0((java.lang.Iterable) ((r7.a_2) (s7.l_2) src).c());
            case 16: {
                s9.q_2 state = (s9.q_2) src;
                java.util.Set labels = state.n();
                // A null labels set makes this case return null instead of combining the sets.
                return labels == null ? result : v4.a_2.y(v4.a_2.y(state.m(), state.c.c.keySet()), labels);
            }
            case 17: {
                s9.v_2 v = (s9.v_2) src;
                a3.f_2 binding = v.n;
                return e7.p_2.x0(((q9.a_2) ((a3.e_2) binding.a).j).a(v.o, (b9.f_2) binding.b));
            }
            case 18: {
                t8.d_2 dispatch = (t8.d_2) src;
                t8.p_2 config = dispatch.c;
                java.lang.Iterable components = ((java.util.Map) n0.b2_2.x(config.l, t8.p_2.p[0])).values();
                java.util.ArrayList generators = new java.util.ArrayList();
                for (Object component : components) {
                    s9.r_2 generator = ((s8.a_2) dispatch.b.f).d.a(config, (l8.c_2) component);
                    // Null generators are skipped, so the array can be shorter than the number of
                    // components.
                    if (generator != null) {
                        generators.add(generator);
                    }
                }
                return (o9.n_2[]) x7.y_2.A(generators).toArray(new o9.n_2[0]);
            }
            case 19:
                return ((com.taldetor.sms.ui.defaultsms.DefaultSmsTemplatesFragment) src);
            case 20:
                return (e1_2) ((RegisterSourceCase) src).c();
            case 21:
                return new u9.e_2(((u9.f_2) src).f());
            case 22:
                return u9.c_2.u(((u9.e0_2) src).a);
            case 23: {
                String[] args = {((o4.d_2) src).toString()};
                return w9.j_2.c(w9.i_2.CANNOT_COMPUTE_ERASED_BOUND, args);
            }
            case 24: {
                r7.a_2 provider = ((v9.i_2) src).b;
                // A missing provider yields null instead of a list.
                return provider == null ? result : ((java.util.List) provider.c());
            }
            case 25:
                return ((com.taldetor.sms.ui.inbox.InboxFragment) src);
            case 26:
                return (e1_2) ((RegisterSourceCase) src).c();
            case 27:
                return ((com.taldetor.sms.ui.profile.ProfileContactsSyncFragment) src);
            case 28:
                return (e1_2) ((RegisterSourceCase) src).c();
            // Index 29 and every index not listed above, negatives included, return the source as
            // a ProfileFragment.
            default:
                return ((com.taldetor.sms.ui.profile.ProfileFragment) src);
        }
    }

    /**
     * The caller supplies the case number, and the source must have the type that case casts it
     * to.
     */
    public RegisterSourceCase(int caseIndex, Object source) {
        super(0);
        this.caseIndex = caseIndex;
        this.source = source;
    }
}
