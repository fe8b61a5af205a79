package norrivio.attribs;

import jclient.Order;

import jfix.OrderUtil;

/** Turning an order to the other side (buy to sell and back) before it is transmitted. */
public final class SideReversal {

    public static final SideReversal INSTANCE = new SideReversal();

    private SideReversal() {
    }

    /** An order can be reversed while it has a buy or sell side and is not transmitted yet. */
    public boolean isApplicable(Order order) {
        // A nonzero side code wins over the plain side.
        char side = order.getSideCode() != 0 ? order.getSideCode() : order.getSide();
        // Buy must equal BUY_CODE exactly, while any side that OrderUtil counts as a sell passes.
        return !order.isTransmitted() && (side == OrderUtil.BUY_CODE || OrderUtil.isSell(side));
    }

    /**
     * Whether a side click in the ticket reverses the order instead of submitting it: a mode the
     * user turns on, which nothing in the program does, so it is off (the reverse-order hotkey asks
     * isApplicable).
     */
    public boolean isEnabled(Order order) {
        return false;
    }

    /** True when the side differs from the order's side. */
    public static boolean shouldReverse(Order order, char side) {
        return order.getSide() != side;
    }

    /** Turns the order to the other side, then runs the callback, if any. */
    public static void reverse(Order order, norrivio.Attributes attributes, Runnable callback) {
        // The callback runs after fireUpdate, so it sees the order on its new side.
        apply(order, OrderUtil.reverseSide(order.getSide()));
        if (callback != null) {
            callback.run();
        }
    }

    /** Gives the order the side. */
    public static void apply(Order order, char side) {
        // Both side fields get the same char, so isApplicable finds it whichever field it reads.
        // Listeners are told last.
        order.setSide(side);
        order.setSideCode(side);
        order.fireUpdate();
    }
}
