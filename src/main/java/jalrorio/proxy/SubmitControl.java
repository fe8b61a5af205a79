package jalrorio.proxy;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Whether a combo may be submitted: ready once the legs are chosen. The components put under it
 * (a submit button) are enabled only while it is ready.
 */
public class SubmitControl {
    private final List<JComponent> controls = new ArrayList<JComponent>();
    private boolean ready;

    public synchronized void add(JComponent control) {
        controls.add(control);
        // A control added late takes the current state at once, so it is never enabled before the
        // legs are chosen.
        control.setEnabled(ready);
    }

    public synchronized boolean isReady() {
        return ready;
    }

    public synchronized void setReady(boolean ready) {
        this.ready = ready;
        // Every control is set each time, even when the flag did not change.
        for (JComponent control : controls) {
            control.setEnabled(ready);
        }
    }
}
