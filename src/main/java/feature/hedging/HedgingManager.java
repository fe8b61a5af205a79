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

    /** The betas received for contracts, by contract id. */
    private final java.util.Map<Integer, BetaInfo> betas = new java.util.concurrent.ConcurrentHashMap<Integer, BetaInfo>();

    /** Keeps the beta of the contract, for the beta hedges placed on it. */
    public void setBetaInfo(BetaInfo info) {
        // A null info is ignored; a later beta for the same contract id replaces the earlier one.
        if (info != null) {
            betas.put(Integer.valueOf(info.getConid()), info);
        }
    }

    /**
     * The beta a beta-hedge child order is sized with: that of its parent's contract; null when
     * the order has no parent or no beta was received for it.
     */
    public BetaInfo getBetaInfo(Order hedgeOrder) {
        // The lookup uses the parent's contract id, not the hedge order's own; a null order or one
        // without a parent gives null.
        Order parent = hedgeOrder == null ? null : hedgeOrder.getParent();
        return parent == null ? null : betas.get(Integer.valueOf(parent.getContractId()));
    }

    /** Tells the views of the hedge order that it changed. */
    public void refresh(Order hedgeOrder) {
        if (hedgeOrder != null) {
            hedgeOrder.fireChanged();
        }
    }

    /** The hedge type attribute a child of the parent carries for the type. */
    public Attribute createHedgeAttribute(Order parent, HedgingTypeEnum type) {
        // The parent is not read; every call gives a new attribute.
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
        // Only a child order has a tooltip; a null order or one without a parent gives null.
        if (hedgeOrder == null || hedgeOrder.getParent() == null) {
            return null;
        }
        HedgingTypeEnum type = hedgeOrder.getAttributes().getHedgingType();
        // A none type, or a type without a label prefix, gives no tooltip.
        if (HedgingTypeEnum.isNone(type) || type.getLabelPrefix() == null) {
            return null;
        }
        // The prefix already ends with a space, so it is joined to the description as is.
        return type.getLabelPrefix() + hedgeOrder.getParent().getDescription();
    }
}
