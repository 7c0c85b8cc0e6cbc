/*
 * Holds the twelve parts of a motion spec: a spring, an offset and an elastic for each of x, y, z
 * and rotation. They sit in public fields that callers can overwrite one by one before calling
 * build. build creates a fresh MotionSpec and casts each field into its matching slot. The
 * no-argument constructor fills all twelve fields with defaults, while the int constructor fills
 * none.
 */
package app.ui.shape;

import app.corners.CornerShape;
import app.motion.MotionDynamicSpring;
import app.motion.MotionElastic;
import app.motion.MotionOffset;
import app.motion.MotionSpec;
import app.motion.MotionValue;

/*
 * Library copy, kept out of the build (tools/left-out.txt): the part of the merged
 * app.ui.MotionSpecHolder that is Material's ShapeAppearanceModel.Builder (four corner treatments,
 * corner sizes and edge treatments, then build()). Material is in the build; nothing in the app
 * builds a shape through it. The rest of the merged class, the items screen's view binding, is
 * app.ui.MotionSpecHolder.
 */

/**
 * Collects the parts of a {@link MotionSpec} before building it.
 */
public final class MotionSpecHolder
{
    /**
     * The fields are Object, so any value can be assigned. A wrong type only fails later, as a
     * ClassCastException inside build.
     */
    public Object xSpring;
    public Object ySpring;
    public Object zSpring;
    public Object rotationSpring;

    public Object xOffset;
    public Object yOffset;
    public Object zOffset;
    public Object rotationOffset;

    public Object xDefault;
    public Object yDefault;
    public Object zDefault;
    public Object rotationDefault;

    /**
     * Each of the four axes starts with a spring of 7, a zero offset and its own elastic instance.
     */
    public MotionSpecHolder() {
        // Every axis gets its own spring, offset and elastic objects, so changing one axis's
        // object in place leaves the others alone.
        xSpring = new MotionDynamicSpring(7);
        ySpring = new MotionDynamicSpring(7);
        zSpring = new MotionDynamicSpring(7);
        rotationSpring = new MotionDynamicSpring(7);

        xOffset = new MotionOffset(0f);
        yOffset = new MotionOffset(0f);
        zOffset = new MotionOffset(0f);
        rotationOffset = new MotionOffset(0f);

        xDefault = new MotionElastic();
        yDefault = new MotionElastic();
        zDefault = new MotionElastic();
        rotationDefault = new MotionElastic();
    }

    /**
     * Builds {@link MotionSpec} instance.
     *
     * @return MotionSpec instance
     */
    public MotionSpec build() {
        // Build copies references, not values. Building twice yields specs that share the same
        // part objects with each other and with this holder.
        MotionSpec spec = new MotionSpec(0);
        // Springs are cast to CornerShape, offsets to MotionValue and defaults to MotionElastic. A
        // field holding another type throws at its own cast, and the half-filled spec is never
        // returned.
        spec.x = (CornerShape) xSpring;
        spec.y = (CornerShape) ySpring;
        spec.z = (CornerShape) zSpring;
        spec.rotation = (CornerShape) rotationSpring;

        spec.xOffset = (MotionValue) xOffset;
        spec.yOffset = (MotionValue) yOffset;
        spec.zOffset = (MotionValue) zOffset;
        spec.rotationOffset = (MotionValue) rotationOffset;

        spec.xDefault = (MotionElastic) xDefault;
        spec.yDefault = (MotionElastic) yDefault;
        spec.zDefault = (MotionElastic) zDefault;
        spec.rotationDefault = (MotionElastic) rotationDefault;

        // The holder's fields stay as they are, so a later build reads the same parts again.
        return spec;
    }

    /**
     * Leaves every part null. Build then copies the nulls, since casting null never fails.
     */
    public MotionSpecHolder(int kind) {}
}
