package trader.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import jclient.Contract2;

/**
 * A footer showing values of a window's contract; the value listeners are told when a shown value
 * changes.
 */
public class InfoPanel extends JPanel {
    /**
     * Copy-on-write, so a listener may remove itself while being told.
     */
    private final List<ValueListener> listeners = new CopyOnWriteArrayList<>();
    private Contract2 contract;
    private boolean minimized;

    public InfoPanel() {
        super(new BorderLayout());
    }

    public void addValueListener(ValueListener l) {
        listeners.add(l);
    }

    public void removeValueListener(ValueListener l) {
        listeners.remove(l);
    }

    /** Tells the listeners that a shown value changed. */
    protected void fireValueChanged(Object value) {
        for (ValueListener l : listeners) {
            l.valueChanged(value);
        }
    }

    public Contract2 getContract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    /**
     * Only the panel itself is colored, unlike HeaderPanel, which colors its children too.
     */
    public void setBackgroundColor(Color color) {
        setBackground(color);
    }

    public boolean isMinimized() {
        return minimized;
    }

    /** A minimized footer is hidden with its window. */
    public void setMinimized(boolean minimized) {
        // Only stores the flag. Nothing is hidden or laid out here.
        this.minimized = minimized;
    }

    /** Lets go of the contract and the listeners; the footer is not used afterwards. */
    public void destroy() {
        // Afterwards getContract returns null and fireValueChanged tells no one.
        listeners.clear();
        contract = null;
    }
}
