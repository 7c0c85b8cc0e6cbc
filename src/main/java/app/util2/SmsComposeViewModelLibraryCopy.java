/*
 * Groups static helpers with abstract hooks that a subclass supplies, behind empty AttachListener
 * callbacks. setAlphaCompat and getViewAlpha share one static flag, and once it is cleared all
 * later alpha calls use plain View alpha. Most other helpers check or convert a value and hand
 * failures to errors.ErrorReporter; if the report returns, they return null or carry on.
 * throwSqlException, checkOffsetCount and runStatement throw instead. The rest build Lazy
 * instances by mode, refresh elevation from summed parent elevations, format hex, and find a
 * NavController by walking from a view.
 */
package app.util2;

import android.content.Intent;
import android.database.SQLException;
import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.ViewParent;
import androidx.lifecycle.s0_2;
import listeners.FilterDismissListener;
import java.lang.reflect.Field;
import java.util.List;
import android.content.res.Resources;
import util.AttachListener;

/**
 * Library copy, kept out of the build (tools/left-out.txt): the members of the merged
 * SmsComposeViewModel that are library internals nobody in the app calls: transition's ViewUtils
 * alpha, protobuf's Utf8.Processor, kotlin's intercepted continuation, lazy modes, radix, char and
 * offset checks, Material's parent elevation, androidx.sqlite's statement and SQL errors, navigation's
 * Navigation.findNavController(View), and the abstract members of those classes. The libraries are
 * in the build. The class keeps its decompiled name; the app's SmsComposeViewModel
 * (SmsComposeViewModel.java) holds the send-status texts, the LBS detail rows and the date helper.
 */
abstract class SmsComposeViewModel implements AttachListener
{
	/**
	 * Shared by every instance: one NoSuchMethodError turns it off for the whole process.
	 */
	public static boolean useAlphaCompat = true;

	public static Field alphaField = null;

	public static boolean fallbackUsed = false;

	public abstract int writeBytes(String s, byte[] bytes, int offset, int length);

	public abstract String decodeBytes(byte[] bytes, int offset, int length) throws androidx.datastore.preferences.protobuf.a0_2;

	/**
	 * Only a ContinuationImpl is intercepted; if intercepted() returns null, or the input is any
	 * other type, the input is returned unchanged.
	 */
	public static coroutines.Continuation interceptContinuation(coroutines.Continuation continuation)
	{
		// The instanceof test also rejects null, so a null input is returned as null.
		jvm.ContinuationImpl continuationImpl = null;
		if(continuation instanceof jvm.ContinuationImpl)
		{
			continuationImpl = (jvm.ContinuationImpl)continuation;
		}
		if(continuationImpl != null)
		{
			coroutines.Continuation<Object> intercepted = continuationImpl.intercepted();
			if(intercepted != null)
			{
				return intercepted;
			}
		}
		return (coroutines.Continuation)continuation;
	}

	/**
	 * isWhitespace misses no-break spaces and isSpaceChar misses tabs and line breaks, so both are
	 * checked.
	 */
	public static boolean isSpaceLike(char c)
	{
		return Character.isWhitespace(c) || Character.isSpaceChar(c);
	}

	public abstract boolean isReadOnly();

	/**
	 * A subclass that needs attach or detach handling must override these.
	 */
	@Override
	public void onAttach()
	{
	}

	@Override
	public void onDetach()
	{
	}

	public adapter.Adapter createAdapter(host.Host key, Object adapters)
	{
		// Both arguments are ignored and the result is always null.
		return null;
	}

	/**
	 * After the first NoSuchMethodError this and getViewAlpha fall back to plain View alpha for
	 * all later calls.
	 */
	public void setAlphaCompat(View view, float alpha)
	{
		if(useAlphaCompat)
		{
			try
			{
				// Returning here skips the direct setAlpha below, so when TransitionAlpha works it
				// is the only writer.
				transition.TransitionAlpha.setTransitionAlpha(view, alpha);
				return;
			}
			catch(NoSuchMethodError e)
			{
				useAlphaCompat = false;
			}
		}
		view.setAlpha(alpha);
	}

	public float getViewAlpha(View view)
	{
		if(useAlphaCompat)
		{
			try
			{
				// Same fallback as setAlphaCompat: a missing method clears the shared flag, and
				// the plain View alpha is read instead.
				return transition.TransitionAlpha.getTransitionAlpha(view);
			}
			catch(NoSuchMethodError e)
			{
				useAlphaCompat = false;
			}
		}
		return view.getAlpha();
	}

	public abstract View findViewAt(int i);

	public abstract boolean isExpanded();

	public abstract Object resolveActivityResult(Intent intent, int i);

	public abstract void setEnabledState(boolean enabled);

	public abstract void setVisibleState(boolean visible);

