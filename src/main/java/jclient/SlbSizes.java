package jclient;

/**
 * Returned by {@link Contract2#getSlbSizes()}.
 */
public class SlbSizes {
    /**
     * Both sizes start at Double.MAX_VALUE, the value the getters document as meaning that no size
     * is known.
     */
    private double borrowSize = Double.MAX_VALUE;
    private double lendSize = Double.MAX_VALUE;

    /** The size that can be borrowed; Double.MAX_VALUE when none is known. */
    public double getBorrowSize() {
        return borrowSize;
    }

    public void setBorrowSize(double borrowSize) {
        this.borrowSize = borrowSize;
    }

    /** The size that can be lent; Double.MAX_VALUE when none is known. */
    public double getLendSize() {
        return lendSize;
    }

    public void setLendSize(double lendSize) {
        this.lendSize = lendSize;
    }
}
