/*
 * Packs many unrelated no-argument callbacks into one Function0 class: each instance stores a kind
 * number, a receiver and an argument, and invoke() switches on kind to run one body against those
 * two objects. Most kinds pick the ViewModelProvider.Factory for one screen fragment, preferring
 * the factory of a lazily supplied ViewModelStoreOwner and falling back to the fragment's own
 * default factory. The other kinds work on reflection and descriptor objects: resolving a function
 * by JVM signature, building type arguments, rendering an annotation string, and creating class,
 * customizer, lazy-class and alias-constructor descriptors. The switch keeps no state of its own
 * and reads only the three final fields. The creator must pair each kind with a receiver and
 * argument of exactly the types that branch casts to, or invoke() fails with a ClassCastException.
 */
package app.ui.listeners;

/*
 * Kept out of the build (tools/left-out.txt): kotlinc's output, not app code to compile. The
 * view-model kinds are the factory-producer lambdas that the screens' `by viewModels()` generates
 * (the owner's default factory, else the fragment's); kinds 2, 3, 5, 14-17 and 26 are
 * kotlin-reflect's internal lambdas merged in by R8. Nothing in the app constructs this class.
 */

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import annotations.AnnotationSet;

import base.BuiltIns;

import builtins.ClassFactory;
import builtins.Customizer;
import builtins.MemberScopeProvider;
import builtins.PlatformBuiltIns;

import collections.CollectionHelpers;
import kotlin.collections.EmptyList;
import collections.EmptySet;
import collections.IndexHelpers;
import collections.IterableHelpers;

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

import core.LazyMode;
import core.LazyValue;

import descriptors.ClassLookup;
import descriptors.DeclarationDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.SourceElement;

import deserialized.AliasDescriptor;

import formatting.Formatters;

import functions.Function0;

import impl.AbstractAlias;
import impl.AliasConstructor;
import impl.ClassConstructor;
import impl.ClassImpl;
import impl.FunctionBase;
import impl.ModuleImpl;
import impl.OuterDescriptor;
import impl.ReceiverParameter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jvm.Equality;
import jvm.Lambda;

import lazy.Lazies;

import lazyclass.LazyClass;

import lists.Lists;

import lookup.ClassFallback;

import names.Name;

import projection.TypeArgument;
import projection.Variance;

import reflection.Container;
import reflection.ReflectFunction;
import reflection.Renderers;
import reflection.ResolutionError;
import reflection.SignatureMapper;
import reflection.TypeImpl;
import reflection.TypeImplLambda;
import reflection.Unreachable;

import resolution.ResolverContext;

import resolve.ParameterResolver;
import resolve.ResolverComponents;

import storage.StorageManager;

import support.ArgumentTypeProducer;

import types.KotlinType;
import types.Substitutor;
import types.TypeProjection;

import util.EnumOrdinals;

