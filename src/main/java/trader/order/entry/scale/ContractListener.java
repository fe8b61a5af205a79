package trader.order.entry.scale;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Listens to the size fields of the legs of a scale order: when one loses the focus, the legs'
 * sizes are checked again.
 */
class ContractListener extends FocusAdapter {
    private final Runnable check;

    ContractListener(Runnable check) {
        this.check = check;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Runs on every focus loss, even when the size was not changed.
        check.run();
    }
}
