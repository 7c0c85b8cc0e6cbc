package app.session

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle

// AppHelpersKt's helpers as the Kotlin top-level functions the report and LBS screens import.

fun formatDetailLine(resources: Resources, labelRes: Int, value: String?): String? =
    AppHelpersKt.formatDetailLine(resources, labelRes, value)

fun formatNumberWithUnit(unit: String, raw: String?): String = AppHelpersKt.formatNumberWithUnit(unit, raw)

fun getDoubleValue(handle: SavedStateHandle, key: String): Double = AppHelpersKt.getDoubleValue(handle, key)
