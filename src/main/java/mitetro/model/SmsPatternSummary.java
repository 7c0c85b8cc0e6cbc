/*
 * Holds one immutable pattern summary made of a code, a title, a body, a status and an optional
 * admin message, with value equality, hashing and toString over all five.
 */
package mitetro.model;

import kotlin.jvm.internal.Intrinsics;

public final class SmsPatternSummary {
    public final String code;
    public final String title;
    public final String body;
    public final SmsSendStatus status;
    public final String adminMessage;

    /**
     * Nothing is checked here. code, title, body and status are dereferenced by equals or
     * hashCode, so they must be non-null; only adminMessage may be null.
     */
    public SmsPatternSummary(String code, String title, String body, SmsSendStatus status, String adminMessage) {
        this.code = code;
        this.title = title;
        this.body = body;
        this.status = status;
        this.adminMessage = adminMessage;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SmsPatternSummary)) return false;
        SmsPatternSummary other = (SmsPatternSummary) obj;
        // The three strings use String.equals, which is case-sensitive and exact. status is
        // compared by reference, and adminMessage goes through the null-safe Intrinsics.areEqual,
        // so two summaries without a message can still be equal.
        return this.code.equals(other.code) &&
                this.title.equals(other.title) &&
                this.body.equals(other.body) &&
                this.status == other.status &&
                Intrinsics.areEqual(this.adminMessage, other.adminMessage);
    }

    @Override
    public int hashCode() {
        int result = this.code.hashCode();
        result = (result * 31) + this.title.hashCode();
        result = (result * 31) + this.body.hashCode();
        result = (result * 31) + this.status.hashCode();
        // adminMessage may be null; a null adminMessage hashes as 0.
        result = (result * 31) + (this.adminMessage == null ? 0 : this.adminMessage.hashCode());
        return result;
    }

    @Override
    public String toString() {
        String code = this.code;
        String title = this.title;
        String body = this.body;
        SmsSendStatus status = this.status;
        String adminMessage = this.adminMessage;
        StringBuilder sb = new StringBuilder();
        sb.append("SmsPatternSummary(code=");
        sb.append(code);
        sb.append(", title=");
        sb.append(title);
        sb.append(", body=");
        sb.append(body);
        sb.append(", status=");
        sb.append(status);
        sb.append(", adminMessage=");
        sb.append(adminMessage);
        sb.append(")");
        return sb.toString();
    }
}
