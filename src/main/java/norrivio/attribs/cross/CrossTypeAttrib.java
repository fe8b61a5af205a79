package norrivio.attribs.cross;

import feature.selector.TradingFeatures;

import jfix.FixCrossType;

import norrivio.Attributes;
import norrivio.StringAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Text attribute of an order created as a cross: the FIX cross type (facilitation, solicitation,
 * ...) the order goes out with.
 */
public class CrossTypeAttrib extends StringAttribute {

    public CrossTypeAttrib() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.crossOrders, -1, "", new ActionTag("CROSS_TYPE"));
    }

    /** Puts the cross type into the attributes, in place of any cross type they held. */
    public static void set(Attributes attributes, FixCrossType type) {
        // Stored under the class as key and as the enum name, so get can turn it back with
        // valueOf. The type must not be null.
        attributes.put(CrossTypeAttrib.class, type.name());
    }

    /** The cross type held in the attributes, or null when none is set. */
    public static FixCrossType get(Attributes attributes) {
        // A null attribute set reads as no cross type.
        CrossTypeAttrib attrib = attributes == null ? null : (CrossTypeAttrib) attributes.get(CrossTypeAttrib.class);
        // A stored name that is no FixCrossType constant makes valueOf throw
        // IllegalArgumentException.
        return attrib == null || attrib.getString() == null ? null : FixCrossType.valueOf(attrib.getString());
    }
}
