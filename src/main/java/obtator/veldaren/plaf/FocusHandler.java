package obtator.veldaren.plaf;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * A focus effect that does nothing unless a subclass overrides it.
 */
public abstract class FocusHandler implements FocusListener {
    /**
     * Override only the needed side; the other stays a no-op.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }
}
