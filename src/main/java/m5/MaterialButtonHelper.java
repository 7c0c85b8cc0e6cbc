/*
 * Builds and maintains a button's background drawable. updateBackground stacks a stroke-only
 * surface layer under the tinted, stroked main shape, insets the pair, wraps it in a
 * RippleDrawable whose mask is a white copy of the shape, and installs that on the button. Later
 * changes reach the layers through getBackgroundLayer instead of rebuilding: updateShapeAppearance
 * pushes shape settings to both layers and the mask, and updateStroke reapplies stroke width and
 * colors. Those two leave the layers alone until updateBackground has run, and setVerticalInsets
 * keeps the button's padding in step with its inset changes.
 */
package m5;

import app.dispatch.ShapeOverlayProvider;

import app.ui.listeners.DispatchingCallback;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import a6.RippleColorUtils;

import c6.BulkSmsState;
import c6.DelayedLoadAction;
import c6.LifecycleState;
import c6.SyncFlowProvider;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;

import n8.HiltViewModelFactory;

public final class MaterialButtonHelper {
    /**
     * Insets feed the InsetDrawable at the next updateBackground; set top and bottom through
     * setVerticalInsets so padding moves with them.
     */
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public ColorStateList rippleColor;
    /**
     * The base shape every layer is built from in updateBackground, and the fallback in
     * updateShapeAppearance when no shapeAppearance is set.
     */
    public LifecycleState shapeModel;
    public final MaterialButton button;
    /**
     * Replaced on each updateBackground; it is the ripple's mask.
     */
    public BulkSmsState maskDrawable;
    public DelayedLoadAction shapeAppearance;
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public ColorStateList strokeColor;
    /**
     * Null until updateBackground runs; getBackgroundLayer and updateShapeAppearance reach every
     * layer through it.
     */
    public RippleDrawable rippleDrawable;
    public int strokeWidth;
    public int cornerRadius;
    /**
     * Given to the main layer after each rebuild.
     */
    public int rippleAlpha;
    public ShapeOverlayProvider shapeOverlay;
    public DispatchingCallback elevationOverlay;
    public boolean visible;
    public boolean checkable;

    public MaterialButtonHelper(MaterialButton materialButton, LifecycleState lifecycleState) {
        this.visible = true;
        this.button = materialButton;
        this.shapeModel = lifecycleState;
    }

