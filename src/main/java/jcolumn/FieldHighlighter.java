package jcolumn;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.UIManager;

import jclient.Contract2;

/**
 * Marks a price field whose contract shows delayed or frozen market data, so the user sees that
 * the value it was filled from may be stale.
 */
public final class FieldHighlighter {
    private static final Color STALE_BACKGROUND = new Color(255, 250, 205);

    private FieldHighlighter() {
    }

    public static void highlight(JTextField field, Contract2 contract) {
        // A null contract counts as current data and is not marked.
        boolean stale = contract != null && (contract.isDelayed() || contract.isFrozen());
        // The look and feel may define no TextField.background; white is used then.
        Color normal = UIManager.getColor("TextField.background");
        field.setBackground(stale ? STALE_BACKGROUND : normal != null ? normal : Color.WHITE);
    }
}
