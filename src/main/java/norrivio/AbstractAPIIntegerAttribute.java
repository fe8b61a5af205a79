package norrivio;

import feature.selector.FeatureKey;

import jclient.Contract2;
import jclient.OrderCreator;

import ixnorel.OrderValidationException;

import trader.common.tag.ActionTag;

/**
 * Base of the whole-number attributes that orders sent through the API may carry.
 */
public abstract class AbstractAPIIntegerAttribute extends IntegerAttribute implements ApiAttribute {

    /**
     * Every value goes unchanged to IntegerAttribute; this class adds no state, only the empty API
     * check below.
     */
    protected AbstractAPIIntegerAttribute(int index, String category, FeatureKey feature, int columnId,
            boolean perContract, String manualPage, ActionTag labelTag) {
        super(index, category, feature, columnId, perContract, manualPage, labelTag);
    }

    /** The checks every such attribute shares: none; subclasses add their own. */
    @Override
    public void validate(Contract2 contract, OrderCreator creator) throws OrderValidationException {
    }
}
