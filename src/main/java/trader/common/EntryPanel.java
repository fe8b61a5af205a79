package trader.common;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import jclient.Contract2;

/**
 * A panel for entering orders on a window's contract; the settings listeners are told when its
 * settings change.
 */
public class EntryPanel extends JPanel {
    /**
     * Copy-on-write, so a listener may add or remove listeners while being told.
     */
    private final List<SettingsChangeListener> listeners = new CopyOnWriteArrayList<>();
    private Contract2 contract;
    private boolean minimized;

    public EntryPanel() {
        super(new BorderLayout());
    }

    public void addSettingsListener(SettingsChangeListener l) {
        listeners.add(l);
    }

    public void removeSettingsListener(SettingsChangeListener l) {
        listeners.remove(l);
    }

    /** Tells the listeners that the settings changed. */
    protected void fireSettingsChanged() {
        // Runs on the caller's thread, in order of registration.
        for (SettingsChangeListener l : listeners) {
            l.settingsChanged();
        }
    }

    public Contract2 getContract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    public boolean isMinimized() {
        return minimized;
    }

    public void setMinimized(boolean minimized) {
        this.minimized = minimized;
    }

    /** Lets go of the contract and the listeners. */
    public void release() {
        // Only listeners and contract are dropped; the minimized flag and the panel's children
        // stay.
        listeners.clear();
        contract = null;
    }
}
