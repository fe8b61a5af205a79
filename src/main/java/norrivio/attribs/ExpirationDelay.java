package norrivio.attribs;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the delay after which an unfilled order expires.
 */
public class ExpirationDelay extends Attribute {
    /**
     * Declares no value or isEmpty of its own, unlike the other plain Attribute subclasses here.
     */
    public static final ExpirationDelay INSTANCE = new ExpirationDelay();

    public ExpirationDelay() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", new ActionTag("EXPIRATION_DELAY"));
    }
}
