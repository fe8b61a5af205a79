package trader.common.hotkey;

import jclient.Contract2;

/**
 * A component that shows the alerts of one contract; hotkeys that chart or open that contract
 * find it among the ancestors of their source.
 */
public interface AlertHandler {
    /**
     * Hotkeys that find this component among the ancestors of their source chart or open this
     * contract.
     */
    Contract2 getContract();
}
