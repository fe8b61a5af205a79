package jclient;

/**
 * Returned by {@link Order#getLegAttribs()}.
 */
public class LegAttribs {

    /**
     * Starts empty, so a read before any set gives no values rather than null.
     */
    private int[] values = new int[0];

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        // The array is kept as given, not copied, so later changes to it show here.
        this.values = values;
    }
}
