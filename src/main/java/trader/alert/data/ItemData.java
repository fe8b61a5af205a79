package trader.alert.data;

import jfix.SecurityType;

/**
 * A choice of condition type in the condition wizard: it builds a condition of its type from the
 * condition the user started with.
 */
public class ItemData {

    private final ConditionType type;

    public ItemData(ConditionType type) {
        this.type = type;
    }

    public ConditionType getType() {
        return type;
    }

    /** True when conditions of this type can watch instruments of the security type. */
    public boolean supports(SecurityType secType) {
        return type.supports(secType);
    }

    /** A new condition of this type that keeps the instrument of the old one, if both have one. */
    public AlertCondition createCondition(AlertCondition from) {
        AlertCondition created = type.create();
        // Only the instrument is carried over, and only when both the old and the new condition
        // are ContractConditions. The operator and the value start fresh.
        if (from instanceof ContractCondition && created instanceof ContractCondition) {
            ((ContractCondition) created).setInstrument(((ContractCondition) from).getInstrument());
        }
        return created;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when the types are the same instance. ConditionType has no equals of its own,
        // which matches the hashCode below.
        return obj instanceof ItemData && ((ItemData) obj).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
