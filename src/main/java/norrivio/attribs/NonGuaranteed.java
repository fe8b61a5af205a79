package norrivio.attribs;

import feature.selector.TradingFeatures;

import jclient.Contract2;
import jclient.OrderCreator;

import norrivio.BooleanAttribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Boolean order attribute of a combo order: its legs are routed separately, so the fill of the
 * whole combo is not guaranteed.
 */
public class NonGuaranteed extends BooleanAttribute {
    public static final NonGuaranteed INSTANCE = new NonGuaranteed();

    public NonGuaranteed() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("NON_GUARANTEED"));
    }

    /** True when the creator makes a non-guaranteed order for the combo. */
    public static boolean isEnabled(Contract2 contract, OrderCreator creator) {
        // False for a null contract or a null creator. A contract that is not a combo gives false
        // even when the creator's attributes have the flag set.
        return contract != null && contract.isCombo() && creator != null && INSTANCE.isSet(creator.getAttributes());
    }
}
