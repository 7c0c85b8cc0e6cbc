/*
 * Static helpers with no shared state, grouped in one abstract class. They cover text-field icon
 * tint and click state, window inset flags, path-data parsing, emoji font provider lookup,
 * inline-class and unboxing helpers, set and progression helpers, a byte-string option trie and a
 * channel factory. The few call chains run from buildByteStringOptions into the recursive
 * writeOptionsTree, from invokeUnbox and maybeWrapException through getOwnerType,
 * getJavaClassOrNull and getUnboxMethod, from makeFlexible into adaptReturnType, and from
 * parsePathData into copyFloatArray. Failures go to ErrorReporter, FallbackHandler or Failures,
 * and the code then returns null or 0 if that call returns.
 */
package app.session;

import a8.ClassLookupException;
import a8.ClassResolver;
import errors.ErrorReporter;
import a9.IntArrayWrapper;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.TextView;
import b1.Api28SignatureReader;
import b1.EmojiFontConfig;
import b1.FontRequestLoader;
import b8.BoundStaticCaller;
import b8.InlineAwareCaller;
import b8.MethodCaller;
import c6.SignatureReader;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import d7.Failure;
import d7.Pair;
import d8.BuiltinNames;
import d8.BuiltinTypes;
import e7.ArrayAsCollection;
import e7.CollectionSizes;
import collections.CollectionUtil;
import e7.IntIterator;
import e7.MapCapacity;
import f0.PathSegment;
import f7.BackingMap;
import f7.BuiltSet;
import g0.WindowApiCompat;
import app.phonebook.IndexedLambda;
import g8.CallableDecl;
import g8.ClassifierDecl;
import g8.ConstructorDecl;
import g8.Declaration;
import g8.PropertyDecl;
import g8.TypeParameterDecl;
import g8.VariableDecl;
import gb.Buffer;
import gb.ByteSequence;
import gb.FallbackHandler;
import gb.OptionSet;
import h9.InlineClasses;
import i9.CapturedConstructor;
import i9.CapturedTypeRef;
import i9.WrappedBinding;
import j8.ClassDecl;
import j8.PropertyAccessorDecl;
import j8.ReceiverParam;
import j8.ValueParam;
import ja.BufferOverflow;
import ja.CapacityChannel;
import ja.ChannelDefaults;
import ja.ChannelSpec;
import ja.OverflowChannel;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import k0.FontProviderRequest;
import l9.DescriptorNames;
import m1.NavStateEntry;
import m1.NavigatorName;
import m1.NavigatorRegistry;
import na.TypeParameterUtils;
import r7.Callback;
import s6.Failures;
import kotlin.jvm.internal.Intrinsics;
import t9.LazyStorage;
import t9.LazyStorages;
import app.util2.Checks;
import u9.Argument;
import u9.DeferredType;
import u9.ParamBinding;
import u9.SimpleProjection;
import u9.SimpleTypeRef;
import u9.TypeAttrs;
import u9.TypeChecks;
import u9.TypeMapping;
import u9.TypeRef;
import w7.IntStepRange;
import w7.StepIterator;
import w7.StepRange;
import x7.ComparableUtils;

/**
 * Library copy, kept out of the build (tools/left-out.txt): members of AppHelpersKt that are
 * library internals nothing in the app calls: Material's TextInputLayout icon tint and clickable
 * state, androidx.core's WindowCompat, PathParser, EditorInfoCompat and emoji2's font provider
 * lookup, kotlin-reflect's inline-class and caller helpers, kotlin stdlib's set, result and
 * progression helpers, okio's Options trie, Dagger's Preconditions, navigation's Navigator.Name,
 * ProfileInstaller's int-array reader, and kotlinx.coroutines' Channel factory (the app's
 * createChannel calls the public ChannelKt.Channel). All those libraries are in the build.
 */
