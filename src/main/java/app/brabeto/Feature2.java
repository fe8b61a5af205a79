package app.brabeto;

/**
 * One side of a position (the broker's or the away one): its quantity, market value and the
 * value a column shows for it. Double.MAX_VALUE stands for "no value".
 */
public class Feature2 {
    /** Marks a value that has not been received yet, such as a DLV not yet loaded. */
    public static final Feature2 NOT_SET = new Feature2();

    private double quantity;
    /**
     * Market value and value start at Double.MAX_VALUE (no value); quantity and the other numbers
     * start at 0.
     */
    private double marketValue = Double.MAX_VALUE;
    private double value = Double.MAX_VALUE;
    private jclient.Contract2 contract;
    private jalrotor.def.AccountSpec accountSpec;
    private double position;
    private double avgCost;
    private double avgPrice;
    private String description;

    /** A value other than the "no value" marker and NaN. */
    public static boolean isValid(double value) {
        // Infinity passes this test, unlike in FxPosition.isValid.
        return value != Double.MAX_VALUE && !Double.isNaN(value);
    }

    /** A quantity that is valid and not zero. */
    public static boolean isNonZero(double quantity) {
        // For example, 0 and Double.MAX_VALUE are both rejected, while -3 passes.
        return isValid(quantity) && quantity != 0;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /** A field keyed by its contract; subclasses keyed otherwise (for example by symbol) say true. */
    public boolean isKeyed() {
        return false;
    }

    public jclient.Contract2 getContract() {
        return contract;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public jalrotor.def.AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public void setAccountSpec(jalrotor.def.AccountSpec accountSpec) {
        this.accountSpec = accountSpec;
    }

    public double getPosition() {
        return position;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public double getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(double avgCost) {
        this.avgCost = avgCost;
    }

    public double getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(double avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The value after the latest update was applied. */
    public double getUpdatedValue() {
        // Reads the same field as getValue.
        return value;
    }

    /** Takes over the other field's position data (not its key). */
    protected void copyPositionFrom(Feature2 other) {
        // References are assigned, so this field and other share the same contract and account
        // objects.
        quantity = other.quantity;
        marketValue = other.marketValue;
        value = other.value;
        contract = other.contract;
        accountSpec = other.accountSpec;
        position = other.position;
        avgCost = other.avgCost;
        avgPrice = other.avgPrice;
        description = other.description;
    }
}
