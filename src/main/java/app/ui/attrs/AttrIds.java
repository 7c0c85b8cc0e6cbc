package app.ui.attrs;

/**
 * Styleable attribute indexes are positions in this array, so reordering shifts them.
 */
public abstract class AttrIds {
    // Attribute resource ids of a styleable.
    public static final int[] resourceIds = {16842948, 16842987, 16842993, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969298, 2130969631, 2130969704, 2130969719};
}
