package lannovio;

import java.util.Observable;
import java.util.Observer;

/**
 * Lays a deep book window out again when its book config changes.
 */
class AttributeWriter implements Observer {

    final DeepBookFrame frame;

    AttributeWriter(DeepBookFrame frame) {
        this.frame = frame;
    }

    public void update(Observable o, Object arg) {
        // Any notification lays out the whole window; the argument is not looked at.
        frame.refreshLayout();
    }
}