public abstract class AppHelpersKtLibraryCopy {
    /**
     * Stream layout: one int count, then that many big-endian ints. A count of zero or less gives
     * an empty array. A short stream throws EOFException from readInt.
     */
    public static IntArrayWrapper readIntArray(InputStream inputStream) throws IOException {
        DataInputStream dataStream = new DataInputStream(inputStream);
        // The range values themselves are discarded, and the range only drives one loop pass per
        // count. A count of 3 reads exactly three more ints after the count.
        StepRange intRange = new IntStepRange(1, dataStream.readInt(), 1);
        // The list is presized to the range's size, with 10 as the fallback passed to
        // sizeOrDefault.
        ArrayList arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(intRange, 10));
        Iterator iterator = intRange.iterator();
        // hasMore is read as a field of the iterator, which assumes that intRange.iterator()
        // returns a StepIterator.
        while (((StepIterator) iterator).hasMore) {
            ((IntIterator) iterator).nextInt();
            arrayList.add(Integer.valueOf(dataStream.readInt()));
        }
        int[] arr = CollectionUtil.toIntArray(arrayList);
        // The wrapper receives a freshly copied array, so nothing else holds a reference to it.
        int[] iArr = Arrays.copyOf(arr, arr.length);
        return new IntArrayWrapper(Arrays.copyOf(iArr, iArr.length));
    }

    /**
     * Resolves a stateful tint to one plain color for the combined state and installs it on a
     * mutated drawable. Unlike setIconTint, it never sets a tint mode, and with a null or
     * non-stateful list it leaves the drawable untouched.
     */
    public static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        // Only stateful lists are resolved here; otherwise the current tint is left as is.
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            int defaultColor = colorStateList.getDefaultColor();
            // Layout state is placed before button state in the merged array, so the resolved
            // color reflects both, e.g. the layout's error or focus with the button's own state.
            int[] iArr = textInputLayout.getDrawableState();
            int[] iArr2 = checkableImageButton.getDrawableState();
            int length = iArr.length;
            int[] iArr3 = new int[iArr2.length + length];
            System.arraycopy((Object) iArr, 0, (Object) iArr3, 0, length);
            System.arraycopy((Object) iArr2, 0, (Object) iArr3, length, iArr2.length);
            // If no entry of the list matches the merged state array, the list's default color is
            // used.
            int colorForState = colorStateList.getColorForState(iArr3, defaultColor);
            // Mutates first so the tint doesn't spread to other users of the same drawable's
            // shared state.
            Drawable mutate = drawable.mutate();
            // The color is frozen into a single-color list, so later state changes do not
            // re-resolve it until this method runs again.
            mutate.setTintList(ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutate);
        }
    }

    public static final boolean isUnitType(TypeRef type) {
        // True for an inline class other than Result, or for a type parameter whose upper bound
        // recursively passes. A missing declaration gives false.
        ClassifierDecl classifier = type.getConstructor().getDeclaration();
        // A class named BuiltinNames.RESULT falls through to the type-parameter test, where it is
        // not a type parameter, so it gives false.
        if (classifier == null || !InlineClasses.isInlineClass(classifier)
                || DescriptorNames.fqNameOf((ClassDecl) classifier).equals(BuiltinNames.RESULT)) {
            ClassifierDecl other = type.getConstructor().getDeclaration();
            TypeParameterDecl typeParameter;
            if (other instanceof TypeParameterDecl) {
                typeParameter = (TypeParameterDecl) other;
            } else {
                typeParameter = null;
            }
            // Example: a type parameter bounded by an inline class passes through its bound, while
            // one bounded by an ordinary class returns false here.
            if (typeParameter == null ? true : !isUnitType(TypeParameterUtils.upperBoundOf(typeParameter))) {
                return false;
            }
        }
        return true;
    }

    public static void setDecorFitsSystemWindows(Window window, boolean z) {
        // API 35 and API 30 each get their own WindowApiCompat call, and older releases fall back
        // to system UI visibility flags on the decor view.
        int i = Build.VERSION.SDK_INT;
        if (i >= 35) {
            WindowApiCompat.setDecorFitsSystemWindowsApi35(window, z);
        } else if (i >= 30) {
            WindowApiCompat.setDecorFitsSystemWindowsApi30(window, z);
        } else {
            View decorView = window.getDecorView();
            // true clears the three layout flags so content is laid out clear of the system bars,
            // and false sets them so content extends behind the bars. Every other visibility bit
            // is kept as it was.
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
            decorView.setSystemUiVisibility(z ? systemUiVisibility & ~0x700 : systemUiVisibility | 0x700);
        }
    }

    /**
     * Derives focus, click and accessibility flags from the button's existing click listener and
     * from whether a long-click listener is given. The long-click listener itself is not installed
     * here; only its presence matters.
     */
    public static void updateClickableState(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        boolean hasOnClick = checkableImageButton.hasOnClickListeners();
        boolean hasLongClick = onLongClickListener != null;
        // Focusable when any listener exists. Clickable and pressable follow only the click
        // listener. Accessibility importance is yes (1) or no (2).
        boolean isFocusable = hasOnClick || hasLongClick;
        checkableImageButton.setFocusable(isFocusable);
        checkableImageButton.setClickable(hasOnClick);
        checkableImageButton.setPressable(hasOnClick);
        checkableImageButton.setLongClickable(hasLongClick);
        // Example: with only a long-click listener, the button becomes focusable, long-clickable
        // and important for accessibility, but neither clickable nor pressable.
        checkableImageButton.setImportantForAccessibility(isFocusable ? 1 : 2);
    }

    public static Set singletonSet(Object t) {
        // Collections.singleton gives an immutable set, so adding to the result throws
        // UnsupportedOperationException. A null element is allowed.
        Set singleton = Collections.singleton(t);
        singleton.getClass();
        return singleton;
    }

    public static final Class getJavaClass(Declaration declaration) {
        // A null declaration also takes the null path, because instanceof is false for null.
        if (declaration instanceof ClassDecl && InlineClasses.isInlineClass(declaration)) {
            ClassDecl classDecl = (ClassDecl) declaration;
            Class javaClass = ClassResolver.resolveJavaClass(classDecl);
            // Null only for non-class or non-inline declarations. An inline class without a
            // resolvable Java class throws.
            if (javaClass == null) {
                throw new ClassLookupException("Class object for the class " + classDecl.getName() + " cannot be found (classId=" + DescriptorNames.classIdOf((ClassifierDecl) declaration) + ")");
            }
            return javaClass;
        }
        return null;
    }

    public static final Class getJavaClassOrNull(TypeRef type) {
        // getClass() makes a null type throw NullPointerException before any lookup.
        type.getClass();
        Class kClass = getJavaClass(type.getConstructor().getDeclaration());
        if (kClass == null) {
            return null;
        }
        // A nullable inline type gives null when its underlying type is nullable or primitive.
        if (TypeChecks.isNullable(type)) {
            SimpleTypeRef underlyingType = InlineClasses.underlyingType(type);
            if (underlyingType == null || TypeChecks.isNullable(underlyingType) || BuiltinTypes.isPrimitive(underlyingType)) {
                return null;
            }
        }
        return kClass;
    }

    /**
     * For a TypeMapping, rebuilds the mapping with every argument passed through adaptReturnType
     * against its paired parameter, and passes true as the third constructor argument. Any other
     * binding is wrapped unchanged in a WrappedBinding with 0.
     */
    public static ParamBinding makeFlexible(ParamBinding bindings) {
        if (bindings instanceof TypeMapping) {
            TypeMapping typeMapping = (TypeMapping) bindings;
            TypeParameterDecl[] typeParameterArr = typeMapping.parameters;
            Argument[] correspondingTypes = typeMapping.arguments;
            // Both getClass calls only reject a null array. Neither affects the result.
            correspondingTypes.getClass();
            typeParameterArr.getClass();

            // Arguments and parameters are paired by position, truncated to the shorter array.
            int minSize = Math.min(correspondingTypes.length, typeParameterArr.length);

            ArrayList mutable = new ArrayList<>(minSize);

            for (int k = 0; k < minSize; k++) {
                Argument typeArg = correspondingTypes[k];
                TypeParameterDecl param = typeParameterArr[k];

                mutable.add(new Pair(typeArg, param));
            }

            ArrayList mutable2 = new ArrayList<>(CollectionSizes.sizeOrDefault(mutable, 10));

            for (Pair pair : (ArrayList<Pair>) mutable) {
                mutable2.add(adaptReturnType((Argument) pair.first, (TypeParameterDecl) pair.second));
            }

            Argument[] argsForBinding = (Argument[]) mutable2.toArray(new Argument[0]);

            // The original parameter array is reused, but the argument array holds only minSize
            // entries, so it can be shorter than the parameters. Example: 3 parameters with 2
            // arguments give a mapping of 3 parameters and 2 adapted arguments.
            return new TypeMapping(typeParameterArr, argsForBinding, true);
        }
        return new WrappedBinding(bindings, 0);
    }

    /**
     * Unlike applyIconTint, this always mutates a present drawable and also applies a non-null
     * tint mode. With a null or non-stateful list it sets that list directly, and a null list
     * removes any tint.
     */
    public static void setIconTint(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable = checkableImageButton.getDrawable();
        // With no drawable, nothing is tinted, and the final check compares null with null, so no
        // drawable is set.
        if (drawable != null) {
            drawable = drawable.mutate();
            // Stateful lists are resolved against the merged layout and button state; other lists,
            // including null, are applied as given.
            if (colorStateList != null && colorStateList.isStateful()) {
                int defaultColor = colorStateList.getDefaultColor();
                int[] iArr = textInputLayout.getDrawableState();
                int[] iArr2 = checkableImageButton.getDrawableState();
                int length = iArr.length;
                int[] iArr3 = new int[iArr2.length + length];
                System.arraycopy((Object) iArr, 0, (Object) iArr3, 0, length);
                System.arraycopy((Object) iArr2, 0, (Object) iArr3, length, iArr2.length);
                // The resolved color is fixed for the current state, so a later focus or error
                // change needs another call to re-resolve it.
                drawable.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(iArr3, defaultColor)));
            } else {
                drawable.setTintList(colorStateList);
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
        // The drawable is reset only when mutate() returned a new instance.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    public static BuiltSet takeIfNonEmpty(BuiltSet builtSet) {
        BackingMap backing = builtSet.backing;
        // The backing map is frozen either way; an empty set is replaced by the shared EMPTY.
        backing.freeze();
        // Example: a builder that gathered no elements returns the shared BuiltSet.EMPTY rather
        // than its own instance. Callers must not expect the same object back.
        return backing.size > 0 ? builtSet : BuiltSet.EMPTY;
    }

    // Writes the option trie for options[fromIndex, toIndex) starting at byteIndex into the buffer
    public static void writeOptionsTree(long nodeOffset, Buffer buffer, int byteIndex, ArrayList options, int fromIndex, int toIndex, ArrayList indexes) {
        // Builds one trie node for options[fromIndex, toIndex), which must be sorted and
        // non-empty. Nodes are laid out as ints. Non-negative slots are leaf indexes into the
        // original option array. Negative slots are minus the absolute int offset of a child node.
        if (fromIndex < toIndex) {
            // The length check runs over the whole range before anything is written, so a failed
            // requirement leaves the buffer untouched.
            for (int i = fromIndex; i < toIndex; i++) {
                // Every option in the range must have at least byteIndex bytes, because the bytes
                // before byteIndex were already consumed by parent nodes.
                if (((ByteSequence) options.get(i)).length() < byteIndex) {
                    ErrorReporter.require("Failed requirement.");
                    return;
                }
            }
            // from and to are the first and last options. Because the range is sorted, a byte
            // these two share at a position is shared by every option between them.
            ByteSequence from = (ByteSequence) options.get(fromIndex);
            ByteSequence to = (ByteSequence) options.get(toIndex - 1);
            int prefixIndex;
            // Sorting puts an option that ends exactly here first, and it is a prefix of every
            // other option in the range. It becomes this node's prefixIndex and drops out of the
            // range. Otherwise prefixIndex is -1.
            if (byteIndex == from.length()) {
                // indexes holds each sorted option's position in the caller's array, so
                // prefixIndex is the caller-facing index, not the sorted one.
                prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
                fromIndex++;
                // An option is still left at fromIndex here. The parent writes a one-option range
                // that ends exactly at this depth as a leaf and never recurses into it, so a range
                // that drops its prefix option still has a longer one.
                from = (ByteSequence) options.get(fromIndex);
            } else {
                prefixIndex = -1;
            }
            // Different first and last bytes mean the range splits at this depth, so a select node
            // is written. Equal ones mean every option shares this byte, and a scan node follows
            // instead.
            if (from.byteAt(byteIndex) != to.byteAt(byteIndex)) {
                // Select node: one entry per distinct byte at byteIndex
                int selectChoiceCount = 1;
                for (int i = fromIndex + 1; i < toIndex; i++) {
                    if (((ByteSequence) options.get(i - 1)).byteAt(byteIndex) != ((ByteSequence) options.get(i)).byteAt(byteIndex)) {
                        selectChoiceCount++;
                    }
                }
                long size = buffer.size;
                long bytesPerInt = 4;
                // Children are placed after this node. The node takes 2 header ints, one int per
                // distinct byte and one int per pointer or leaf. Example: with 3 choices, an empty
                // buffer and nodeOffset 0, the children start at int 8.
                long childNodesOffset = size / bytesPerInt + nodeOffset + 2 + selectChoiceCount * 2;
                buffer.writeInt(selectChoiceCount);
                buffer.writeInt(prefixIndex);
                for (int i = fromIndex; i < toIndex; i++) {
                    byte rangeByte = ((ByteSequence) options.get(i)).byteAt(byteIndex);
                    if (i == fromIndex || rangeByte != ((ByteSequence) options.get(i - 1)).byteAt(byteIndex)) {
                        // Each byte is written as an int in the range 0..255, once per run of
                        // equal bytes, in the range's sorted order. Readers therefore see the
                        // choice bytes in the same order as the pointer and leaf slots written
                        // below.
                        buffer.writeInt(rangeByte & 0xff);
                    }
                }
                // Children go into a separate buffer so that this node's pointers can be written
                // first, as offsets relative to childNodesOffset, before any child exists.
                Buffer childNodes = new Buffer();
                int rangeEnd;
                for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                    byte rangeByte = ((ByteSequence) options.get(fromIndex)).byteAt(byteIndex);
                    // rangeStart equals rangeEnd exactly when no following option shares
                    // rangeByte, meaning the run holds a single option.
                    int rangeStart = rangeEnd = fromIndex + 1;
                    while (true) {
                        if (rangeEnd >= toIndex) {
                            rangeEnd = toIndex;
                            break;
                        }
                        if (rangeByte != ((ByteSequence) options.get(rangeEnd)).byteAt(byteIndex)) {
                            break;
                        }
                        // When the loop ends, [fromIndex, rangeEnd) is every option with rangeByte
                        // at byteIndex, and it becomes one child or one leaf.
                        rangeEnd++;
                    }
                    // A range of one option that ends right after this byte becomes a leaf holding
                    // its index, not a child pointer.
                    if (rangeStart == rangeEnd && byteIndex + 1 == ((ByteSequence) options.get(fromIndex)).length()) {
                        buffer.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    } else {
                        // The pointer is written before recursing, so childNodes.size is still the
                        // child's start offset within childNodes.
                        buffer.writeInt((int) (childNodes.size / bytesPerInt + childNodesOffset) * -1);
                        writeOptionsTree(childNodesOffset, childNodes, byteIndex + 1, options, fromIndex, rangeEnd, indexes);
                    }
                }
                // Children are appended after this node's pointers, which is the layout
                // childNodesOffset assumed.
                buffer.writeAll(childNodes);
                return;
            }
            // Scan node: the bytes shared by all options in the range
            int min = Math.min(from.length(), to.length());
            int scanByteCount = 0;
            for (int i = byteIndex; i < min && from.byteAt(i) == to.byteAt(i); i++) {
                scanByteCount++;
            }
            long size = buffer.size;
            long bytesPerInt = 4;
            // A scan node takes 2 header ints, scanByteCount byte ints and one trailing pointer or
            // leaf. A negative first int marks it as a scan node; select nodes store a positive
            // count there.
            long childNodesOffset = size / bytesPerInt + nodeOffset + 2 + scanByteCount + 1L;
            buffer.writeInt(-scanByteCount);
            buffer.writeInt(prefixIndex);
            // byteIndex is advanced past the written bytes, so scanEnd also marks where the child
            // node starts reading.
            int scanEnd = byteIndex + scanByteCount;
            for (; byteIndex < scanEnd; byteIndex++) {
                buffer.writeInt(from.byteAt(byteIndex) & 0xff);
            }
            // With one option left, it must end exactly where the shared bytes end, and its index
            // is written as the leaf.
            if (fromIndex + 1 == toIndex) {
                if (scanEnd == ((ByteSequence) options.get(fromIndex)).length()) {
                    buffer.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    return;
                }
                // A lone option that runs past the shared bytes cannot be stored as a leaf at this
                // node, so the check fails.
                ErrorReporter.check("Check failed.");
                return;
            }
            Buffer childNodes = new Buffer();
            // childNodes is still empty, so this pointer is simply minus childNodesOffset, and the
            // single child starts right after this node's trailing slot.
            buffer.writeInt((int) (childNodes.size / bytesPerInt + childNodesOffset) * -1);
            // Recursion continues at scanEnd over the same range, so the child may again drop an
            // option that ends exactly at scanEnd as its prefixIndex.
            writeOptionsTree(childNodesOffset, childNodes, scanEnd, options, fromIndex, toIndex, indexes);
            buffer.writeAll(childNodes);
            return;
        }
        // An empty range, where fromIndex is not below toIndex, is rejected.
        ErrorReporter.require("Failed requirement.");
    }

    public static void checkProvidesNotNull(Object obj) {
        if (obj != null) {
            return;
        }
        ErrorReporter.fail("Cannot return null from a non-@Nullable @Provides method");
    }

    public static final Object invokeUnbox(Object receiver, CallableDecl owner) {
        try {
            // The receiver is returned unchanged for an inline class's underlying property, when
            // there is no owner type, or when the owner type has no Java inline class.
            if (!(owner instanceof PropertyDecl) || !InlineClasses.isUnderlyingProperty((VariableDecl) owner)) {
                TypeRef classType = getOwnerType(owner);
                if (classType != null) {
                    Class targetType = getJavaClassOrNull(classType);
                    if (targetType != null) {
                        // unbox-impl is called with no arguments on the receiver, so a boxed
                        // inline value is replaced by its underlying value.
                        receiver = getUnboxMethod(targetType, owner).invoke(receiver, null);
                    }
                }
            }
            return receiver;
        } catch (Throwable thrown) {
            // Any throwable, including checked reflection exceptions, is rethrown as it is through
            // sneakyThrow, with no wrapping or declaration.
            throw sneakyThrow(thrown);
        }
    }

    public static ImageView.ScaleType toScaleType(int i) {
        // Stored integers 0..6 map to scale types. Example: 5 gives CENTER_CROP, while 7 or -1 hit
        // default and give CENTER. Cases 5 and 6 still match even though they come after default.
        switch (i) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 4:
            // 4 and any unknown value map to CENTER.
            default:
                return ImageView.ScaleType.CENTER;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
    }

    /**
     * Pads with zeros or truncates to length i. Example: [1, 2, 3] with 2 gives [1, 2]. A negative
     * length goes to the fallback handler.
     */
    public static float[] copyFloatArray(float[] fArr, int i) {
        if (i < 0) {
            FallbackHandler.handle();
            return null;
        }
        // An array length is never negative, so a non-null array always takes this branch. A null
        // array throws NullPointerException when its length is read.
        if (fArr.length >= 0) {
            int min = Math.min(i, fArr.length);

            // New float arrays start at zero, so [1, 2] with length 4 gives [1, 2, 0, 0].
            float[] fArr2 = new float[i];

            System.arraycopy((Object) fArr, 0, (Object) fArr2, 0, min);

            return fArr2;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    /**
     * Looks for an emoji font content provider that belongs to a system app and builds a loader
     * config for it. It returns null when no such provider exists or when its package cannot be
     * read.
     */
    public static EmojiFontConfig getEmojiFontProvider(Context context) {
        // From API 28 the signing signatures are read with Api28SignatureReader, and older
        // releases use the base reader.
        SignatureReader signatureReader = Build.VERSION.SDK_INT >= 28 ? new Api28SignatureReader() : new SignatureReader();
        PackageManager packageManager = context.getPackageManager();
        // A null package manager fails here with the given message, before any query is made.
        Checks.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");

        // The query returns every content provider that handles the emoji font action, and the
        // order of the list decides which system provider wins.
        List<ResolveInfo> list = packageManager.queryIntentContentProviders(intent, 0);

        // First provider that belongs to a system app
        ProviderInfo provider = null;
        for (ResolveInfo resolveInfo : list) {
            ProviderInfo it = resolveInfo.providerInfo;
            if (it == null) {
                continue;
            }
            ApplicationInfo applicationInfo = it.applicationInfo;
            // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM, so only a provider from a system app is
            // used. The first such one wins.
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                provider = it;
                break;
            }
        }

        FontProviderRequest config = null;
        if (provider != null) {
            try {
                String str = provider.authority;
                String str2 = provider.packageName;

                // Every signing signature of the provider's package is turned into bytes for the
                // font request.
                Signature[] signatureArr = signatureReader.getSigningSignatures(packageManager, str2);
                ArrayList signatures = new ArrayList<>();
                for (Signature signature : signatureArr) {
                    signatures.add(signature.toByteArray());
                }
                // All signatures are wrapped as one certificate set.
                List singletonList = Collections.singletonList(signatures);

                // Authority and package come from the chosen provider, so the request targets
                // exactly that provider under the fixed query string.
                config = new FontProviderRequest(str, str2, "emojicompat-emoji-font", singletonList, null, null);
            } catch (PackageManager.NameNotFoundException e2) {
                // A package that disappears between the query and the signature read is logged
                // with Log.wtf and treated as no provider, so the method returns null.
                Log.wtf("emoji2.text.DefaultEmojiConfig", e2);
                config = null;
            }
        }
        if (config != null) {
            return new EmojiFontConfig(new FontRequestLoader(context, config));
        }

        return null;
    }

    public static final Argument adaptReturnType(Argument argument, TypeParameterDecl typeParameter) {
        // A null type parameter or projection kind 1 returns the argument unchanged. Matching
        // variance keeps the type, with star projections deferred. Mismatched variance becomes a
        // captured type.
        if (typeParameter == null || argument.getProjectionKind() == 1) {
            return argument;
        }
        if (typeParameter.getVariance() == argument.getProjectionKind()) {
            if (argument.isStarProjection()) {
                LazyStorage storage = LazyStorages.DEFAULT;
                storage.getClass();
                // The type of a star projection is not computed now. DeferredType holds a lambda
                // over the argument together with the DEFAULT storage and yields the type later.
                IndexedLambda typeLambda = new IndexedLambda(12, argument);
                DeferredType deferredType = new DeferredType(storage, typeLambda);
                return new SimpleProjection(1, deferredType);
            }
            TypeRef type = argument.getType();
            return new SimpleProjection(type);
        }
        // Any other pairing of parameter variance and projection kind reaches here. The argument
        // is replaced by a captured type with empty attributes, wrapped as a projection of kind 1.
        CapturedConstructor capturedConstructor = new CapturedConstructor(argument);
        TypeAttrs.companion.getClass();
        TypeAttrs emptyAttrs = TypeAttrs.EMPTY;
        CapturedTypeRef capturedType = new CapturedTypeRef(argument, capturedConstructor, false, emptyAttrs);
        return new SimpleProjection(1, capturedType);
    }

    public static final Failure wrapFailure(Throwable exception) {
        // getClass() rejects a null exception with NullPointerException, and the Failure holds the
        // exception as given.
        exception.getClass();
        return new Failure(exception);
    }

    public static final MethodCaller maybeWrapException(MethodCaller caller, CallableDecl declaration, boolean z) {
        declaration.getClass();
        int flag = InlineClasses.FLAG;
        // Wraps the caller when the accessor belongs to an inline class's underlying property, or
        // when any parameter, the return type or the owner type is inline. A BoundStaticCaller
        // skips the owner check.
        wrap: {
            if (declaration instanceof PropertyAccessorDecl) {
                PropertyDecl property = ((PropertyAccessorDecl) declaration).getCorrespondingProperty();
                property.getClass();
                // A getter or setter of an inline class's underlying property always gets wrapped,
                // with no further checks.
                if (InlineClasses.isUnderlyingProperty(property)) {
                    break wrap;
                }
            }
            List supertypes = declaration.getValueParameters();
            supertypes.getClass();
            params: {
                // The do-while stops at the first parameter with an inline type, which jumps to
                // the wrap. If the list runs out, it falls through to the return and owner checks.
                if (!supertypes.isEmpty()) {
                    Iterator it = supertypes.iterator();
                    TypeRef paramType;
                    do {
                        if (!it.hasNext()) {
                            break params;
                        }
                        paramType = ((ValueParam) it.next()).getType();
                        paramType.getClass();
                    } while (!InlineClasses.isInlineType(paramType));
                    break wrap;
                }
            }
            TypeRef type = declaration.getReturnType();
            TypeRef ownerType;
            // Example: a function with no inline parameters and a non-inline return type, called
            // through a BoundStaticCaller, returns the caller itself. The same function with any
            // other caller is wrapped if its owner type is inline.
            if ((type == null || !InlineClasses.isInlineType(type)) && (caller instanceof BoundStaticCaller || (ownerType = getOwnerType(declaration)) == null || !InlineClasses.isInlineType(ownerType))) {
                return caller;
            }
        }
        // z is handed to InlineAwareCaller unchanged.
        return new InlineAwareCaller(caller, declaration, z);
    }

    public static PathSegment[] parsePathData(String newPathData) {
        // Segments are added in source order, and start always points at the current segment's
        // command letter.
        ArrayList list = new ArrayList<>();
        int start = 0;
        int end;
        // Splits SVG-style path data at command letters. Example: "M1,2L3-4" yields M [1, 2] and L
        // [3, -4]. Each segment runs from one command letter up to the next.
        for (end = 1; end < newPathData.length(); end++) {
            // Advance to the next command letter (an 'e' or 'E' belongs to an exponent)
            for (; end < newPathData.length(); end++) {
                char char0 = newPathData.charAt(end);
                // The two products are non-positive exactly for 'A'..'Z' and 'a'..'z'. 'e' and 'E'
                // are excluded so exponents like 1e-5 stay inside the number.
                if (((char0 - 90) * (char0 - 65) <= 0 || (char0 - 122) * (char0 - 97) <= 0) && char0 != 'e'
                        && char0 != 'E') {
                    break;
                }
            }
            // trim removes the spaces around a segment, so "M 1 2 " becomes "M 1 2" and a run of
            // spaces alone adds nothing.
            String segment = newPathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] values;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // The segment length is an upper bound on how many numbers it can hold.
                        // The array is trimmed to count afterwards.
                        float[] parsed = new float[segment.length()];
                        int length = segment.length();
                        int count = 0;
                        // Position 0 is the command letter, so number parsing starts at 1.
                        int startPosition = 1;
                        while (startPosition < length) {
                            int prevCharWasE = 0;
                            int foundDot = 0;
                            int foundSeparator = 0;
                            int endWithNegOrDot = 0;
                            int position;
                            for (position = startPosition; position < segment.length(); position++) {
                                char strCharAt = segment.charAt(position);
                                if (strCharAt != ' ') {
                                    if (strCharAt != 'E' && strCharAt != 'e') {
                                        switch (strCharAt) {
                                            // A comma ends the number and is consumed, so the next
                                            // scan starts just after it.
                                            case ',':
                                                prevCharWasE = 0;
                                                foundSeparator = 1;
                                                break;
                                            case '-':
                                                // A '-' starts a new number unless it is the first
                                                // char or follows an exponent 'e'. "3-4" is two
                                                // numbers; "1e-4" is one.
                                                if (position != startPosition && prevCharWasE == 0) {
                                                    prevCharWasE = 0;
                                                    foundSeparator = 1;
                                                    endWithNegOrDot = 1;
                                                    break;
                                                }
                                                prevCharWasE = 0;
                                                break;
                                            case '.':
                                                // A second '.' starts a new number: "1.5.5" parses
                                                // as 1.5 and .5.
                                                if (foundDot == 0) {
                                                    prevCharWasE = 0;
                                                    foundDot = 1;
                                                    break;
                                                }
                                                prevCharWasE = 0;
                                                foundSeparator = 1;
                                                endWithNegOrDot = 1;
                                                break;
                                            default:
                                                prevCharWasE = 0;
                                                break;
                                        }
                                    } else {
                                        // An 'e' or 'E' does not end the number. It only marks
                                        // that a '-' right after it belongs to the exponent.
                                        prevCharWasE = 1;
                                    }
                                } else {
                                    // A space ends the number just like a comma does.
                                    prevCharWasE = 0;
                                    foundSeparator = 1;
                                }
                                if (foundSeparator != 0) {
                                    break;
                                }
                            }
                            // An empty stretch adds nothing, for example after the comma in ", 3".
                            // Doubled separators therefore never produce zeros.
                            if (startPosition < position) {
                                parsed[count] = Float.parseFloat(segment.substring(startPosition, position));
                                count++;
                            }
                            // When '-' or '.' ended the number, that char begins the next one, so
                            // the scan restarts on it instead of skipping it.
                            if (endWithNegOrDot != 0) {
                                startPosition = position;
                            } else {
                                startPosition = position + 1;
                            }
                        }
                        // count never exceeds the segment length, so copyFloatArray only trims the
                        // array here.
                        values = copyFloatArray(parsed, count);
                    } catch (NumberFormatException e) {
                        // A number that Float.parseFloat rejects raises a failure that names the
                        // segment in its message. The method returns null if that call returns.
                        Failures.raise(androidx.datastore.preferences.protobuf.c_2.p("error in parsing \"", segment, "\""), e);
                        return null;
                    }
                } else {
                    // Close commands carry no numbers.
                    values = new float[0];
                }

                char srtCharAt2lastChar = segment.charAt(0);
                // The command letter is kept as written, so upper or lower case, meaning absolute
                // or relative coordinates, is preserved.
                list.add(new PathSegment(srtCharAt2lastChar, values));
            }
            start = end;
        }
        // A one-character string never enters the loop and is added here as a bare command.
        if (end - start == 1 && start < newPathData.length()) {
            char char1 = newPathData.charAt(start);

            float[] fArr = new float[0];

            list.add(new PathSegment(char1, fArr));
        }

        return (PathSegment[]) list.toArray(new PathSegment[0]);
    }

    public static final TypeRef getOwnerType(CallableDecl declaration) {
        ReceiverParam extensionReceiver = declaration.getExtensionReceiver();
        ReceiverParam dispatchReceiver = declaration.getDispatchReceiver();
        // The extension receiver takes priority. Constructors use the dispatch receiver; members
        // use their containing class's default type. Anything else gives null.
        if (extensionReceiver != null) {
            return extensionReceiver.getType();
        }
        if (dispatchReceiver != null) {
            // A constructor takes its dispatch receiver's type directly. Other members go through
            // their container.
            if (declaration instanceof ConstructorDecl) {
                return dispatchReceiver.getType();
            }
            Declaration container = declaration.getContainingDeclaration();
            ClassDecl classDecl;
            // A member whose container is not a class gives null, even though it has a dispatch
            // receiver.
            if (container instanceof ClassDecl) {
                classDecl = (ClassDecl) container;
            } else {
                classDecl = null;
            }
            if (classDecl != null) {
                return classDecl.getDefaultType();
            }
        }
        return null;
    }

    public static String getNavigatorName(Class cls) {
        // The registry map is static and shared, so each class's annotation is read by reflection
        // only once, and later calls return the cached name.
        LinkedHashMap names2 = NavigatorRegistry.names;
        // Names are cached per class in the registry. A missing or empty annotation fails instead
        // of caching.
        String str = (String) names2.get(cls);
        if (str == null) {
            NavigatorName navigatorName = (NavigatorName) cls.getAnnotation(NavigatorName.class);
            if (navigatorName != null) {
                str = navigatorName.value();
            } else {
                str = null;
            }
            // An annotation with an empty value fails just like a missing one, and nothing is
            // cached for that class.
            if (str == null || str.length() <= 0) {
                ErrorReporter.failArgument("No @Navigator.Name annotation found for ".concat(cls.getSimpleName()));
                return null;
            }
            names2.put(cls, str);
        }
        str.getClass();
        return str;
    }

    public static final int getProgressionLastElement(int i, int i2, int i3) {
        // Each endpoint is reduced modulo the step before subtracting, so end - start is never
        // computed and cannot overflow. Example: start 0, end 10, step 3 gives mod(1 - 0, 3) = 1,
        // so the last element is 9.
        if (i3 > 0) {
            // An empty progression returns end unchanged.
            if (i >= i2) {
                return i2;
            }
            int endMod = i2 % i3;
            if (endMod < 0) {
                endMod = endMod + i3;
            }

            int startMod = i % i3;
            if (startMod < 0) {
                startMod = startMod + i3;
            }
            int diff = endMod - startMod;
            int diffMod = diff % i3;
            if (diffMod < 0) {
                diffMod = diffMod + i3;
            }
            // Example: start 2, end 10 and step 4 give endMod 2, startMod 2 and diffMod 0, so the
            // last element is 10 (2, 6, 10).
            return i2 - diffMod;
        } else if (i3 < 0) {
            // Mirror of the positive case. Example: start 10, end 1, step -3 gives mod(1 - 1, 3) =
            // 0, so the last element is 1 (10, 7, 4, 1).
            if (i <= i2) {
                return i2;
            }
            int step = -i3;
            int startMod = i % step;
            if (startMod < 0) {
                startMod = startMod + step;
            }

            int endMod = i2 % step;
            if (endMod < 0) {
                endMod = endMod + step;
            }
            int diff = startMod - endMod;
            int diffMod = diff % step;
            if (diffMod < 0) {
                diffMod = diffMod + step;
            }
            // Example: start 10, end 0 and step -4 give startMod 2, endMod 0 and diffMod 2, so the
            // last element is 2 (10, 6, 2).
            return diffMod + i2;
        } else {
            // A zero step has no last element, and 0 is returned only if the reporter returns.
            ErrorReporter.require("Step is zero.");
            return 0;
        }
    }

    public static final Method getUnboxMethod(Class javaClass, CallableDecl owner) {
        owner.getClass();
        try {
            // Looks up the declared no-argument method named "unbox-impl"; a missing method is
            // reported with the calling owner.
            Method declaredMethod = javaClass.getDeclaredMethod("unbox-impl", null);
            declaredMethod.getClass();
            return declaredMethod;
        } catch (NoSuchMethodException e) {
            ErrorReporter.reportError("No unbox method found in inline class: ", javaClass, " (calling ", owner);
            return null;
        }
    }

    public static LinkedHashSet minusElement(Set receiver2, Object obj) {
        receiver2.getClass();
        // The new set is sized for the whole input, since at most one element is removed.
        int iCapacityFor = MapCapacity.capacityFor(receiver2.size());
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(iCapacityFor);
        // Removes only the first element equal to obj and preserves iteration order for the rest.
        boolean z = false;
        for (Object obj2 : receiver2) {
            boolean z2 = true;
            // Example: {a, b, c} minus b gives {a, c}, and minus d gives a copy of all three in
            // order.
            if (!z && Intrinsics.areEqual(obj2, obj)) {
                z = true;
                z2 = false;
            }
            if (z2) {
                linkedHashSet.add(obj2);
            }
        }
        return linkedHashSet;
    }

    public static final ArrayList filterEnabledKeys(Map map, Callback predicate) {
        map.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();

        // Matching entries go into a LinkedHashMap, so the result lists keys in the source map's
        // iteration order.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            NavStateEntry navStateObject = (NavStateEntry) entry.getValue();

            Boolean bool = navStateObject != null ? navStateObject.visible : null;

            // Entry values must be non-null. An entry is kept only when it is neither visible nor
            // locked, and then only if the predicate accepts its key.
            bool.getClass();
            if (!bool && !navStateObject.locked) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }

        Iterable keySet = linkedHashMap.keySet();

        ArrayList destination = new ArrayList<>();
        for (Object element : keySet) {
            // The predicate is called once per kept key, with the key cast to String, so every
            // kept key must be a String.
            if ((Boolean) predicate.invoke((String) element)) {
                destination.add(element);
            }
        }
        return destination;
    }

    public static OptionSet buildByteStringOptions(ByteSequence... byteStrings) {
        int readIndex = 0;
        // No options yields a select node with zero choices and no prefix match.
        if (byteStrings.length == 0) {
            return new OptionSet(new ByteSequence[0], new int[]{0, -1});
        }
        // The input array is copied into a list before sorting, so the caller's array keeps its
        // order.
        ArrayList mutableList = new ArrayList<>(new ArrayAsCollection(byteStrings, false));
        if (mutableList.size() > 1) {
            // The trie builder needs sorted input, so options sharing a prefix are adjacent.
            Collections.sort(mutableList);
        }
        int size = mutableList.size();
        ArrayList indexes = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Every slot starts at -1 and is overwritten by the search below.
            indexes.add(Integer.valueOf(-1));
        }

        // Records each option's original position at its sorted position
        int optionCount = byteStrings.length;
        int optionIndex = 0;
        int originalIndex = 0;
        // Each option is binary-searched in the sorted list, and its original array position is
        // stored at the sorted slot. Leaves then report positions in the caller's order, not the
        // sorted order.
        while (optionIndex < optionCount) {
            ByteSequence option = byteStrings[optionIndex];
            int nextIndex = originalIndex + 1;
            int toIndex = mutableList.size();
            int listSize = mutableList.size();
            if (toIndex >= 0) {
                if (toIndex > listSize) {
                    throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + listSize + ").");
                }
                toIndex--;
                int low = 0;
                int mid;
                while (true) {
                    if (low > toIndex) {
                        low++;
                        // A miss would give the usual insertion-point encoding, minus (low + 1).
                        // Every option comes from the list itself, so the search ends on an equal
                        // element instead.
                        mid = -low;
                        break;
                    }
                    // Unsigned shift computes the midpoint without int overflow.
                    mid = low + toIndex >>> 1;
                    int cmp = ComparableUtils.compareValues((Comparable) mutableList.get(mid), option);
                    if (cmp < 0) {
                        low = mid + 1;
                        continue;
                    }
                    if (cmp <= 0) {
                        break;
                    }
                    toIndex = mid - 1;
                }
                // Example: input [b, a] sorts to [a, b] and indexes becomes [1, 0], so a leaf for
                // a reports 1. With duplicates, both searches can hit one slot; the duplicate
                // check below rejects such input.
                indexes.set(mid, originalIndex);
                optionIndex++;
                originalIndex = nextIndex;
                continue;
            }
            ErrorReporter.require(androidx.datastore.preferences.protobuf.c_2.k(toIndex, "fromIndex (0) is greater than toIndex (", ")."));
            return null;
        }
        // The empty string sorts first, so checking element 0 is enough to reject it.
        if (((ByteSequence) mutableList.get(0)).length() > 0) {
            // Drops options that can never match because an earlier option is their prefix
            int nextKeep;
            for (int keepIf = 0; keepIf < mutableList.size(); keepIf = nextKeep) {
                ByteSequence marker = (ByteSequence) mutableList.get(keepIf);
                int iter2;
                nextKeep = iter2 = keepIf + 1;
                while (iter2 < mutableList.size()) {
                    ByteSequence marker2 = (ByteSequence) mutableList.get(iter2);
                    marker2.getClass();
                    marker.getClass();
                    // Only options that start with the kept option are inspected. Sorting makes
                    // them contiguous right after it, so the scan stops at the first one that
                    // doesn't.
                    if (!marker2.startsWith(marker, marker.length())) {
                        break;
                    }
                    if (marker2.length() == marker.length()) {
                        FallbackHandler.reportFailure(marker2, "duplicate option: ");
                        return null;
                    }
                    // A longer option listed later than its prefix is removed, because the prefix
                    // always matches first. One listed earlier is kept so it can still win.
                    if (((Number) indexes.get(iter2)).intValue() > ((Number) indexes.get(keepIf)).intValue()) {
                        // iter2 is not advanced after a removal, because the next option has
                        // shifted into that slot.
                        mutableList.remove(iter2);
                        ((Number) indexes.remove(iter2)).intValue();
                        continue;
                    }
                    iter2++;
                }
            }
            Buffer buffer = new Buffer();
            // The trie is built over the remaining sorted options, starting at node offset 0 and
            // byte 0.
            writeOptionsTree(0L, buffer, 0, mutableList, 0, mutableList.size(), indexes);
            // The buffer holds only 4-byte ints, so its size divided by 4 is the node array
            // length.
            int intCount = (int) (buffer.size / 4);
            int[] iArr = new int[intCount];
            for (; readIndex < intCount; readIndex++) {
                // readInt drains the buffer in write order, so iArr[0] is the root node's first
                // header int.
                iArr[readIndex] = buffer.readInt();
            }
            // The result stores a copy of the unsorted input, matching the original positions held
            // by the leaves.
            return new OptionSet(Arrays.copyOf(byteStrings, byteStrings.length), iArr);
        }
        ErrorReporter.require("the empty byte string is not a supported option");
        return null;
    }

    public static void clearInputHintIfNeeded(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        if (inputConnection != null && editorInfo.hintText == null) {
            // Walks up the view parents without acting on them
            for (ViewParent hintContainer = textView.getParent(); hintContainer instanceof View; hintContainer = hintContainer.getParent()) {
            }
        }
    }

    public static LinkedHashSet plusAll(Set set, Iterable elements) {
        set.getClass();
        elements.getClass();
        // Capacity estimate: the sum of sizes when elements is a Collection, otherwise double the
        // set size.
        Integer size2 = elements instanceof Collection ? Integer.valueOf(((Collection) elements).size()) : null;
        int size22;
        if (size2 != null) {
            int i = size2;
            // Example: a set of 3 plus a list of 2 is sized for 5. With an iterable that is not a
            // Collection, it is sized for 6.
            size22 = set.size() + i;
        } else {
            size22 = set.size() * 2;
        }
        int i3 = MapCapacity.capacityFor(size22);

        LinkedHashSet linkedHashSet = new LinkedHashSet<>(i3);

        // The set's elements come first, in their order. New elements that are already present are
        // dropped by the LinkedHashSet.
        linkedHashSet.addAll((Collection) set);

        CollectionUtil.addAllTo((Collection) linkedHashSet, elements);
        return linkedHashSet;
    }

    public static LinkedHashSet plusElement(Set strings, Object obj) {
        strings.getClass();
        // Copies in order, then appends obj. An existing equal element leaves the result
        // unchanged.
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(MapCapacity.capacityFor(strings.size() + 1));
        linkedHashSet.addAll((Collection) strings);
        linkedHashSet.add(obj);
        return linkedHashSet;
    }

    public static CapacityChannel createChannel(int capacity, int mask, BufferOverflow onBufferOverflow) {
        BufferOverflow suspend = BufferOverflow.SUSPEND;
        // Mask bit 2 forces SUSPEND whatever overflow policy was passed.
        if ((mask & 2) != 0) {
            onBufferOverflow = suspend;
        }

        // -2 selects the default buffer size, and -1 is the conflated case named in the error
        // below. MAX_VALUE is unbounded and ignores the overflow policy.
        if (capacity != -2) {
            // Example: capacity 0 with DROP_LATEST gives an OverflowChannel of 1, and capacity 5
            // with SUSPEND gives a CapacityChannel of 5.
            if (capacity != -1) {
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        if (onBufferOverflow == suspend) {
                            return new CapacityChannel(capacity);
                        }
                        return new OverflowChannel(capacity, onBufferOverflow);
                    }
                    return new CapacityChannel(Integer.MAX_VALUE);
                }
                if (onBufferOverflow == suspend) {
                    return new CapacityChannel(0);
                }
                // Zero capacity with a non-suspending policy becomes a one-slot channel, so there
                // is somewhere to drop into.
                return new OverflowChannel(1, onBufferOverflow);
            }
            if (onBufferOverflow == suspend) {
                // A conflated channel is one slot that drops its oldest value, so a receiver only
                // sees the latest one.
                return new OverflowChannel(1, BufferOverflow.DROP_OLDEST);
            }
            ErrorReporter.require("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        if (onBufferOverflow == suspend) {
            Object marker = CapacityChannel.MARKER;
            ChannelSpec.FACTORY.getClass();
            // The default size is read from ChannelDefaults.defaultBufferSize each time a channel
            // is made.
            int defaultSize = ChannelDefaults.defaultBufferSize;
            return new CapacityChannel(defaultSize);
        }
        // Default capacity with a dropping policy gets a single slot, the same as the
        // zero-capacity case.
        return new OverflowChannel(1, onBufferOverflow);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, leaves unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
