/*
 * Each function hands its arguments unchanged to the AppHelpersKt method of the same name and
 * returns that result; nothing here keeps state or checks input.
 */
package app.session

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle

// AppHelpersKt's helpers as the Kotlin top-level functions the report and LBS screens import.

fun formatDetailLine(resources: Resources, labelRes: Int, value: String?): String? =
    AppHelpersKt.formatDetailLine(resources, labelRes, value)

fun formatNumberWithUnit(unit: String, raw: String?): String = AppHelpersKt.formatNumberWithUnit(unit, raw)

/**
 * What a missing or non-numeric key yields is decided by AppHelpersKt.getDoubleValue, not here.
 */
fun getDoubleValue(handle: SavedStateHandle, key: String): Double = AppHelpersKt.getDoubleValue(handle, key)

/**
 * The same ObjectRef instance reaches the helper, so the helper and the caller share whatever the
 * ref holds.
 */
fun filterLinePickerRows(
    containerBinding: app.ui.ContainerBinding,
    phoneLineList: kotlin.jvm.internal.Ref.ObjectRef<*>,
    fragment: androidx.fragment.app.Fragment,
    selectedLineKind: String?,
    selectedPhoneLine: String?,
    callback: Function1<*, *>,
    bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog,
) = AppHelpersKt.filterLinePickerRows(containerBinding, phoneLineList, fragment, selectedLineKind, selectedPhoneLine, callback, bottomSheetDialog)
