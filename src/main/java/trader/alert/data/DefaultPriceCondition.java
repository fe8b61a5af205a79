package trader.alert.data;

/**
 * The price condition a new alert on an instrument starts with.
 */
public class DefaultPriceCondition extends PriceTriggerCondition {

    private DataPublisher publisher = DataPublisher.DEFAULT;

    public DefaultPriceCondition() {
        // New instances are PRICE conditions without going through ConditionType.create.
        setType(ConditionType.PRICE);
    }

    public DataPublisher getPublisher() {
        return publisher;
    }

    public void setPublisher(DataPublisher publisher) {
        // Null is stored as it is; there is no fallback here, unlike setOperator.
        this.publisher = publisher;
    }

    /** Same as setOperator. */
    public void setLevel1Data(Level1Data data) {
        // Null turns into Level1Data.DEFAULT, just as it does in setOperator.
        setOperator(data);
    }
}
