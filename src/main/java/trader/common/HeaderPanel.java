package trader.common;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * The header of a panel, showing one instrument. While active, a new instrument is passed on to
 * the listeners.
 */
public class HeaderPanel extends JPanel {
    /**
     * Copy-on-write, so a listener may add or remove listeners while being told without breaking
     * the loop.
     */
    private final List<HeaderListener> listeners = new CopyOnWriteArrayList<>();
    private Instrument2 instrument = Instrument2.NONE;
    /**
     * Starts active, so listeners hear the first setInstrument.
     */
    private boolean active = true;

    public HeaderPanel() {
        super(new BorderLayout());
    }

    public void addHeaderListener(HeaderListener l) {
        listeners.add(l);
    }

    public void removeHeaderListener(HeaderListener l) {
        listeners.remove(l);
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /** Shows the instrument; the listeners are told while the header is active. */
    public void setInstrument(Instrument2 instrument) {
        // Stored even while inactive. Turning active again does not replay it to the listeners.
        this.instrument = instrument;
        if (active) {
            for (HeaderListener l : listeners) {
                l.instrumentChanged(instrument);
            }
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Colors the header and what it holds. */
    public void setBackgroundColor(java.awt.Color color) {
        setBackground(color);
        // Only direct children are recolored, not deeper descendants.
        for (java.awt.Component c : getComponents()) {
            c.setBackground(color);
        }
    }

    /** Shows no instrument again. */
    public void reset() {
        // Goes through setInstrument, so active listeners are told about NONE too.
        setInstrument(Instrument2.NONE);
    }
}
