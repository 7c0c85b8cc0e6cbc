package app.dispatch

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBinding as ItemBinding

/**
 * Holds two values for the app's small view holders and bindings (kind 6: the support option row,
 * kind 5: a card's title and icon, kind 4: a container and its included row binding, kind 2: an
 * edit-title sheet's input and its layout). The library internals the decompiled code merged into
 * this class are in DispatchHolderLibraryCopy.kt, kept out of the build.
 */
class DispatchHolder {
    /**
     * kind decides what primary and secondary hold. Each method casts them to the types its own
     * constructor stored, so calling a method meant for another kind throws ClassCastException.
     */
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int, a: Any?, b: Any?) {
        this.kind = kind
        this.primary = a
        this.secondary = b
    }

    constructor(
        card: MaterialCardView, title: MaterialTextView, icon: AppCompatImageView, container: LinearLayout,
        subtitle: MaterialTextView
    ) {
        // Only the title and icon are kept; the other views are not retained.
        this.kind = 5
        this.primary = title
        this.secondary = icon
    }

    constructor(root: ConstraintLayout, container: LinearLayout, item: ItemBinding) {
        this.kind = 4
        this.primary = container
        this.secondary = item
    }

    constructor(
        root: LinearLayout, positiveButton: MaterialButton, negativeButton: MaterialButton, title: MaterialTextView,
        input: TextInputEditText, inputLayout: TextInputLayout
    ) {
        this.kind = 2
        this.primary = input
        this.secondary = inputLayout
    }
}
