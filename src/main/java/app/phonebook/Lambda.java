/*
 * One zero-argument function class whose behaviour c() chooses by switchId. Many cases return the
 * captured source cast to a specific fragment class. Others call c() on a nested Lambda, so
 * wrapped functions are evaluated only when called. A few compute a value from the source: copying
 * an options object field by field through reflection, or grouping named items before handing each
 * group to a processor. Every exception thrown inside c() leaves through sneakyThrow unchanged.
 */
package app.phonebook;

import com.taldetor.sms.ui.auth.LoginFragment;
import com.taldetor.sms.ui.auth.RegisterFragment;
import com.taldetor.sms.ui.auth.TokenLoginFragment;
import com.taldetor.sms.ui.auth.TwoFactorFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebooksFragment;
import com.taldetor.sms.ui.sms.picker.DefaultSmsTemplatePickerFragment;
import com.taldetor.sms.ui.sms.tonumber.SmsToNumberFragment;
import com.taldetor.sms.ui.support.CreateTicketFragment;
import com.taldetor.sms.ui.support.SupportFragment;
import com.taldetor.sms.ui.support.TicketDetailFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.profile.ProfileStoreProvider;

public final class Lambda extends s7.l_2 implements r7.a_2 {

    /**
     * Any value outside 0 to 28, including negative values, falls to the default case, which casts
     * source to TwoFactorFragment.
     */
    public final int switchId;
    /**
     * The type this object must have depends on switchId. A wrong pairing fails with
     * ClassCastException only when c() runs, not at construction.
     */
    public final Object source;

    public Lambda(int i, Object source) {
        super(0);
        this.switchId = i;
        this.source = source;
    }

