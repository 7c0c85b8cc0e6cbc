/*
 * Holds the payment screen's state for one request: its id, the fetched quote, three flags for
 * discount, pay and cancel operations in progress, and a discount error message. The object is
 * immutable, so updates build a new instance through copy, and the mask constructor makes a fresh
 * state with all flags false and no error.
 */
package app.lbs;

import app.quavovio.MiteTroUtils;
import app.lbs2.LbsOrderPaymentQuote;
import kotlin.jvm.internal.Intrinsics;

public final class LbsPaymentUiState {

    public final Long lbsId;

    public final LbsOrderPaymentQuote quote;

    public final boolean isApplyingDiscount;

    public final boolean isPaying;

    public final boolean isCancelling;

    public final String discountError;

    /**
     * Builds an updated state in which each mask bit keeps the source's value instead of the
     * argument: 2 for quote, 4 for isApplyingDiscount, 8 for isPaying, 16 for isCancelling. lbsId
     * is always carried over, and discountError is always taken from the argument. For example,
     * mask 2 | 16 = 18 keeps the quote and the cancelling flag, takes the new applying and paying
     * flags, and sets the given error.
     */
    public static LbsPaymentUiState copy(LbsPaymentUiState lbsPaymentUiState, LbsOrderPaymentQuote lbsOrderPaymentQuote, boolean isApplyingDiscount, boolean isPaying, boolean isCancelling, String discountError, int mask) {
        Long lbsId = lbsPaymentUiState.lbsId;
        if ((mask & 2) != 0) {
            lbsOrderPaymentQuote = lbsPaymentUiState.quote;
        }
        LbsOrderPaymentQuote lbsOrderPaymentQuote2 = lbsOrderPaymentQuote;
        if ((mask & 4) != 0) {
            isApplyingDiscount = lbsPaymentUiState.isApplyingDiscount;
        }
        boolean applying = isApplyingDiscount;
        if ((mask & 8) != 0) {
            isPaying = lbsPaymentUiState.isPaying;
        }
        boolean paying = isPaying;
        if ((mask & 16) != 0) {
            isCancelling = lbsPaymentUiState.isCancelling;
        }
        lbsPaymentUiState.getClass();
        return new LbsPaymentUiState(lbsId, lbsOrderPaymentQuote2, applying, paying, isCancelling, discountError);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LbsPaymentUiState)) {
            return false;
        }
        LbsPaymentUiState lbsPaymentUiState = (LbsPaymentUiState) obj;
        if (!Intrinsics.areEqual(this.lbsId, lbsPaymentUiState.lbsId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quote, lbsPaymentUiState.quote)) {
            return false;
        }
        if (this.isApplyingDiscount != lbsPaymentUiState.isApplyingDiscount) {
            return false;
        }
        if (this.isPaying != lbsPaymentUiState.isPaying) {
            return false;
        }
        if (this.isCancelling != lbsPaymentUiState.isCancelling) {
            return false;
        }
        if (!Intrinsics.areEqual(this.discountError, lbsPaymentUiState.discountError)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long lbsId = this.lbsId;
        int errorHash = 0;
        // A null id, quote or error each contributes 0, which matches equals treating two nulls as
        // equal.
        int hashCode = (lbsId == null ? 0 : lbsId.hashCode()) * 31;
        LbsOrderPaymentQuote lbsOrderPaymentQuote = this.quote;
        int mixHashBoolean = MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean(MiteTroUtils.mixHashBoolean((hashCode + (lbsOrderPaymentQuote == null ? 0 : lbsOrderPaymentQuote.hashCode())) * 31, 31, this.isApplyingDiscount), 31, this.isPaying), 31, this.isCancelling);
        String str = this.discountError;
        if (str != null) {
            errorHash = str.hashCode();
        }
        return mixHashBoolean + errorHash;
    }

    @Override
    public final String toString() {
        return "LbsPaymentUiState(lbsId=" + this.lbsId + ", quote=" + this.quote + ", isApplyingDiscount=" + this.isApplyingDiscount + ", isPaying=" + this.isPaying + ", isCancelling=" + this.isCancelling + ", discountError=" + this.discountError + ")";
    }

    public LbsPaymentUiState(Long lbsId, LbsOrderPaymentQuote lbsOrderPaymentQuote, boolean isApplyingDiscount, boolean isPaying, boolean isCancelling, String discountError) {
        this.lbsId = lbsId;
        this.quote = lbsOrderPaymentQuote;
        this.isApplyingDiscount = isApplyingDiscount;
        this.isPaying = isPaying;
        this.isCancelling = isCancelling;
        this.discountError = discountError;
    }

    /** The state before any request is shown: no request, no quote, nothing running. */
    public LbsPaymentUiState() {
        this(null, null, 3);
    }

    /**
     * Bit 1 of mask replaces lbsId with null and bit 2 replaces the quote with null, while the
     * flags always start false and the error null. For example, mask 3 ignores both arguments.
     */
    public LbsPaymentUiState(Long lbsId, LbsOrderPaymentQuote lbsOrderPaymentQuote, int mask) {
        this((mask & 1) != 0 ? null : lbsId, (mask & 2) != 0 ? null : lbsOrderPaymentQuote, false, false, false, null);
    }
}
