package trader.alert.data;

import java.util.function.Supplier;

import jfix.SecurityType;

import trader.alert.wizard.IntegerAlertPage;
import trader.alert.wizard.PriceAlertPage;
import trader.alert.wizard.SpinnerAlertPage;
import trader.alert.wizard.VolumeAlertPage;
import trader.alert.wizard.WizardPage;
import trader.common.tag.ActionTag;

/**
 * A kind of alert condition: it names the kind, makes new conditions of it and gives the wizard
 * page that edits them.
 */
public class ConditionType {

    /**
     * These are created in declaration order, so ALL below sees them already built. A constant
     * declared after ALL would sit there as null.
     */
    public static final ConditionType PRICE = new ConditionType(new ActionTag("Price"), true, true,
            PriceTriggerCondition::new, SpinnerAlertPage.FACTORY);
    public static final ConditionType PERCENT_CHANGE = new ConditionType(new ActionTag("Percent_Change"), true,
            true, PriceCondition::new, PriceAlertPage.FACTORY);
    public static final ConditionType VOLUME = new ConditionType(new ActionTag("Volume"), true, true,
            VolumeCondition::new, VolumeAlertPage.FACTORY);
    public static final ConditionType MARGIN = new ConditionType(new ActionTag("Margin_Cushion"), true, false,
            IntegerCondition::new, IntegerAlertPage.FACTORY);
    public static final ConditionType TIME = new ConditionType(new ActionTag("Time"), false, false,
            DateCondition::new, null);
    public static final ConditionType DEFAULT = new ConditionType(new ActionTag("Default"), false, false,
            DefaultCondition::new, null);

    /** The types a condition can be changed to. */
    public static final ConditionType[] ALL = { PRICE, PERCENT_CHANGE, VOLUME, MARGIN, TIME };

    private final ActionTag label;
    private final boolean selectable;
    private final boolean onInstrument;
    private final Supplier<AlertCondition> creator;
    private final WizardPage page;
    /**
     * Built with this while the type is still under construction. ItemData only keeps the
     * reference, so nothing half-built gets read.
     */
    private final ItemData itemData = new ItemData(this);

    ConditionType(ActionTag label, boolean selectable, boolean onInstrument, Supplier<AlertCondition> creator,
            WizardPage page) {
        this.label = label;
        this.selectable = selectable;
        this.onInstrument = onInstrument;
        this.creator = creator;
        this.page = page;
    }

    /** A new condition of this type. */
    public AlertCondition create() {
        // The creator's own type is overwritten with this one. That lets one condition class serve
        // several types, such as PriceLevelCondition and PERCENT_CHANGE.
        AlertCondition condition = creator.get();
        condition.setType(this);
        return condition;
    }

    /** True when the user can pick this type in the wizard. */
    public boolean isSelectable() {
        return selectable;
    }

    /** The wizard page that edits conditions of this type, or null. */
    public WizardPage getPage() {
        return page;
    }

    public ItemData getItemData() {
        return itemData;
    }

    /** Conditions on an instrument watch any security type; the others watch none. */
    public boolean supports(SecurityType secType) {
        // The answer comes from onInstrument alone; secType is not looked at.
        return onInstrument;
    }

    public ActionTag getLabel() {
        return label;
    }

    @Override
    public String toString() {
        // Conditions build their describe() text from this. For example, BasicAlertCondition gives
        // the label text, then the operator, then the value.
        return label.getText();
    }
}
