package trader.alert.data;

import trader.alert.wizard.AlertPageBase;

/**
 * One condition of an alert. Its type decides how it is edited.
 */
public abstract class AlertCondition {

    private ConditionType type = ConditionType.DEFAULT;

    public ConditionType getType() {
        return type;
    }

    public void setType(ConditionType type) {
        this.type = type;
    }

    /** True for conditions on the price of an instrument. */
    public boolean isPriceCondition() {
        return false;
    }

    /** The wizard page that edits this condition, or null when its type has none. */
    public AlertPageBase createSection() {
        // Null when the type has no page; callers must allow for that.
        return type.getPage() == null ? null : type.getPage().createWizard();
    }

    public ItemData getItemData() {
        return type.getItemData();
    }

    /** A short text telling what the condition watches, for the alert's default name. */
    public String describe() {
        // Gives the type's text unless a subclass gives more.
        return type.toString();
    }
}
