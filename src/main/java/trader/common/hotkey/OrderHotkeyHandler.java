package trader.common.hotkey;

import jclient.AppContext;
import jclient.Contract2;
import jclient.OrderCreator;

import belvalio.NamedDefaultKey;

import trader.order.OrderMode;
import trader.order.OrderSource;
import trader.order.TransmitMode;
import trader.order.WindowType;

/**
 * Hotkey handler of a trading tool whose orders are sent in an order mode: armed orders are
 * transmitted at once, without a confirmation.
 */
public abstract class OrderHotkeyHandler extends HotkeyHandler {
    private final OrderSource source;
    private final long toolId;

    protected OrderHotkeyHandler(AppContext context, OrderSource source, long toolId) {
        // Static because it runs inside the super call, before this object's fields are set.
        super(context, windowTypeOf(source));
        this.source = source;
        this.toolId = toolId;
    }

    private static WindowType windowTypeOf(OrderSource source) {
        // Only the FX trader source has its own window type; every other source, and null, maps to
        // BLANK.
        return source == OrderSource.FX_TRADER ? WindowType.FX_TRADER : WindowType.BLANK;
    }

    public OrderSource getSource() {
        return source;
    }

    /** The id of the trading tool the orders come from. */
    public long getToolId() {
        return toolId;
    }

    /** The mode the orders of this tool are sent in; the given mode by default. */
    protected OrderMode attachToOrigin(OrderMode origin) {
        // Subclasses override this to put the tool's own mode in; null is allowed and means no
        // automatic transmit.
        return origin;
    }

    /** Sends the order of the creator for the contract, in the tool's mode. */
    public void submitCreatorWithKey(OrderCreator creator, NamedDefaultKey key, Contract2 contract, OrderMode mode) {
        OrderMode actual = attachToOrigin(mode);
        // With a null or unarmed mode the creator keeps its own transmit and confirmation
        // settings.
        if (actual != null && actual.isArmed()) {
            creator.setTransmit(true);
            creator.setShowConfirmation(false);
        }
        applyDefaults(creator);
        applyOrderDefault(creator, key);
        // Hands over to the inherited overload that takes the contract first; the key is used here
        // only for the order defaults.
        submitCreatorWithKey(contract, creator, getActivePage(), TransmitMode.DEFAULT);
    }
}
