/*
 * Immutable pair of an order id and a price amount, compared and hashed by both values together.
 */
package app.lbs2;

public final class LbsOrderPaymentQuote {

    public final long orderId;
    /**
     * Kept as a whole long; no conversion or rounding happens in this class.
     */
    public final long priceToman;

    public LbsOrderPaymentQuote(long orderId, long priceToman) {
        this.orderId = orderId;
        this.priceToman = priceToman;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LbsOrderPaymentQuote)) {
            return false;
        }
        LbsOrderPaymentQuote lbsOrderPaymentQuote = (LbsOrderPaymentQuote) object;
        return this.orderId == lbsOrderPaymentQuote.orderId && this.priceToman == lbsOrderPaymentQuote.priceToman;
    }

    @Override
    public int hashCode() {
        // Computed as orderId hash times 31 plus price hash, so swapped values differ: (1, 2)
        // gives 1*31+2 = 33, while (2, 1) gives 2*31+1 = 63.
        return Long.hashCode(this.priceToman) + (Long.hashCode(this.orderId) * 31);
    }

    @Override
    public String toString() {
        return "LbsOrderPaymentQuote(orderId=" + this.orderId + ", priceToman=" + this.priceToman + ')';
    }
}
