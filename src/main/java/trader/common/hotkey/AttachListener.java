package trader.common.hotkey;

import java.util.Observable;
import java.util.Observer;

/**
 * Listens to an order that orders are attached to, and tells the handler each time it changes.
 */
class AttachListener implements Observer {
    final HotkeyHandler owner;

    AttachListener(HotkeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public void update(Observable order, Object change) {
        // Which order changed, and how, is ignored: any change calls the same handler method.
        owner.onAttachedOrdersChanged();
    }
}
