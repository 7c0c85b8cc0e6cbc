package app.ui.listeners;

import annotations.AnnotationSet;
import base.BuiltIns;
import builtins.ClassFactory;
import builtins.Customizer;
import builtins.MemberScopeProvider;
import builtins.PlatformBuiltIns;
import collections.CollectionHelpers;
import collections.EmptyList;
import collections.EmptySet;
import collections.IndexHelpers;
import collections.IterableHelpers;
import descriptors.ClassLookup;
import descriptors.DeclarationDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.SourceElement;
import deserialized.AliasDescriptor;
import formatting.Formatters;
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
import core.LazyValue;
import core.LazyMode;
import jvm.Equality;
import lazy.Lazies;
import functions.Function0;

/**
 * Library copy, kept out of the build (tools/left-out.txt): kinds 2, 3, 5, 14-17 and 26 of the
 * merged DispatchLambda, kotlin-reflect's internal lambdas (function lookup by JVM signature,
 * KTypeImpl arguments, annotation toString, built-ins class factory and customizer, lazy Java
 * class copy, type-alias constructor substitution). kotlin-reflect is in the build and nothing in
 * the app constructs these kinds.
 */
final class DispatchLambdaLibraryCases {

    final int kind;
    final Object receiver;
    final Object argument;

    DispatchLambdaLibraryCases(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    Object invoke() {
        Object arg = this.argument;
        Object target = this.receiver;
        switch (this.kind) {
            case 2:
                ReflectFunction function = (ReflectFunction) target;
                String name = (String) arg;
                Container container = function.container;
                String jvmDescriptor = function.signature;
                // "<init>" is the JVM name for constructors, so that name searches the container's
                // constructors and any other name searches its functions of that name.
                Iterable members = name.equals("<init>") ? CollectionHelpers.toList(container.constructors()) : container.functions(Name.identifier(name));
                ArrayList<FunctionDescriptor> arrayList = new ArrayList();
                for (Object member : members) {
                    // Members are matched by comparing their mapped JVM signature text with the
                    // stored signature, so two overloads of the same name are told apart only by
                    // that descriptor string.
                    if (Equality.areEqual(SignatureMapper.map((FunctionDescriptor) member).asString(), jvmDescriptor)) {
                        arrayList.add((FunctionDescriptor) member);
                    }
                }
                // Exactly one match is the only success. Both no match and more than one match
                // fall through to the error, which lists every candidate member, not just the ones
                // that matched.
                if (arrayList.size() == 1) {
                    return (FunctionDescriptor) CollectionHelpers.single(arrayList);
                }
                String rendered = CollectionHelpers.joinToString(members, "\n", null, null, Renderers.MEMBER, 30);
                StringBuilder message = androidx.datastore.preferences.protobuf.c_2.t("Function '", name, "' (JVM signature: ", jvmDescriptor, ") not resolved in ");
                message.append(container);
                message.append(':');
                // With no candidates the message ends with ": no members found". Otherwise each
                // rendered member sits on its own line after the colon.
                message.append(rendered.length() == 0 ? " no members found" : "\n".concat(rendered));
                throw new ResolutionError(message.toString());
            case 3:
                TypeImpl typeImpl = (TypeImpl) target;
                List list = typeImpl.type.arguments();
                // A type with no arguments returns the shared empty list without creating the lazy
                // value.
                if (list.isEmpty()) {
                    return EmptyList.INSTANCE;
                }
                // The parameterized types are computed lazily and shared by every argument of this
                // type, so the work happens only if some argument's producer is actually asked for
                // it.
                LazyValue parameterizedTypes = Lazies.of(LazyMode.PUBLICATION, new TypeImplLambda(typeImpl, 0));
                Function0 computeJavaType = (Function0) arg;
                // The capacity hint is the collection's size, or 10 when the iterable does not
                // report a size.
                ArrayList arguments = new ArrayList(IterableHelpers.collectionSizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int nextIndex = index + 1;
                    ArgumentTypeProducer producer = null;
                    // index counts up once per argument; if it ever wrapped past Integer.MAX_VALUE
                    // it would turn negative, so a negative value means overflow and the helper
                    // throws instead of building an argument at a bad position.
                    if (index < 0) {
                        IndexHelpers.throwIndexOverflow();
                        throw null;
                    }
                    TypeProjection projection = (TypeProjection) next;
                    TypeArgument typeArgument;
                    // Star projections carry no type of their own, so they map straight to the
                    // shared STAR argument and skip the variance step.
                    if (projection.isStarProjection()) {
                        typeArgument = TypeArgument.STAR;
                    } else {
                        KotlinType projectionType = projection.getType();
                        // A producer is attached only when a Java type supplier was passed in.
                        // Without one, each argument type is built with a null producer.
                        if (computeJavaType != null) {
                            producer = new ArgumentTypeProducer(typeImpl, index, parameterizedTypes);
                        }
                        TypeImpl argumentType = new TypeImpl(projectionType, producer);
                        // The ordinal is mapped by position: 0 becomes INVARIANT, 1 becomes IN and
                        // 2 becomes OUT. Reordering the projection kind constants would silently
                        // change the variance of every argument, and any ordinal past 2 fails as
                        // unreachable.
                        int ordinal = EnumOrdinals.ordinal(projection.getProjectionKind());
                        if (ordinal == 0) {
                            typeArgument = new TypeArgument(Variance.INVARIANT, argumentType);
                        } else if (ordinal == 1) {
                            typeArgument = new TypeArgument(Variance.IN, argumentType);
                        } else if (ordinal == 2) {
                            typeArgument = new TypeArgument(Variance.OUT, argumentType);
                        } else {
                            Unreachable.fail();
                            return null;
                        }
                    }
                    arguments.add(typeArgument);
                    index = nextIndex;
                }
                return arguments;
            case 5:
                Class cls = (Class) target;
                Map map = (Map) arg;
                StringBuilder sb = new StringBuilder();
                sb.append('@');
                // Builds annotation-style text such as "@pkg.Ann(...)", with the map entries
                // joined by ", " inside the parentheses. An empty map yields "()". For a class
                // with no canonical name, such as a local or anonymous class, getCanonicalName
                // returns null and the text reads "@null(...)".
                sb.append(cls.getCanonicalName());
                CollectionHelpers.joinTo(map.entrySet(), sb, ", ", "(", ")", Formatters.ENTRY, 48);
                return sb.toString();
            case 14:
                ClassFactory classFactory = (ClassFactory) target;
                // The containing declaration is computed from the factory's module each time this
                // runs, so every call creates a new class object rather than reusing one.
                DeclarationDescriptor containing = (DeclarationDescriptor) classFactory.computeContainingDeclaration.invoke(classFactory.module);
                Name className = ClassFactory.CLASS_NAME;
                ModuleImpl factoryModule = classFactory.module;
                // The supertype list holds only the module's Any type. The same storage manager
                // from the argument backs both the class and its member scope.
                ClassImpl classImpl = new ClassImpl(containing, className, 4, 2, Lists.of(factoryModule.builtIns.anyType()), (StorageManager) arg);
                classImpl.initialize(new MemberScopeProvider((StorageManager) arg, classImpl), EmptySet.INSTANCE, null);
                return classImpl;
            case 15:
                BuiltIns builtIns = (PlatformBuiltIns) target;
                ModuleImpl builtInsModule = builtIns.builtInsModule();
                // The customizer is created over the built-ins module, with the storage manager
                // from the argument.
                return new Customizer(builtInsModule, (StorageManager) arg, new SwitchLambda(28, builtIns));
            case 16:
                Customizer customizer = (Customizer) target;
                ModuleImpl settingsModule = customizer.settings().module;
                // The class is looked up by its fixed id in the settings module, with a fallback
                // built from the same storage manager and module, and its default type is
                // returned.
                return ClassLookup.find(settingsModule, ClassFactory.CLASS_ID, new ClassFallback((StorageManager) arg, customizer.settings().module)).defaultType();
            case 17:
                LazyClass lazyClass = (LazyClass) target;
                OuterDescriptor outer = (OuterDescriptor) arg;
                ResolverContext resolverContext = lazyClass.context;
                ResolverComponents components = (ResolverComponents) resolverContext.components;
                // The copy passes all 22 references positionally, in the order the
                // ResolverComponents constructor declares them. A field added to or moved in that
                // constructor must be matched here, or one component lands in another's slot.
                ResolverComponents copiedComponents = new ResolverComponents(components.storage, components.finder, components.binaryFinder, components.descriptorResolver, components.signaturePropagator, components.errorReporter, components.resolverCache, components.initializerEvaluator, components.conversionResolver, components.sourceElementFactory, components.moduleResolver, components.partProvider, components.loopChecker, components.lookupTracker, components.module, components.reflectionTypes, components.qualifierResolver, components.enhancement, components.classesTracker, components.settings, components.typeChecker, components.enhancementState);
                ParameterResolver parameterResolver = (ParameterResolver) resolverContext.parameterResolver;
                Object qualifiers = resolverContext.qualifiers;
                // The qualifiers field must hold a LazyValue, or this cast throws.
                ResolverContext copiedContext = new ResolverContext(copiedComponents, parameterResolver, (LazyValue) qualifiers);
                DeclarationDescriptor containingDeclaration = lazyClass.containingDeclaration();
                // The new class keeps the original's containing declaration and source class; only
                // the outer descriptor passed as the argument and the copied context differ.
                return new LazyClass(copiedContext, containingDeclaration, lazyClass.sourceClass, outer);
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
                // A substitutor exists only when the alias has a class descriptor. It is built
                // from the alias's expanded type, so constructor receivers are rewritten in terms
                // of what the alias expands to.
                if (alias.classDescriptor() == null) {
                    substitutor = null;
                } else {
                    substitutor = Substitutor.create(alias.expandedType());
                }
                // Without a substitutor the freshly built constructor is discarded and this case
                // returns null, so callers must handle a null result.
                if (substitutor == null) {
                    result = null;
                } else {
                    ReceiverParameter dispatchReceiver = constructor.dispatchReceiver;
                    // The dispatch receiver is optional and stays null when the constructor has
                    // none. Every context receiver is substituted, keeping its original order.
                    ReceiverParameter substitutedReceiver = dispatchReceiver != null ? dispatchReceiver.substitute(substitutor) : null;
                    Iterable contextReceivers = constructor.contextReceivers();
                    ArrayList substitutedContext = new ArrayList(IterableHelpers.collectionSizeOrDefault(contextReceivers, 10));
                    for (ReceiverParameter receiverParameter : (Iterable<ReceiverParameter>) contextReceivers) {
                        substitutedContext.add(receiverParameter.substitute(substitutor));
                    }
                    List declaredParameters = alias.declaredTypeParameters();
                    List valueParameters = aliasConstructor.valueParameters();
                    KotlinType returnType = aliasConstructor.returnType;
                    // The alias's own declared type parameters and visibility are used, not the
                    // constructor's, while the value parameters and return type come from the
                    // given alias constructor.
                    result.initialize(null, substitutedReceiver, substitutedContext, declaredParameters, valueParameters, returnType, 1, alias.visibility);
                }
                return result;
        }
        return null;
    }
}
