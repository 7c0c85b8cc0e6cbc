/*
 * Reads and writes a drawable's level as a float on a 0 to 10000 scale through the getLevel and
 * setLevel overrides. With type 1, set by the constructor, a ProgressDrawable's indicator fraction
 * holds the level divided by 10000. When that drawable's spec has waves enabled, setLevel also
 * builds an amplitude animator on first use and eases the wave amplitude on inside the middle
 * level band and off outside it, animating only when the target changes.
 */
package m5;

import a.Preconditions;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.taldetor.sms.R;
import com.google.android.material.button.MaterialButton;

import e6.IndicatorUpdateListener;

import f5.MotionInterpolators;

import o0.ClosableUtils;

import y5.ProgressDrawable;

public final class ButtonProgressDelegate extends Preconditions {
    /**
     * Selects the branch in both methods; the constructor shown sets 1, which takes the default
     * branch.
     */
    public final int type;

    public ButtonProgressDelegate() {
        this.type = 1;
    }

    @Override
    public final float getLevel(Drawable drawable) {
        switch (this.type) {
            case 0:
                return MaterialButton.b((MaterialButton) (Object) drawable);
            default:
                // Example: fraction 0.25 reads back as level 2500.
                return ((ProgressDrawable) drawable).indicator.fraction * 10000.0f;
        }
    }

    @Override
    public final void setLevel(Drawable drawable, float value) {
        switch (this.type) {
            case 0:
                MaterialButton.c((MaterialButton) (Object) drawable, value);
                return;
            default: {
                ProgressDrawable progressDrawable = (ProgressDrawable) drawable;
                progressDrawable.indicator.fraction = value / 10000.0f;
                progressDrawable.invalidateSelf();
                // Truncated to int before the band test, so 999.9 becomes 999 and falls outside
                // the band.
                int level = (int) value;
                if (progressDrawable.spec.isWaveEnabled(true)) {
                    Context context = progressDrawable.context;
                    // Built once per drawable, with on and off curves taken from theme attributes
                    // and linear as the fallback; later calls reuse it.
                    if (progressDrawable.amplitudeAnimator == null) {
                        LinearInterpolator linear = MotionInterpolators.LINEAR;
                        progressDrawable.amplitudeOnInterpolator = ClosableUtils.resolveInterpolator(context, R.attr.motionEasingStandardInterpolator, linear);
                        progressDrawable.amplitudeOffInterpolator = ClosableUtils.resolveInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linear);
                        progressDrawable.amplitudeAnimator = new ValueAnimator();
                        progressDrawable.amplitudeAnimator.setDuration(500L);
                        progressDrawable.amplitudeAnimator.setFloatValues(0.0f, 1.0f);
                        // The animator runs linearly from 0 to 1 over 500 ms; the on or off curve
                        // is kept in amplitudeInterpolator instead.
                        progressDrawable.amplitudeAnimator.setInterpolator(null);
                        progressDrawable.amplitudeAnimator.addUpdateListener(new IndicatorUpdateListener(4, progressDrawable));
                    }
                    // The amplitude is on only while the level lies between 1000 and 9000.
                    float levelValue = level;
                    float targetAmplitude;
                    if (levelValue >= 1000.0f && levelValue <= 9000.0f) {
                        targetAmplitude = 1.0f;
                    } else {
                        targetAmplitude = 0.0f;
                    }
                    float currentTarget = progressDrawable.targetAmplitude;
                    ValueAnimator animator = progressDrawable.amplitudeAnimator;
                    // Only a change of target animates: a running animation is cancelled first,
                    // then start() plays 0 to 1 for on and reverse() plays back to 0 for off.
                    if (targetAmplitude != currentTarget) {
                        if (animator.isRunning()) {
                            progressDrawable.amplitudeAnimator.cancel();
                        }
                        progressDrawable.targetAmplitude = targetAmplitude;
                        if (targetAmplitude == 1.0f) {
                            progressDrawable.amplitudeInterpolator = progressDrawable.amplitudeOnInterpolator;
                            progressDrawable.amplitudeAnimator.start();
                        } else {
                            progressDrawable.amplitudeInterpolator = progressDrawable.amplitudeOffInterpolator;
                            progressDrawable.amplitudeAnimator.reverse();
                        }
                    } else if (!animator.isRunning()) {
                        progressDrawable.indicator.amplitude = targetAmplitude;
                        progressDrawable.invalidateSelf();
                    }
                }
                return;
            }
        }
    }
}
