package trader.common.hotkey;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jclient.Contract2;
import jclient.OrderCreator;
import trader.order.SubmitMode;

/**
 * A hotkey being handled: the session and account it acts for, and the steps a hotkey action
 * hands its result to.
 */
public interface HotkeyEvent {
    /**
     * The session the hotkey runs in.
     */
    AppContext getApp();

    /**
     * The account the hotkey's orders are placed for.
     */
    AccountSpec getAccountSpec();

    /** Hands the selected contract to the hotkey's action. */
    void processContract(Contract2 contract);

    /** Creates and submits the order that the creator describes for the contract. */
    void submitOrder(OrderCreator creator, Contract2 contract, SubmitMode mode);
}