	public abstract TransformationMethod wrapTransformation(TransformationMethod transformationMethod);

	/**
	 * Ordinal 0 gives SynchronizedLazy, 1 PublicationLazy, 2 UnsafeLazy; any other ordinal is
	 * reported and null returned.
	 */
	public static lazy.Lazy createFlowInstance(lazy.LazyMode mode, functions.Function0 initializer)
	{
		lazy.Lazy result;
		lazy.UninitializedValue uninitialized = lazy.UninitializedValue.INSTANCE;
		// The branch depends on the constants' declared order, not their names, so reordering
		// LazyMode changes which class each mode builds.
		int ordinal = mode.ordinal();
		if(ordinal != 0)
		{
			if(ordinal != 1)
			{
				if(ordinal != 2)
				{
					// If the report returns instead of throwing, callers get null and must handle
					// it.
					errors.ErrorReporter.reportNoBranch();
					return null;
				}
				lazy.UnsafeLazy unsafeLazy = new lazy.UnsafeLazy();
				unsafeLazy.initializer = initializer;
				// The unsynchronized variants start with the shared UninitializedValue as their
				// value, while SynchronizedLazy gets only the initializer, through its
				// constructor.
				unsafeLazy.value = uninitialized;
				result = unsafeLazy;
			}
			else
			{
				lazy.PublicationLazy publicationLazy = new lazy.PublicationLazy();
				publicationLazy.initializer = initializer;
				publicationLazy.value = uninitialized;
				result = publicationLazy;
			}
		}
		else
		{
			result = new lazy.SynchronizedLazy(initializer);
		}
		return result;
	}

	public static void updateCardElevation(View view, shape.ShapeBackground state)
	{
		// Without an elevation overlay there is nothing to adjust.
		elevation.ElevationOverlay overlay = state.drawableState.elevationOverlay;
		if(overlay == null)
		{
			return;
		}
		// A disabled overlay skips the walk, so parentElevation keeps its previous value.
		if(overlay.enabled)
		{
			// Sum the elevation of all parent views
			ViewParent parent = view.getParent();
			float totalElevation = 0.0f;
			// The walk ends at the first parent that is not a View, including a null parent, so a
			// detached view sums to 0. Example: parents at 4 and 2 give 6.
			while(parent instanceof View)
			{
				totalElevation += ((View)parent).getElevation();
				parent = parent.getParent();
			}
			shape.ShapeState shapeState = state.drawableState;
			// Refresh only when the summed parent elevation changed, to avoid redrawing on every
			// call.
			if(shapeState.parentElevation != totalElevation)
			{
				shapeState.parentElevation = totalElevation;
				// The new total is stored before refreshElevation runs. The float comparison above
				// is exact, so any change at all triggers a refresh.
				state.refreshElevation();
			}
		}
	}

	public static final void throwSqlException(int code, String message)
	{
		// Example: code 5, message "busy" gives "Error code: 5, message: busy". A null message
		// makes concat throw NullPointerException.
		throw new SQLException("Error code: " + code + ", message: ".concat(message));
	}

	public static final String toHexString(int i)
	{
		// Handled up front because skipping zero nibbles would leave an empty string.
		if(i == 0)
		{
			return "0";
		}
		// The table is indexed by each four-bit nibble, 0 to 15, so it needs at least 16 entries.
		char[] digits = hex.HexTable.digits;
		// Nibbles are taken from most to least significant. With a table whose entry 0 is '0',
		// 0x1F0 drops five leading zeros and keeps three chars; negative values keep all eight.
		char c0 = digits[(i >> 28) & 15];
		char c1 = digits[(i >> 24) & 15];
		char c2 = digits[(i >> 20) & 15];
		char c3 = digits[(i >> 16) & 15];
		char c4 = digits[(i >> 12) & 15];
		char c5 = digits[(i >> 8) & 15];
		char c6 = digits[(i >> 4) & 15];
		char c7 = digits[i & 15];
		char[] chars = new char[8];
		chars[0] = c0;
		chars[1] = c1;
		chars[2] = c2;
		chars[3] = c3;
		chars[4] = c4;
		chars[5] = c5;
		chars[6] = c6;
		chars[7] = c7;
		// Skip leading zeros
		int start = 0;
		// The bound start < 8 ends the scan even if all eight chars equal '0'.
		while(start < 8 && chars[start] == '0')
		{
			start++;
		}
		if(start < 0)
		{
			throw new IndexOutOfBoundsException(androidx.datastore.preferences.protobuf.c_2.k(start, "startIndex: ", ", endIndex: 8, size: 8"));
		}
		if(start <= 8)
		{
			// Keeps the chars from start to the end; start 5 gives a three-char string.
			return new String(chars, start, 8 - start);
		}
		errors.ErrorReporter.reportInvalidArgument(androidx.datastore.preferences.protobuf.c_2.k(start, "startIndex: ", " > endIndex: 8"));
		return null;
	}

