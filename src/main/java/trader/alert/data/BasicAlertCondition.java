package trader.alert.data;

/**
 * A condition that compares a value with a threshold.
 */
public class BasicAlertCondition extends AlertCondition {

    private Level1Data operator = Level1Data.DEFAULT;
    private String value;

    public Level1Data getOperator() {
        return operator;
    }

    public void setOperator(Level1Data operator) {
        // Null falls back to DEFAULT (ABOVE), so the operator is never null.
        this.operator = operator == null ? Level1Data.DEFAULT : operator;
    }

    /** The threshold as entered, or null when none is. */
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // Blank or whitespace-only input clears the value. Anything else is kept trimmed, so "
        // 12.5 " becomes "12.5".
        this.value = value == null || value.trim().isEmpty() ? null : value.trim();
    }

    public boolean hasValue() {
        return value != null;
    }

    @Override
    public String describe() {
        return hasValue() ? getType() + " " + operator + " " + value : getType().toString();
    }
}
