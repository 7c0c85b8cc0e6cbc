/*
 * Holds one immutable pattern description made of a code, a title, a body and an ordered list of
 * attribute keys, with value equality, hashing and a readable toString over all four.
 */
package mitetro.model;

import java.util.List;

public final class SmsPatternDetail {
    public final String code;
    public final String title;
    public final String body;
    public final List<String> attributeKeys;

    /**
     * Nothing is checked here, but equals and hashCode dereference all four fields, so each one
     * must be non-null.
     */
    public SmsPatternDetail(String code, String title, String body, List<String> attributeKeys) {
        this.code = code;
        this.title = title;
        this.body = body;
        this.attributeKeys = attributeKeys;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SmsPatternDetail)) return false;
        SmsPatternDetail other = (SmsPatternDetail) obj;
        // attributeKeys is compared with List.equals, which depends on order, so the same keys
        // listed in a different order make two details unequal.
        return this.code.equals(other.code) &&
                this.title.equals(other.title) &&
                this.body.equals(other.body) &&
                this.attributeKeys.equals(other.attributeKeys);
    }

    @Override
    public int hashCode() {
        int result = this.code.hashCode();
        result = (result * 31) + this.title.hashCode();
        result = (result * 31) + this.body.hashCode();
        result = (result * 31) + this.attributeKeys.hashCode();
        return result;
    }

    @Override
    public String toString() {
        String code = this.code;
        String title = this.title;
        String body = this.body;
        List<String> keys = this.attributeKeys;
        StringBuilder sb = new StringBuilder();
        sb.append("SmsPatternDetail(code=");
        sb.append(code);
        sb.append(", title=");
        sb.append(title);
        sb.append(", body=");
        sb.append(body);
        sb.append(", attributeKeys=");
        sb.append(keys);
        sb.append(")");
        return sb.toString();
    }
}
