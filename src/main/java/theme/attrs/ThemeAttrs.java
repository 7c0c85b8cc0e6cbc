/*
 * Holds one public static int array with a single fixed value; the abstract class declares nothing
 * else.
 */
package theme.attrs;

public abstract class ThemeAttrs {
    public static final int[] attrs = new int[]{2130969763};
}
