package jcolumn;

import java.awt.Font;

import javax.swing.JTextField;

import jclient.Contract2;

/**
 * Shows in a quote field whether the contract's quotes are live: delayed or frozen quotes are
 * shown in italics.
 */
public final class QuoteFieldStyler {

    private QuoteFieldStyler() {
    }

    public static void apply(JTextField field, Contract2 contract) {
        // A null contract counts as live, so the field goes back to plain.
        boolean stale = contract != null && (contract.isDelayed() || contract.isFrozen());
        Font font = field.getFont();
        // deriveFont keeps family and size and only swaps the style, which also drops bold. A
        // field with no font is left alone.
        if (font != null) {
            field.setFont(font.deriveFont(stale ? Font.ITALIC : Font.PLAIN));
        }
    }
}
