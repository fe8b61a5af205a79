package jclient;

/**
 * Returned by {@link Contract2#getCurve()}.
 */
public class ContractCurve {

    /**
     * 0 until set, so unset contracts order together.
     */
    private double level;

    /** Where the contract lies on its curve, for ordering the contracts of one curve. */
    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }
}
