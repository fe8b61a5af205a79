package norrivio.attribs.blotter;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.LongAttribute;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

/**
 * Holds the registry id of the blotter order a cross order is built against (its cross
 * container). It is kept with the order only and not sent.
 */
public class OmsCrossContainerId extends LongAttribute {

    /** The attribute as the cross order dialog clears it: its class is the key. */
    public static final OmsCrossContainerId ATTRIBUTE = new OmsCrossContainerId();

    public OmsCrossContainerId() {
        // Unlike most attributes here, it has index 6407 and no label (ActionTags.NONE), and it
        // belongs to the blotter feature.
        super(6407, OrderConstants.DEFAULT, TradingFeatures.blotter, -1, "", ActionTags.NONE);
    }

    /**
     * Supported on any order, whatever the attributes or context.
     */
    @Override
    public boolean isSupported(Order order, Attributes attributes, ExecutionContext c) {
        return true;
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    /**
     * Appends nothing, so the id stays out of the order's text.
     */
    @Override
    public void appendTo(Order order, StringBuffer buf) {
    }
}
