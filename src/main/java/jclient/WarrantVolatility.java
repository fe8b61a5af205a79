package jclient;

/**
 * Holds six values fixed at construction; no setters change them afterwards.
 */
public class WarrantVolatility {
    private double doubleValue;
    private double doubleValue2;
    private int intValue;
    private int intValue2;
    private double doubleValue22;
    private double doubleValue222;

    /**
     * Leaves every value at zero.
     */
    public WarrantVolatility() {
    }

    /**
     * The arguments are stored in the order given, without checks.
     */
    public WarrantVolatility(double doubleValue, double doubleValue2, int intValue, int intValue2, double doubleValue22, double doubleValue222) {
        this.doubleValue = doubleValue;
        this.doubleValue2 = doubleValue2;
        this.intValue = intValue;
        this.intValue2 = intValue2;
        this.doubleValue22 = doubleValue22;
        this.doubleValue222 = doubleValue222;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public double getDoubleValue2() {
        return doubleValue2;
    }

    public int getIntValue() {
        return intValue;
    }

    public int getIntValue2() {
        return intValue2;
    }

    public double getDoubleValue22() {
        return doubleValue22;
    }

    public double getDoubleValue222() {
        return doubleValue222;
    }
}
