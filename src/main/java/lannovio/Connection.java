package lannovio;

import jclient.Contract2;
import trader.common.ValueListener;

/**
 * Hears the footer of a deep book window: a contract chosen there is shown in the window.
 */
class Connection implements ValueListener {

    final DeepBookFrame frame;

    Connection(DeepBookFrame frame) {
        this.frame = frame;
    }

    @Override
    public void valueChanged(Object value) {
        // Values that are not a Contract2, null included, change nothing.
        if (value instanceof Contract2) {
            DeepBookFrame.contextOf(frame).selectContract((Contract2) value);
        }
    }
}