// One class for many small lambdas; kind selects which body runs.
public final class DispatchLambda extends Lambda implements Function0 {
    /**
     * Selects which branch of invoke() runs; any value without its own case, including negative
     * ones, lands in the default branch, which handles the token-login screen.
     */
    public final int kind;
    /**
     * Object the selected branch works on, such as the fragment whose own default factory is the
     * fallback, or the reflection or descriptor object being resolved; its real type depends on
     * kind.
     */
    public final Object receiver;
    /**
     * Second input of the selected branch: a LazyValue holding the owner for the view-model kinds,
     * or a name, map, StorageManager, Function0, OuterDescriptor or ClassConstructor for the other
     * kinds.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them, so a kind that doesn't match the receiver and
     * argument only fails later, at the first cast inside invoke().
     */
    public DispatchLambda(int kind, Object receiver, Object argument) {
        // Passes 0 to Lambda, which matches the zero-parameter invoke() that Function0 requires.
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Copies the fields into locals once, so every branch below reads the same three values.
        int i = this.kind;
        Object arg = this.argument;
        Object target = this.receiver;
        switch (i) {
            // View-model kind for the reports screen: force the lazy owner, use its default
            // factory if it offers one, else use the fragment's own.
            case 0:
                // getValue() forces the lazy owner, so resolving the factory also creates or looks
                // up the owner at this moment.
                ViewModelStoreOwner owner1 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                // An owner that doesn't implement HasDefaultViewModelProviderFactory is treated
                // exactly like one whose factory is null.
                HasDefaultViewModelProviderFactory factoryOwner1 = owner1 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner1 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory = factoryOwner1 != null ? factoryOwner1.getDefaultViewModelProviderFactory() : null;
                // Example: if the owner is a parent screen that supplies a factory, that factory
                // is returned; if the owner is a plain ViewModelStoreOwner, the fragment's own
                // default factory is returned instead.
                return defaultViewModelProviderFactory == null ? ((ReportsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory;
            // Same owner-first, then-fragment lookup as kind 0, for the send-request items screen.
            case 1:
                ViewModelStoreOwner owner2 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = owner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner2 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = factoryOwner2 != null ? factoryOwner2.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory2 == null ? ((SendRequestItemsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory2;
            // Finds the one function or constructor of the receiver's container whose JVM
            // descriptor equals the receiver's stored signature; the argument is the member name.
            case 2:
                ReflectFunction function = (ReflectFunction) target;
                String name = (String) arg;
                Container container = function.container;
                String jvmDescriptor = function.signature;
                // The name "<init>" selects the container's constructors; any other name looks up
                // functions with that exact identifier.
                Iterable members = name.equals("<init>") ? CollectionHelpers.toList(container.constructors()) : container.functions(Name.identifier(name));
                ArrayList<FunctionDescriptor> arrayList = new ArrayList();
                // Keeps only the members whose mapped JVM signature string equals the stored
                // descriptor exactly.
                for (Object member : members) {
                    if (Equality.areEqual(SignatureMapper.map((FunctionDescriptor) member).asString(), jvmDescriptor)) {
                        arrayList.add((FunctionDescriptor) member);
                    }
                }
                // Exactly one match is success; both zero matches and two or more matches (for
                // example, two overloads that map to the same descriptor) go on to the error
                // below.
                if (arrayList.size() == 1) {
                    return (FunctionDescriptor) CollectionHelpers.single(arrayList);
                }
                // The error lists every candidate that was looked up, not just the matches, one
                // per line, each drawn by Renderers.MEMBER, so the message shows what was
                // available under that name.
                String rendered = CollectionHelpers.joinToString(members, "\n", null, null, Renderers.MEMBER, 30);
                StringBuilder message = androidx.datastore.preferences.protobuf.c_2.t("Function '", name, "' (JVM signature: ", jvmDescriptor, ") not resolved in ");
                message.append(container);
                message.append(':');
                // When the name found no candidates, the rendered string is empty and the message
                // ends with " no members found"; otherwise the list starts on a new line after the
                // colon.
                message.append(rendered.length() == 0 ? " no members found" : "\n".concat(rendered));
                // Resolution errors are thrown, never returned, so callers get a descriptor or an
                // exception.
                throw new ResolutionError(message.toString());
            // Converts the arguments of the receiver's Kotlin type into TypeArgument values, one
            // for each argument in order; the argument is an optional Function0 that decides
            // whether Java-type producers are attached.
            case 3:
                TypeImpl typeImpl = (TypeImpl) target;
                List list = typeImpl.type.arguments();
                // A type without arguments returns the shared empty list before the lazy value or
                // any other object is created.
                if (list.isEmpty()) {
                    return EmptyList.INSTANCE;
                }
                // One lazy value per call, shared by every producer built below, so the
                // parameterized types are computed at most once and only if a producer asks for
                // them.
                LazyValue parameterizedTypes = Lazies.of(LazyMode.PUBLICATION, new TypeImplLambda(typeImpl, 0));
                Function0 computeJavaType = (Function0) arg;
                // Presizes the result to the argument count when it is known, or 10 if it isn't.
                ArrayList arguments = new ArrayList(IterableHelpers.collectionSizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    ArgumentTypeProducer producer = null;
                    // The index can only become negative if the int counter wraps past
                    // Integer.MAX_VALUE elements; that case goes to
                    // IndexHelpers.throwIndexOverflow.
                    if (index < 0) {
                        IndexHelpers.throwIndexOverflow();
                        throw null;
                    }
                    TypeProjection projection = (TypeProjection) next;
                    TypeArgument typeArgument;
                    // A star projection has no type of its own, so it maps to the shared STAR
                    // argument and gets no producer.
                    if (projection.isStarProjection()) {
                        typeArgument = TypeArgument.STAR;
                    } else {
                        KotlinType projectionType = projection.getType();
                        // Producers are attached only when a Java-type function was supplied; each
                        // one records its argument's position so it can pick its entry from the
                        // shared lazy list.
                        if (computeJavaType != null) {
                            producer = new ArgumentTypeProducer(typeImpl, index, parameterizedTypes);
                        }
                        TypeImpl argumentType = new TypeImpl(projectionType, producer);
                        // The projection kind's ordinal chooses the variance: 0 gives INVARIANT, 1
                        // gives IN, 2 gives OUT. For example, arguments with ordinals 0 and 2,
                        // followed by a star, become INVARIANT, OUT, STAR.
                        int ordinal = EnumOrdinals.ordinal(projection.getProjectionKind());
                        if (ordinal == 0) {
                            typeArgument = new TypeArgument(Variance.INVARIANT, argumentType);
                        } else if (ordinal == 1) {
                            typeArgument = new TypeArgument(Variance.IN, argumentType);
                        } else if (ordinal == 2) {
                            typeArgument = new TypeArgument(Variance.OUT, argumentType);
                        } else {
                            // Any other ordinal goes to Unreachable.fail, and no list is returned.
                            Unreachable.fail();
                            return null;
                        }
                    }
                    arguments.add(typeArgument);
                    index = nextIndex;
                }
                return arguments;
            // Same owner-first lookup for the bulk SMS screen, written as a reassignment; it gives
            // the same result as the ternary form used in the other view-model kinds.
            case 4:
                ViewModelStoreOwner owner3 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner3 = owner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner3 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory3 = factoryOwner3 != null ? factoryOwner3.getDefaultViewModelProviderFactory() : null;
                if (defaultViewModelProviderFactory3 == null) {
                    defaultViewModelProviderFactory3 = ((BulkSmsFragment) target).getDefaultViewModelProviderFactory();
                }
                return defaultViewModelProviderFactory3;
            // Renders an annotation-like string: '@', then the receiver class's canonical name,
            // then the map's entries.
            case 5:
                Class cls = (Class) target;
                Map map = (Map) arg;
                StringBuilder sb = new StringBuilder();
                sb.append('@');
                // getCanonicalName() returns null for local and anonymous classes, and
                // StringBuilder then appends the text "null".
                sb.append(cls.getCanonicalName());
                // Entries are wrapped in parentheses and separated by ", ", each formatted by
                // Formatters.ENTRY, so a map with two entries gives "@Name(first, second)"; an
                // empty map still gives "@Name()".
                CollectionHelpers.joinTo(map.entrySet(), sb, ", ", "(", ")", Formatters.ENTRY, 48);
                return sb.toString();
            // Owner-first factory lookup for the SMS compose screen; kinds 7 to 13 below repeat it
            // for the contacts, group-create, group-manage, groups, LBS-create, LBS map-search and
            // LBS-requests screens.
            case 6:
                ViewModelStoreOwner owner4 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner4 = owner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner4 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory4 = factoryOwner4 != null ? factoryOwner4.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory4 == null ? ((SmsComposeFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory4;
            case 7:
                ViewModelStoreOwner owner5 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner5 = owner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner5 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory5 = factoryOwner5 != null ? factoryOwner5.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory5 == null ? ((SmsContactsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory5;
            case 8:
                ViewModelStoreOwner owner6 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner6 = owner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner6 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory6 = factoryOwner6 != null ? factoryOwner6.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory6 == null ? ((SmsGroupCreateFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory6;
            case 9:
                ViewModelStoreOwner owner7 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner7 = owner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner7 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory7 = factoryOwner7 != null ? factoryOwner7.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory7 == null ? ((SmsGroupManageFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory7;
            case 10:
                ViewModelStoreOwner owner8 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner8 = owner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner8 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory8 = factoryOwner8 != null ? factoryOwner8.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory8 == null ? ((SmsGroupsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory8;
            case 11:
                ViewModelStoreOwner owner9 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner9 = owner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner9 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory9 = factoryOwner9 != null ? factoryOwner9.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory9 == null ? ((LbsCreateFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory9;
            case 12:
                ViewModelStoreOwner owner10 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner10 = owner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner10 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory10 = factoryOwner10 != null ? factoryOwner10.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory10 == null ? ((LbsMapSearchFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory10;
            case 13:
                ViewModelStoreOwner owner11 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner11 = owner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner11 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory11 = factoryOwner11 != null ? factoryOwner11.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory11 == null ? ((LbsRequestsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory11;
            // Builds a class descriptor named ClassFactory.CLASS_NAME inside the declaration the
            // factory computes from its module; the argument is the StorageManager.
            case 14:
                ClassFactory classFactory = (ClassFactory) target;
                // The containing declaration comes from the factory's own function applied to its
                // module, so the new class is placed wherever that function decides.
                DeclarationDescriptor containing = (DeclarationDescriptor) classFactory.computeContainingDeclaration.invoke(classFactory.module);
                Name className = ClassFactory.CLASS_NAME;
                ModuleImpl factoryModule = classFactory.module;
                // The only supertype is the module's built-in any type; the storage manager passed
                // here is the same one the member scope gets below.
                ClassImpl classImpl = new ClassImpl(containing, className, 4, 2, Lists.of(factoryModule.builtIns.anyType()), (StorageManager) arg);
                // initialize() runs after construction because the member scope provider needs the
                // finished classImpl; it is given no further supertypes beyond those above and a
                // null third value.
                classImpl.initialize(new MemberScopeProvider((StorageManager) arg, classImpl), EmptySet.INSTANCE, null);
                return classImpl;
            // Creates a Customizer for the receiver's built-ins module with the storage manager
            // from the argument and a SwitchLambda of kind 28 that holds the same built-ins.
            case 15:
                BuiltIns builtIns = (PlatformBuiltIns) target;
                ModuleImpl builtInsModule = builtIns.builtInsModule();
                return new Customizer(builtInsModule, (StorageManager) arg, new SwitchLambda(28, builtIns));
            // Looks up ClassFactory.CLASS_ID in the customizer's settings module and returns that
            // class's default type.
            case 16:
                Customizer customizer = (Customizer) target;
                ModuleImpl settingsModule = customizer.settings().module;
                // If the module has no class with that id, the ClassFallback, built from the same
                // storage and module, supplies the result to ClassLookup.find.
                return ClassLookup.find(settingsModule, ClassFactory.CLASS_ID, new ClassFallback((StorageManager) arg, customizer.settings().module)).defaultType();
            // Makes a copy of the receiver lazy class that uses the outer descriptor given as the
            // argument, keeping its containing declaration and source class.
            case 17:
                LazyClass lazyClass = (LazyClass) target;
                OuterDescriptor outer = (OuterDescriptor) arg;
                ResolverContext resolverContext = lazyClass.context;
                ResolverComponents components = (ResolverComponents) resolverContext.components;
                // Builds a new components object from the same component references in constructor
                // order; a component added to ResolverComponents has to be added to this call as
                // well, or the copy won't match the constructor.
                ResolverComponents copiedComponents = new ResolverComponents(components.storage, components.finder, components.binaryFinder, components.descriptorResolver, components.signaturePropagator, components.errorReporter, components.resolverCache, components.initializerEvaluator, components.conversionResolver, components.sourceElementFactory, components.moduleResolver, components.partProvider, components.loopChecker, components.lookupTracker, components.module, components.reflectionTypes, components.qualifierResolver, components.enhancement, components.classesTracker, components.settings, components.typeChecker, components.enhancementState);
                ParameterResolver parameterResolver = (ParameterResolver) resolverContext.parameterResolver;
                Object qualifiers = resolverContext.qualifiers;
                // The copied context keeps the original parameter resolver and qualifier lazy
                // value, so the two classes share them.
                ResolverContext copiedContext = new ResolverContext(copiedComponents, parameterResolver, (LazyValue) qualifiers);
                DeclarationDescriptor containingDeclaration = lazyClass.containingDeclaration();
                // Only the outer descriptor differs from the receiver; the context holds the same
                // components.
                return new LazyClass(copiedContext, containingDeclaration, lazyClass.sourceClass, outer);
            // Owner-first factory lookup for the phonebook contacts screen; kinds 19 to 25 repeat
            // it for the phonebook-manage, phonebooks, template-picker, send-to-number,
            // create-ticket, support and ticket-detail screens.
            case 18:
                ViewModelStoreOwner owner12 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner12 = owner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner12 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory12 = factoryOwner12 != null ? factoryOwner12.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory12 == null ? ((PhonebookContactsFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory12;
            case 19:
                ViewModelStoreOwner owner13 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner13 = owner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner13 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory13 = factoryOwner13 != null ? factoryOwner13.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory13 == null ? ((PhonebookManageFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory13;
            case 20:
                ViewModelStoreOwner owner14 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner14 = owner14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner14 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory14 = factoryOwner14 != null ? factoryOwner14.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory14 == null ? ((PhonebooksFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory14;
            case 21:
                ViewModelStoreOwner owner15 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner15 = owner15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner15 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory15 = factoryOwner15 != null ? factoryOwner15.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory15 == null ? ((DefaultSmsTemplatePickerFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory15;
            case 22:
                ViewModelStoreOwner owner16 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner16 = owner16 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner16 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory16 = factoryOwner16 != null ? factoryOwner16.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory16 == null ? ((SmsToNumberFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory16;
            case 23:
                ViewModelStoreOwner owner17 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner17 = owner17 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner17 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory17 = factoryOwner17 != null ? factoryOwner17.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory17 == null ? ((CreateTicketFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory17;
            case 24:
                ViewModelStoreOwner owner18 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner18 = owner18 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner18 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory18 = factoryOwner18 != null ? factoryOwner18.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory18 == null ? ((SupportFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory18;
            case 25:
                ViewModelStoreOwner owner19 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner19 = owner19 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner19 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory19 = factoryOwner19 != null ? factoryOwner19.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory19 == null ? ((TicketDetailFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory19;
            // Makes an alias-level constructor that wraps the ClassConstructor given as the
            // argument, taking its storage and alias from the receiver and its annotations and
            // kind from the wrapped constructor.
            case 26:
                AliasConstructor aliasConstructor = (AliasConstructor) target;
                AliasDescriptor alias = aliasConstructor.alias;
                StorageManager aliasStorage = aliasConstructor.storage;
                AliasDescriptor sameAlias = aliasConstructor.alias;
                ClassConstructor constructor = (ClassConstructor) arg;
                AnnotationSet annotations = constructor.getAnnotations();
                int constructorKind = constructor.kind();
                SourceElement source = ((AbstractAlias) alias).source();
                FunctionBase result = new AliasConstructor(aliasStorage, sameAlias, constructor, aliasConstructor, annotations, constructorKind, source);
                Substitutor substitutor;
                // A substitutor exists only when the alias has a class descriptor; it is created
                // from the alias's expanded type.
                if (alias.classDescriptor() == null) {
                    substitutor = null;
                } else {
                    substitutor = Substitutor.create(alias.expandedType());
                }
                // Without a substitutor the new constructor is dropped and null is returned, even
                // though it was already built.
                if (substitutor == null) {
                    result = null;
                } else {
                    // The dispatch receiver and each context receiver of the wrapped constructor
                    // are substituted through the alias's expanded type, so they are written in
                    // the alias's terms; a missing dispatch receiver stays null.
                    ReceiverParameter dispatchReceiver = constructor.dispatchReceiver;
                    ReceiverParameter substitutedReceiver = dispatchReceiver != null ? dispatchReceiver.substitute(substitutor) : null;
                    Iterable contextReceivers = constructor.contextReceivers();
                    ArrayList substitutedContext = new ArrayList(IterableHelpers.collectionSizeOrDefault(contextReceivers, 10));
                    // Keeps the order of the context receivers, one substituted receiver for each
                    // original.
                    for (ReceiverParameter receiverParameter : (Iterable<ReceiverParameter>) contextReceivers) {
                        substitutedContext.add(receiverParameter.substitute(substitutor));
                    }
                    List declaredParameters = alias.declaredTypeParameters();
                    List valueParameters = aliasConstructor.valueParameters();
                    KotlinType returnType = aliasConstructor.returnType;
                    // Type parameters come from the alias, while value parameters and the return
                    // type come from the receiver constructor; visibility follows the alias.
                    result.initialize(null, substitutedReceiver, substitutedContext, declaredParameters, valueParameters, returnType, 1, alias.visibility);
                }
                return result;
            // Owner-first factory lookup for the login screen; kind 28 below does the same for the
            // register screen.
            case 27:
                ViewModelStoreOwner owner20 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner20 = owner20 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner20 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory20 = factoryOwner20 != null ? factoryOwner20.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory20 == null ? ((LoginFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory20;
            case 28:
                ViewModelStoreOwner owner21 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner21 = owner21 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner21 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory21 = factoryOwner21 != null ? factoryOwner21.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory21 == null ? ((RegisterFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory21;
            // Every other kind reaches this branch and casts the receiver to the token-login
            // screen, so an unlisted kind built with some other receiver fails here with a
            // ClassCastException.
            default:
                ViewModelStoreOwner owner22 = (ViewModelStoreOwner) ((LazyValue) arg).getValue();
                HasDefaultViewModelProviderFactory factoryOwner22 = owner22 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner22 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory22 = factoryOwner22 != null ? factoryOwner22.getDefaultViewModelProviderFactory() : null;
                return defaultViewModelProviderFactory22 == null ? ((TokenLoginFragment) target).getDefaultViewModelProviderFactory() : defaultViewModelProviderFactory22;
        }
    }
}
