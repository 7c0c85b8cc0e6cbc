package app.ui.listeners;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.taldetor.sms.ui.auth.LoginFragment;
import com.taldetor.sms.ui.auth.RegisterFragment;
import com.taldetor.sms.ui.auth.TokenLoginFragment;
import com.taldetor.sms.ui.reports.ReportsFragment;
import com.taldetor.sms.ui.reports.SendRequestItemsFragment;
import com.taldetor.sms.ui.sms.bulk.BulkSmsFragment;
import com.taldetor.sms.ui.sms.compose.SmsComposeFragment;
import com.taldetor.sms.ui.sms.contacts.SmsContactsFragment;
import com.taldetor.sms.ui.sms.groups.SmsGroupCreateFragment;
import com.taldetor.sms.ui.sms.groups.SmsGroupManageFragment;
import com.taldetor.sms.ui.sms.groups.SmsGroupsFragment;
import com.taldetor.sms.ui.sms.lbs.LbsCreateFragment;
import com.taldetor.sms.ui.sms.lbs.LbsMapSearchFragment;
import com.taldetor.sms.ui.sms.lbs.LbsRequestsFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookContactsFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebooksFragment;
import com.taldetor.sms.ui.sms.picker.DefaultSmsTemplatePickerFragment;
import com.taldetor.sms.ui.sms.tonumber.SmsToNumberFragment;
import com.taldetor.sms.ui.support.CreateTicketFragment;
import com.taldetor.sms.ui.support.SupportFragment;
import com.taldetor.sms.ui.support.TicketDetailFragment;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// One class for many small lambdas; kind selects which body runs.
public final class DispatchLambda extends Lambda implements Function0 {
    /**
     * Selects which case body runs; 0 to 28 have their own bodies and anything else takes the
     * default. Each case casts receiver and argument to the types it expects, so a kind must
     * always be paired with matching objects.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DispatchLambda(int kind, Object receiver, Object argument) {
        // Arity 0, matching Function0, whose invoke takes no parameters; all inputs come from the
        // fields.
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object arg = this.argument;
        Object target = this.receiver;
        switch (i) {
            case 0:
                // Every view-model case follows this form. The argument is a lazy owner, and
                // reading it here forces that owner to be created. If the owner supplies a default
                // factory, that factory is returned. Otherwise, including when the owner offers no
                // default, the target fragment's own default factory is used. The target must be
                // exactly the named fragment type, or the cast throws.
                ViewModelStoreOwner owner1 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner1 = owner1 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner1 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory = factoryOwner1 != null ? factoryOwner1.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory == null ? ((ReportsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            case 1:
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = owner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner2 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = factoryOwner2 != null ? factoryOwner2.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory2 == null ? ((SendRequestItemsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory2;
            case 4:
                ViewModelStoreOwner owner3 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner3 = owner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner3 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = factoryOwner3 != null ? factoryOwner3.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory3 == null) {
                    // Same rule as the other view-model cases, written as an if: the owner's
                    // default factory wins, and the fragment's is the fallback.
                    defaultViewModelProviderFactory3 = ((BulkSmsFragment) target).getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory3;
            case 6:
                ViewModelStoreOwner owner4 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner4 = owner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner4 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory4 = factoryOwner4 != null ? factoryOwner4.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory4 == null ? ((SmsComposeFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory4;
            case 7:
                ViewModelStoreOwner owner5 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner5 = owner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner5 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory5 = factoryOwner5 != null ? factoryOwner5.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory5 == null ? ((SmsContactsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory5;
            case 8:
                ViewModelStoreOwner owner6 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner6 = owner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner6 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory6 = factoryOwner6 != null ? factoryOwner6.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory6 == null ? ((SmsGroupCreateFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory6;
            case 9:
                ViewModelStoreOwner owner7 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner7 = owner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner7 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory7 = factoryOwner7 != null ? factoryOwner7.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory7 == null ? ((SmsGroupManageFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory7;
            case 10:
                ViewModelStoreOwner owner8 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner8 = owner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner8 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory8 = factoryOwner8 != null ? factoryOwner8.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory8 == null ? ((SmsGroupsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory8;
            case 11:
                ViewModelStoreOwner owner9 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner9 = owner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner9 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory9 = factoryOwner9 != null ? factoryOwner9.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory9 == null ? ((LbsCreateFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory9;
            case 12:
                ViewModelStoreOwner owner10 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner10 = owner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner10 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory10 = factoryOwner10 != null ? factoryOwner10.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory10 == null ? ((LbsMapSearchFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory10;
            case 13:
                ViewModelStoreOwner owner11 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner11 = owner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner11 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory11 = factoryOwner11 != null ? factoryOwner11.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory11 == null ? ((LbsRequestsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory11;
            case 18:
                ViewModelStoreOwner owner12 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner12 = owner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner12 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory12 = factoryOwner12 != null ? factoryOwner12.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory12 == null ? ((PhonebookContactsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory12;
            case 19:
                ViewModelStoreOwner owner13 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner13 = owner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner13 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory13 = factoryOwner13 != null ? factoryOwner13.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory13 == null ? ((PhonebookManageFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory13;
            case 20:
                ViewModelStoreOwner owner14 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner14 = owner14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner14 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory14 = factoryOwner14 != null ? factoryOwner14.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory14 == null ? ((PhonebooksFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory14;
            case 21:
                ViewModelStoreOwner owner15 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner15 = owner15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner15 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory15 = factoryOwner15 != null ? factoryOwner15.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory15 == null ? ((DefaultSmsTemplatePickerFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory15;
            case 22:
                ViewModelStoreOwner owner16 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner16 = owner16 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner16 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory16 = factoryOwner16 != null ? factoryOwner16.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory16 == null ? ((SmsToNumberFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory16;
            case 23:
                ViewModelStoreOwner owner17 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner17 = owner17 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner17 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory17 = factoryOwner17 != null ? factoryOwner17.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory17 == null ? ((CreateTicketFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory17;
            case 24:
                ViewModelStoreOwner owner18 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner18 = owner18 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner18 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory18 = factoryOwner18 != null ? factoryOwner18.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory18 == null ? ((SupportFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory18;
            case 25:
                ViewModelStoreOwner owner19 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner19 = owner19 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner19 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory19 = factoryOwner19 != null ? factoryOwner19.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory19 == null ? ((TicketDetailFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory19;
            case 27:
                ViewModelStoreOwner owner20 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner20 = owner20 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner20 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory20 = factoryOwner20 != null ? factoryOwner20.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory20 == null ? ((LoginFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory20;
            case 28:
                ViewModelStoreOwner owner21 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner21 = owner21 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner21 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory21 = factoryOwner21 != null ? factoryOwner21.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory21 == null ? ((RegisterFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory21;
            // Every kind outside 0 to 28 lands here, so a mistyped kind is not rejected; it runs
            // the token login fragment body and fails with a cast error unless the target really
            // is that fragment.
            default:
                ViewModelStoreOwner owner22 = (ViewModelStoreOwner) ((Lazy) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner22 = owner22 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner22 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory22 = factoryOwner22 != null ? factoryOwner22.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory22 == null ? ((TokenLoginFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory22;
        }
    }
}
