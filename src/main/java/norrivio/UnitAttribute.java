package norrivio;

import feature.selector.FeatureKey;

import jclient.Order;

import jmarketrules.MarketRuleContext;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

import trader.order.Unit;

/**
 * An attribute whose value is the unit of an offset: percent or amount. Until a unit is chosen
 * it stands for every unit (Unit.ALL).
 */
public abstract class UnitAttribute extends Attribute {
    private Object unit = Unit.ALL;

    protected UnitAttribute(int index, String category, FeatureKey feature, String manualPage) {
        // Column id -1 and no label tag, for every unit attribute.
        super(index, category, feature, -1, manualPage, ActionTags.NONE);
    }

    /** The unit chosen, or Unit.ALL while none is. */
    public Object getUnit() {
        return unit;
    }

    public void setUnit(Unit unit) {
        // A null unit falls back to Unit.ALL, so the attribute becomes empty again.
        this.unit = unit != null ? unit : Unit.ALL;
    }

    @Override
    public boolean isEmpty() {
        return unit == Unit.ALL;
    }

    /** Reads a unit typed or chosen by its name ("%", "amt"). */
    @Override
    public boolean parse(String text, MarketRuleContext context, Order order) throws TraderException {
        // Null or blank text clears the unit instead of looking up a name.
        setUnit(text == null || text.trim().length() == 0 ? null : Unit.ofName(text.trim()));
        return true;
    }

    @Override
    protected String getFixValue() {
        // A FIX value is written only when the unit held is a Unit instance.
        return unit instanceof Unit ? String.valueOf(((Unit) unit).getCode()) : null;
    }
}
