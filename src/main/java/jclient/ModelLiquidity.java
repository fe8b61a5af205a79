package jclient;

/**
 * Returned by {@link AppContext#modelLiquidity()}.
 */
public class ModelLiquidity {

    private double modelValue;

    public double modelValue() {
        return modelValue;
    }

    public void setModelValue(double modelValue) {
        this.modelValue = modelValue;
    }

    /** The share of its value that each security of the model counts with, by security key. */
    private final java.util.Map<String, Double> factors = new java.util.HashMap<String, Double>();

    public synchronized void setFactor(String security, double factor) {
        // A later factor for the same security replaces the earlier one.
        factors.put(security, Double.valueOf(factor));
    }

    /**
     * The part of the value that counts in the model for the security; Double.MAX_VALUE when the
     * security is no part of the model.
     */
    public synchronized double percentChange(double value, String security) {
        Double factor = security == null ? null : factors.get(security);
        // Value 1000 with factor 0.25 gives 250. A null security also gives Double.MAX_VALUE.
        return factor == null ? Double.MAX_VALUE : value * factor.doubleValue();
    }
}