    // Layer 0 of the inset layer list is the surface-colored stroke layer, layer 1 the main background.
    public final BulkSmsState getBackgroundLayer(boolean surfaceLayer) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        // With no ripple installed yet this returns null, and callers skip their layer work.
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Ripple layer 0 is the InsetDrawable from updateBackground, wrapping the LayerDrawable of
        // the two shapes; the casts hold only for that exact structure.
        return (BulkSmsState) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surfaceLayer ? 1 : 0);
    }

    public final void setVerticalInsets(int newInsetTop, int newInsetBottom) {
        // Current paddings are read before the insets change or a rebuild runs, so the adjustment
        // below starts from what was in place.
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        // New insets are stored first because updateBackground reads them; the rebuild happens
        // only while backgroundBuilt is false.
        if (!this.backgroundBuilt) {
            updateBackground();
        }
        // Padding shifts by the inset change: top padding 20 with insetTop going from 6 to 10
        // becomes 24, and the bottom likewise.
        this.button.setPaddingRelative(paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    public final void updateBackground() {
        // Main layer: built from shapeModel, then given the optional appearance and overlay, the
        // elevation callback, tint list and mode, and stroke width and color.
        BulkSmsState shapeModel = new BulkSmsState(this.shapeModel);
        DelayedLoadAction delayedLoadAction = this.shapeAppearance;
        if (delayedLoadAction != null) {
            shapeModel.setShapeAppearance(delayedLoadAction);
        }
        ShapeOverlayProvider shapeOverlayProvider = this.shapeOverlay;
        if (shapeOverlayProvider != null) {
            shapeModel.setShapeOverlay(shapeOverlayProvider);
        }
        DispatchingCallback dispatchingCallback = this.elevationOverlay;
        if (dispatchingCallback != null) {
            shapeModel.elevationCallback = dispatchingCallback;
        }
        shapeModel.initializeElevationOverlay(this.button.getContext());
        shapeModel.setTintList(this.tintList);
        PorterDuff.Mode mode = this.tintMode;
        if (mode != null) {
            shapeModel.setTintMode(mode);
        }
        float width = this.strokeWidth;
        ColorStateList colorStateList = this.strokeColor;
        // Width is written straight into strokeState, so invalidateSelf is needed for a redraw.
        shapeModel.strokeState.strokeWidth = width;
        shapeModel.invalidateSelf();
        shapeModel.setStrokeColor(colorStateList);
        // Surface layer: same shape with fill tint 0, transparent, and a stroke as wide as the
        // main one, colored colorSurface when useSurfaceColor is set and transparent otherwise.
        BulkSmsState bulkSmsState = new BulkSmsState(this.shapeModel);
        DelayedLoadAction delayedLoadAction2 = this.shapeAppearance;
        if (delayedLoadAction2 != null) {
            bulkSmsState.setShapeAppearance(delayedLoadAction2);
        }
        ShapeOverlayProvider shapeOverlayProvider2 = this.shapeOverlay;
        if (shapeOverlayProvider2 != null) {
            bulkSmsState.setShapeOverlay(shapeOverlayProvider2);
        }
        bulkSmsState.setTint(0);
        float surfaceStrokeWidth = this.strokeWidth;
        int surfaceColor = this.useSurfaceColor ? HiltViewModelFactory.resolveColor(this.button, R.attr.colorSurface) : 0;
        bulkSmsState.strokeState.strokeWidth = surfaceStrokeWidth;
        bulkSmsState.invalidateSelf();
        bulkSmsState.setStrokeColor(ColorStateList.valueOf(surfaceColor));
        // Mask: same shape tinted -1, opaque white, stored in maskDrawable; it bounds where the
        // ripple draws.
        BulkSmsState bulkSmsState2 = new BulkSmsState(this.shapeModel);
        this.maskDrawable = bulkSmsState2;
        DelayedLoadAction delayedLoadAction3 = this.shapeAppearance;
        if (delayedLoadAction3 != null) {
            bulkSmsState2.setShapeAppearance(delayedLoadAction3);
        }
        ShapeOverlayProvider shapeOverlayProvider3 = this.shapeOverlay;
        if (shapeOverlayProvider3 != null) {
            this.maskDrawable.setShapeOverlay(shapeOverlayProvider3);
        }
        this.maskDrawable.setTint(-1);
        ColorStateList colorStateListSanitize = RippleColorUtils.sanitize(this.rippleColor);
        // Array order is drawing order, so the surface layer sits under the main one;
        // getBackgroundLayer depends on these indices.
        Drawable[] drawableArr = {bulkSmsState, shapeModel};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        // Shrinks the drawn background inside the button by the four insets.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        BulkSmsState mask = this.maskDrawable;
        MaterialButton materialButton = this.button;
        this.rippleDrawable = new RippleDrawable(colorStateListSanitize, insetDrawable, mask);
        materialButton.setInternalBackground(this.rippleDrawable);
        // Ripple alpha and the button's current drawable state go to the main layer only after the
        // ripple is installed, because getBackgroundLayer finds the layer through rippleDrawable.
        BulkSmsState backgroundLayer = getBackgroundLayer(false);
        if (backgroundLayer != null) {
            backgroundLayer.setRippleAlpha(this.rippleAlpha);
            backgroundLayer.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reshapes the existing layers without rebuilding: each takes shapeAppearance when set,
     * otherwise falls back to shapeModel, and adds the overlay when present.
     */
    public final void updateShapeAppearance() {
        BulkSmsState backgroundLayer = getBackgroundLayer(false);
        if (backgroundLayer != null) {
            DelayedLoadAction delayedLoadAction = this.shapeAppearance;
            LifecycleState model = this.shapeModel;
            if (delayedLoadAction != null) {
                backgroundLayer.setShapeAppearance(delayedLoadAction);
            } else {
                backgroundLayer.setShapeAppearanceModel(model);
            }
            ShapeOverlayProvider shapeOverlayProvider = this.shapeOverlay;
            if (shapeOverlayProvider != null) {
                backgroundLayer.setShapeOverlay(shapeOverlayProvider);
            }
        }
        BulkSmsState backgroundLayer2 = getBackgroundLayer(true);
        if (backgroundLayer2 != null) {
            DelayedLoadAction delayedLoadAction2 = this.shapeAppearance;
            LifecycleState model2 = this.shapeModel;
            if (delayedLoadAction2 != null) {
                backgroundLayer2.setShapeAppearance(delayedLoadAction2);
            } else {
                backgroundLayer2.setShapeAppearanceModel(model2);
            }
            ShapeOverlayProvider shapeOverlayProvider2 = this.shapeOverlay;
            if (shapeOverlayProvider2 != null) {
                backgroundLayer2.setShapeOverlay(shapeOverlayProvider2);
            }
        }
        RippleDrawable rippleDrawable = this.rippleDrawable;
        SyncFlowProvider drawable = null;
        // Index 2 is taken when the ripple has more than two layers, else index 1; with fewer than
        // two nothing changes. The ripple built in updateBackground has content plus mask, two
        // layers, so index 1 is the mask.
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                drawable = (SyncFlowProvider) this.rippleDrawable.getDrawable(2);
            } else {
                drawable = (SyncFlowProvider) this.rippleDrawable.getDrawable(1);
            }
        }
        if (drawable != null) {
            // shapeModel reaches any found drawable; appearance and overlay reach only a
            // BulkSmsState, which the mask is.
            drawable.setShapeAppearanceModel(this.shapeModel);
            if (drawable instanceof BulkSmsState) {
                BulkSmsState bulkSmsState3 = (BulkSmsState) drawable;
                DelayedLoadAction delayedLoadAction3 = this.shapeAppearance;
                if (delayedLoadAction3 != null) {
                    bulkSmsState3.setShapeAppearance(delayedLoadAction3);
                }
                ShapeOverlayProvider shapeOverlayProvider3 = this.shapeOverlay;
                if (shapeOverlayProvider3 != null) {
                    bulkSmsState3.setShapeOverlay(shapeOverlayProvider3);
                }
            }
        }
    }

    /**
     * Reapplies stroke width and colors in place; the surface layer is updated only when the main
     * layer exists, and its color follows the colorSurface-or-transparent rule from
     * updateBackground.
     */
    public final void updateStroke() {
        int surfaceColor = 0;
        BulkSmsState backgroundLayer = getBackgroundLayer(false);
        BulkSmsState backgroundLayer2 = getBackgroundLayer(true);
        if (backgroundLayer != null) {
            float width = this.strokeWidth;
            ColorStateList colorStateList = this.strokeColor;
            backgroundLayer.strokeState.strokeWidth = width;
            backgroundLayer.invalidateSelf();
            backgroundLayer.setStrokeColor(colorStateList);
            if (backgroundLayer2 != null) {
                float surfaceStrokeWidth = this.strokeWidth;
                int color = this.useSurfaceColor ? HiltViewModelFactory.resolveColor(this.button, R.attr.colorSurface) : surfaceColor;
                backgroundLayer2.strokeState.strokeWidth = surfaceStrokeWidth;
                backgroundLayer2.invalidateSelf();
                backgroundLayer2.setStrokeColor(ColorStateList.valueOf(color));
            }
        }
    }

    /**
     * Chooses the surface layer's stroke color: the theme's colorSurface when true, and 0,
     * transparent, when false.
     */
    public boolean useSurfaceColor = false;
    /**
     * While false, setVerticalInsets rebuilds the background.
     */
    public boolean backgroundBuilt = false;
    public boolean shadowEnabled = false;
}
