package jclient;

/**
 * The product side of a contract that sizes depend on: whether it is sized by face value (bonds)
 * and its factor, the part of the face value still outstanding (1.0 for a full one).
 */
public class ContractProduct {

    private final Contract2 contract;
    /**
     * Starts at 1.0, a full face value, until a factor is set.
     */
    private double factor = 1.0;

    public ContractProduct(Contract2 contract) {
        this.contract = contract;
    }

    /** True for a product sized by face value: a bond. */
    public boolean isFaceValue() {
        jfix.SecurityType secType = contract.getSecType();
        // A contract with no security type is never sized by face value.
        return secType != null && secType.isBond();
    }

    public double getFactor() {
        return factor;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }
}
