/*
 * Wraps the single id value produced by a create call; equality and hash depend on that id alone.
 */
package app.lbs2;

public final class LbsCreateResult {

    public final long id;

    public LbsCreateResult(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LbsCreateResult)) {
            return false;
        }
        return this.id == ((LbsCreateResult) object).id;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits of the id together with XOR.
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "LbsCreateResult(id=" + this.id + ')';
    }
}
