/*
 * Immutable support-screen state holding a ticket detail and two flags, whether a reply is being
 * sent and whether the ticket is being closed, with value equality over all three fields.
 */
package app.support;

import kotlin.jvm.internal.Intrinsics;
import app.quavovio.MiteTroUtils;
import tickets.TicketDetail;

public final class ContentState implements SupportUiState {
    public final TicketDetail detail;
    public final boolean isClosing;
    public final boolean isSendingReply;

    /**
     * Mind the argument order: z is isSendingReply and z2 is isClosing; a null detail throws
     * NullPointerException.
     */
    public ContentState(TicketDetail ticketDetail, boolean z, boolean z2) {
        ticketDetail.getClass();
        this.detail = ticketDetail;
        this.isSendingReply = z;
        this.isClosing = z2;
    }

    /**
     * Copies with the same detail; mask bit 2 keeps the current isSendingReply and bit 4 the
     * current isClosing, otherwise the passed flag wins, e.g. mask 4 with z=true sends a reply but
     * keeps isClosing.
     */
    public static ContentState copy$default(ContentState contentState, boolean z, boolean z2, int i) {
        TicketDetail ticketDetail = contentState.detail;
        if ((i & 2) != 0) {
            z = contentState.isSendingReply;
        }
        if ((i & 4) != 0) {
            z2 = contentState.isClosing;
        }
        contentState.getClass();
        ticketDetail.getClass();
        return new ContentState(ticketDetail, z, z2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentState)) {
            return false;
        }
        ContentState contentState = (ContentState) obj;
        return Intrinsics.areEqual(this.detail, contentState.detail) && this.isSendingReply == contentState.isSendingReply && this.isClosing == contentState.isClosing;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isClosing) + MiteTroUtils.mixHashBoolean(this.detail.hashCode() * 31, 31, this.isSendingReply);
    }

    @Override
    public final String toString() {
        return "Content(detail=" + this.detail + ", isSendingReply=" + this.isSendingReply + ", isClosing=" + this.isClosing + ")";
    }
}
