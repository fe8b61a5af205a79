package feature.hedging;

import jclient.Order;

import norrivio.Attribute;
import norrivio.UpdateReason;
import norrivio.attribs.hedging.HedgingType;
import norrivio.attribs.hedging.HedgingTypeEnum;

/**
 * Keeps the hedge child orders in line with their parents: the hedge type a child carries, the
 * views that show it, and its tooltip.
 */
public class HedgingManager {

    /** Tells the views of the hedge order that it changed. */
    public void refresh(Order hedgeOrder) {
        if (hedgeOrder != null) {
            hedgeOrder.fireChanged();
        }
    }

    /** The hedge type attribute a child of the parent carries for the type. */
    public Attribute createHedgeAttribute(Order parent, HedgingTypeEnum type) {
        HedgingType attribute = new HedgingType();
        attribute.setValue(type);
        return attribute;
    }

    /** Brings the hedge order up to date after its hedge changed, and tells its views. */
    public void update(Order hedgeOrder, UpdateReason reason) {
        if (hedgeOrder != null) {
            hedgeOrder.update();
        }
    }

    /** "Hedge Delta for ", "FX Order for ", ... followed by the parent's description; null for no hedge. */
    public String getTooltip(Order hedgeOrder) {
        if (hedgeOrder == null || hedgeOrder.getParent() == null) {
            return null;
        }
        HedgingTypeEnum type = hedgeOrder.getAttributes().getHedgingType();
        if (HedgingTypeEnum.isNone(type) || type.getLabelPrefix() == null) {
            return null;
        }
        return type.getLabelPrefix() + hedgeOrder.getParent().getDescription();
    }
}
