package elrelin;

/**
 * The coupon rate of a bond, as shown by the coupon and yield columns. NONE stands for no coupon.
 */
public class Coupon {
    /**
     * getValue cannot tell NONE from new Coupon(0); equals is not overridden, so compare with NONE
     * by identity.
     */
    public static final Coupon NONE = new Coupon(0);

    private final double value;

    public Coupon(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