    @Override
    public final Object c() {
        // The try block covers every case, so checked reflection exceptions from case 6 can escape
        // without being declared.
        try {
            switch (this.switchId) {
                case 0:
                    return ((ProfileStoreProvider) this.source).c();
                case 1:
                    return (PhonebookManageFragment) this.source;
                case 2:
                    // Cases that cast source to Lambda re-run the inner function on every call.
                    // Nothing is cached, so repeated c() calls repeat the inner work.
                    return ((Lambda) this.source).c();
                case 3:
                    return (PhonebooksFragment) this.source;
                case 4:
                    return ((Lambda) this.source).c();
                case 5:
                    return ((r7.l_2) ((g8.g0_2) this.source).b).n(v9.f_2.a);
                case 6:
                    // Copies every non-static property delegate into a fresh options instance.
                    g9.j_2 receiver = ((g9.f_2) this.source).a_3;
                    g9.j_2 options = new g9.j_2();
                    for (Field field : g9.j_2.class.getDeclaredFields()) {
                        // Bit 8 is the static modifier flag, so only instance fields are copied
                        // and shared static state is not touched.
                        if ((field.getModifiers() & 8) == 0) {
                            // Needed because the fields may be private. Without it, get and set
                            // would throw IllegalAccessException, which would propagate through
                            // sneakyThrow.
                            field.setAccessible(true);
                            Object obj = field.get(receiver);
                            // A field whose value is not a g9.i_2 is mapped to null and skipped,
                            // so the new options instance keeps its own initial value for that
                            // field.
                            if (!(obj instanceof g9.i_2)) {
                                obj = null;
                            }
                            g9.i_2 property = (g9.i_2) obj;
                            if (property != null) {
                                String name = field.getName();
                                fa.q_2.U(name, "is", false);
                                x7.d_2 kClass = s7.t_2.a.b(g9.j_2.class);
                                field.getName();
                                String name2 = field.getName();
                                if (name2.length() > 0) {
                                    name2 = Character.toUpperCase(name2.charAt(0)) + name2.substring(1);
                                }
                                "get".concat(name2);
                                ((s7.d_2) kClass).c();
                                // Each copy takes the old property's a value but is built with the
                                // new options instance rather than receiver, so the new object
                                // does not share property wrappers with the old one.
                                field.set(options, new g9.i_2(property.a, options));
                            }
                        }
                    }
                    // After all fields are copied, the result of options.n() and the two d8.n_2
                    // entries p and q are combined into a LinkedHashSet. The set is then stored
                    // through options.K together with W[35].
                    LinkedHashSet set = v4.a_2.y(options.n(), e7.q_2.G(new e9.c_2[]{d8.n_2.p, d8.n_2.q}));
                    options.K.a(set, g9.j_2.W[35]);
                    // This flag is set only after every field and the set have been written, just
                    // before the options object is wrapped in a new g9.f_2.
                    options.a = true;
                    return new g9.f_2(options);
                case 7:
                    return (DefaultSmsTemplatePickerFragment) this.source;
                case 8:
                    return ((Lambda) this.source).c();
                case 9:
                    h8.k_2 k2 = (h8.k_2) this.source;
                    // Calls i on k2.a with k2.b and returns the Q() of that result.
                    return k2.a.i(k2.b).Q();
                case 10:
                    return (SmsToNumberFragment) this.source;
                case 11:
                    return ((Lambda) this.source).c();
                case 12:
                    u9.v_2 b3 = ((u9.m0_2) this.source).b();
                    return b3;
                case 13:
                    return (CreateTicketFragment) this.source;
                case 14:
                    return ((Lambda) this.source).c();
                case 15:
                    return (SupportFragment) this.source;
                case 16:
                    return ((Lambda) this.source).c();
                case 17:
                    return (TicketDetailFragment) this.source;
                case 18:
                    return ((Lambda) this.source).c();
                case 19:
                    // The stored value must be a List. Any other value fails the cast here.
                    return (List) ((j8.r0_2) this.source).o.getValue();
                case 20:
                    o9.h receiver2 = (o9.h) this.source;
                    List list = receiver2.h();
                    // Collects whatever the o9.g_2 callbacks add during the group loop below. The
                    // capacity 3 is only a starting size, not a limit.
                    ArrayList arrayList = new ArrayList(3);
                    j8.b_2 bVar = receiver2.b;
                    Collection arrayList2 = new ArrayList();
                    // Flattens the items of every owner returned by bVar.x().e() into one list, in
                    // owner order.
                    for (u9.v_2 owner : (Iterable<u9.v_2>) bVar.x().e()) {
                        e7.p_2.P(arrayList2, na.a_2.A(owner.k0(), null, 3));
                    }
                    Collection arrayList3 = new ArrayList();
                    Iterator it2 = ((List) arrayList2).iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        // Keeps only g8.c_2 items. Anything else from the owners is dropped before
                        // grouping.
                        if (next instanceof g8.c_2) {
                            arrayList3.add(next);
                        }
                    }
                    // Groups the items by getName(). LinkedHashMap preserves the order in which
                    // names are first seen, so the processing order below matches the owner order.
                    Map linkedHashMap = new LinkedHashMap();
                    for (Object next2 : (List) arrayList3) {
                        e9.f_2 name3 = ((g8.c_2) next2).getName();
                        Object obj2 = linkedHashMap.get(name3);
                        if (obj2 == null) {
                            obj2 = new ArrayList();
                            linkedHashMap.put(name3, obj2);
                        }
                        ((List) obj2).add(next2);
                    }
                    Iterator it3 = linkedHashMap.entrySet().iterator();
                    while (it3.hasNext()) {
                        Map.Entry entry = (Map.Entry) it3.next();
                        e9.f_2 descriptorName = (e9.f_2) entry.getKey();
                        // Within one name, items are split by whether they are g8.r_2 instances.
                        // The true group and the false group each keep their first-seen order.
                        Map linkedHashMap2 = new LinkedHashMap();
                        for (Object next3 : (List) entry.getValue()) {
                            boolean z = ((g8.c_2) next3) instanceof g8.r_2;
                            Object obj3 = linkedHashMap2.get(Boolean.valueOf(z));
                            if (obj3 == null) {
                                obj3 = new ArrayList();
                                linkedHashMap2.put(Boolean.valueOf(z), obj3);
                            }
                            ((List) obj3).add(next3);
                        }
                        Iterator it4 = linkedHashMap2.entrySet().iterator();
                        while (it4.hasNext()) {
                            Map.Entry entry2 = (Map.Entry) it4.next();
                            boolean booleanValue = ((Boolean) entry2.getKey()).booleanValue();
                            List list2 = (List) entry2.getValue();
                            h9.l_2 c_22 = h9.l_2.c;
                            Collection collection = e7.v_2.d;
                            // Only the g8.r_2 group is matched against list, taking the entries
                            // whose name equals descriptorName. The other group passes e7.v_2.d
                            // instead. The cast requires every entry of list to be a g8.r_2.
                            if (booleanValue) {
                                Collection arrayList4 = new ArrayList();
                                for (Object next4 : list) {
                                    if (s7.k_2.a(((j8.o_2) ((g8.r_2) next4)).getName(), descriptorName)) {
                                        arrayList4.add(next4);
                                    }
                                }
                                collection = (List) arrayList4;
                            }
                            // Called once for each name and kind pair. Example: names A and B,
                            // where A has items of both kinds and B has one kind, gives three
                            // calls.
                            c_22.h(descriptorName, list2, collection, bVar, new o9.g_2(arrayList, receiver2));
                        }
                    }
                    // The result joins the original list with the values collected in arrayList by
                    // the callbacks.
                    return e7.p_2.i0(list, da.m_2.c(arrayList));
                case 21:
                    o9.n_2 c2 = (o9.n_2) ((r7.a_2) this.source).c();
                    // Unwraps an o9.j_2 result through h(). Any other o9.n_2 value is returned as
                    // it is.
                    return c2 instanceof o9.j_2 ? ((o9.j_2) c2).h() : c2;
                case 22:
                    o9.r_2 receiver3 = (o9.r_2) this.source;
                    // Passes the items taken from receiver3.b to receiver3.i and returns the
                    // outcome.
                    return receiver3.i(na.a_2.A(receiver3.b, null, 3));
                case 23:
                    return (LoginFragment) this.source;
                case 24:
                    return ((Lambda) this.source).c();
                case 25:
                    return (RegisterFragment) this.source;
                case 26:
                    return ((Lambda) this.source).c();
                case 27:
                    return (TokenLoginFragment) this.source;
                case 28:
                    return ((Lambda) this.source).c();
                default:
                    return (TwoFactorFragment) this.source;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
