package feature.mdbuttons;

import jclient.AccessLevelSource;
import jclient.record.IAccessLevelListener;

/**
 * Told when the market data of a contract changes whether its market data buttons are shown.
 */
public interface MdButtonsListener {

    /**
     * Called outside the registry's lock, so it may register or unregister listeners.
     */
    void onAccessLevelChanged(AccessLevelSource source, IAccessLevelListener.Action action);
}