	public static void checkArgumentCount(reflect.CallableRef callable, Object[] args)
	{
		// Only the counts are compared; argument types are not checked, and matching counts return
		// silently.
		if(callable.getParameters().size() != args.length)
		{
			errors.ErrorReporter.reportInvalidArgument(app.quavovio.MiteTroUtils.appendIntAndString(new StringBuilder("Callable expects ").append(callable.getParameters().size()).append(" arguments, but "), args.length, " were provided."));
		}
	}

	public static void requireNotNull(Object value, String message)
	{
		if(value == null)
		{
			// If reportMissingValue returns, execution continues as if the value were present.
			errors.ErrorReporter.reportMissingValue(message);
		}
	}

	public static final void checkOffsetCount(long size, long offset, long byteCount)
	{
		// OR-ing catches either value being negative in one test; comparing size - offset avoids
		// overflow in offset + byteCount. Example: size 10, offset 4 allows byteCount up to 6.
		if((offset | byteCount) < 0 || offset > size || size - offset < byteCount)
		{
			// Reached, for example, with size 10 and offset 11. Offset 10 with byteCount 0 passes
			// as an empty range at the very end.
			throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
		}
	}

	public static void checkRadix(int radix)
	{
		// Valid radixes are 2 to 36 inclusive.
		if(2 <= radix && radix < 37)
		{
			return;
		}
		// Example: radix 1 or 37 reaches the report, which gets the message and the range 2 to 36
		// with step 1.
		errors.ErrorReporter.reportOutOfRange(androidx.datastore.preferences.protobuf.c_2.r(radix, "radix ", " was not in valid range "), new ranges.NumberRange(2, 36, 1));
	}

	public static final boolean charsEqual(char c1, char c2, boolean ignoreCase)
	{
		// Identical chars match at once, whatever ignoreCase says.
		if(c1 == c2)
		{
			return true;
		}
		if(!ignoreCase)
		{
			return false;
		}
		// Some characters have different upper cases yet share a lower case, so both mappings are
		// compared.
		char upperCase = Character.toUpperCase(c1);
		char upperCase2 = Character.toUpperCase(c2);
		return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
	}

	public static final void runStatement(sqlite.Database db, String sql)
	{
		// The statement is closed whether or not execution fails
		sqlite.Statement statement = db.compileStatement(sql);
		try
		{
			statement.execute();
		}
		catch(Throwable error)
		{
			try
			{
				throw error;
			}
			finally
			{
				// On failure the statement is closed with the error passed in, then the error is
				// rethrown.
				io.Closeables.closeFinally(statement, error);
			}
		}
		// Reached only after execute returned normally, because the catch always rethrows; here
		// the statement is closed with no error.
		io.Closeables.closeFinally(statement, null);
	}

	public abstract InputFilter[] applyInputFilters(InputFilter[] inputFilterArr);

	public abstract List parseList(String reason, List list);

	/**
	 * min is tested first, so if min exceeds max, values below min still return min.
	 */
	public static float clampFloat(float value, float min, float max)
	{
		// A NaN value fails both comparisons and is returned unchanged.
		if(value < min)
		{
			return min;
		}
		return value > max ? max : value;
	}

	public static int clampInt(int index, int min, int max)
	{
		// Same order as clampFloat: with min 5 and max 3, index 4 gives 5 and index 6 gives 3.
		if(index < min)
		{
			return min;
		}
		return index > max ? max : index;
	}

	public abstract Intent buildIntent(host.Host key, Object data);

	public static final navigation.NavController findNavController(View view)
	{
		// Takes the first non-null NavController found while walking from the view; none found is
		// reported as a failure.
		sequences.ValueSequence sequence = sequences.Sequences.mapNotNull(sequences.Sequences.generate(view, new FilterDismissListener(12)), new FilterDismissListener(13));
		sequences.SequenceIterator iterator = new sequences.SequenceIterator(sequence);
		// Only the first element is requested, so no later match is looked at.
		navigation.NavController navController = (navigation.NavController)(!iterator.hasNext() ? null : iterator.next());
		if(navController != null)
		{
			return navController;
		}
		// If fail returns instead of throwing, callers get null.
		fallback.FallbackHandler.fail(view, " does not have a NavController set", "View ");
		return null;
	}

	public static builders.ListBuilder createItemFactory(int kind)
	{
		// Only kind 1 gives AlternateFactory; every other kind, including 0, gives
		// StandardFactory.
		return kind != 0 ? kind != 1 ? new shape.StandardFactory(7) : new shape.AlternateFactory(7) : new shape.StandardFactory(7);
	}
}
