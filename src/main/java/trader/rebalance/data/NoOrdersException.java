package trader.rebalance.data;

import java.awt.Component;

import trader.common.TraderException;

/** No order was needed for a rebalance row: the gap to its target is too small to trade. */
public class NoOrdersException extends TraderException {

    public NoOrdersException(Object row, Component owner) {
        // The row goes into the message by its string form; a null row reads "null".
        super("No orders were created for " + row, owner);
    }
}
