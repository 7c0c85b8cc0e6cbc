/*
 * Turns a boxed Long into text with the NumberFormat it was built with. The amount watcher in the
 * bottom sheet built by HomeActionSupplier uses it with a fa-IR number format.
 */
package app.home;

import java.text.NumberFormat;

import functions.Callback;

public final class CurrencyFormatter implements Callback {
    public final int kind;
    public final NumberFormat format;

    public CurrencyFormatter(NumberFormat format, int kind) {
        this.kind = kind;
        this.format = format;
    }

    @Override
    public final Object invoke(Object param1) {
        int kind = this.kind;
        // A null argument throws NullPointerException when unboxed, and a non-Long argument throws
        // ClassCastException.
        long param2 = ((Long) param1).longValue();
        // Both branches format the same way, so kind does not change the result.
        switch (kind) {
            case 0:
                String formatted = format.format(param2);
                formatted.getClass();
                return formatted;
            default:
                String formatted2 = format.format(param2);
                formatted2.getClass();
                return formatted2;
        }
    }
}
