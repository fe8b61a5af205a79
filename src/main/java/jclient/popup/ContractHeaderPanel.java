package jclient.popup;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;

import pelbetec.HotkeyMgr;

import veldaren.ThemedPopupMenu;

/**
 * The head of a chart's context menu: the description of the contract the chart shows.
 */
public class ContractHeaderPanel extends JPanel {
    private final JLabel label = new JLabel();
    private Contract2 contract;

    /** A header for the menu that owns it, whose actions the hotkey manager binds. */
    public ContractHeaderPanel(HotkeyMgr hotkeyMgr, Object owner) {
        super(new BorderLayout());
        setOpaque(false);
        add(label, BorderLayout.CENTER);
    }

    public void setThemeKey(String key) {
        // Set on both the panel and the label, so both take the themed look.
        putClientProperty(ThemedPopupMenu.THEME_KEY, key);
        label.putClientProperty(ThemedPopupMenu.THEME_KEY, key);
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
        refresh();
    }

    /** Shows the current contract's description again. */
    public void refresh() {
        // No contract shows empty text.
        label.setText(contract == null ? "" : contract.getDescription());
        // The text changes the label's size, so the menu is laid out again.
        revalidate();
        repaint();
    }

    /** Takes the font of the panel for its text. */
    public void applyFont() {
        // The label does not follow the panel's font by itself; call this after the panel's font
        // is set.
        label.setFont(getFont());
        revalidate();
    }
}
