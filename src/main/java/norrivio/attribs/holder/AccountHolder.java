package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTags;

/**
 * Order attribute: the account of an order.
 */
public class AccountHolder extends Attribute {
    public static final AccountHolder INSTANCE = new AccountHolder();

    public AccountHolder() {
        // Labelled with the shared ACCOUNT tag instead of a tag of its own.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", ActionTags.ACCOUNT);
    }
}
