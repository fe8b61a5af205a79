package jutils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * The colors of the trading views: gains and losses, buy and sell, highlights and the table
 * backgrounds. An instance names a color set (ALTERNATE).
 */
public final class Colors {
    /** The alternate color set. */
    public static final Colors ALTERNATE = new Colors();

    /**
     * Also the background of credits and of the transmit button.
     */
    public static final Color POSITIVE = new Color(0, 153, 0);
    /**
     * Also the background of debits and of the cancel button.
     */
    public static final Color NEGATIVE = new Color(204, 0, 0);
    public static final Color NEUTRAL = Color.BLACK;
    /**
     * Same value as HIGHLIGHT_FOREGROUND, but a separate constant, so changing one leaves the
     * other.
     */
    public static final Color HIGHLIGHT = new Color(0, 102, 204);
    public static final Color HIGHLIGHT_FOREGROUND = new Color(0, 102, 204);
    public static final Color WARNING = new Color(230, 140, 0);
    public static final Color ALERT = new Color(255, 220, 120);
    public static final Color FOREGROUND = Color.BLACK;
    public static final Color TEXT = Color.BLACK;
    public static final Color TEXT_COLOR = Color.BLACK;
    public static final Color LABEL = new Color(80, 80, 80);
    public static final Color INACTIVE_FOREGROUND = Color.GRAY;
    public static final Color NOT_LOADED_FG = Color.GRAY;
    public static final Color DETAIL_FOREGROUND = new Color(60, 60, 60);
    public static final Color DIVIDENDS = new Color(0, 102, 153);

    public static final Color BACKGROUND = Color.WHITE;
    public static final Color DEFAULT_BACKGROUND = Color.WHITE;
    public static final Color TABLE_BACKGROUND = Color.WHITE;
    public static final Color ROW_BACKGROUND = Color.WHITE;
    public static final Color TICKET_BACKGROUND = new Color(245, 245, 245);
    public static final Color DETAIL_BACKGROUND = new Color(245, 245, 245);
    public static final Color SELECTED_BACKGROUND = new Color(184, 207, 229);
    public static final Color HOVER_BACKGROUND = new Color(225, 235, 245);
    public static final Color BUY_BACKGROUND = new Color(210, 225, 255);
    public static final Color SELL_BACKGROUND = new Color(255, 215, 215);
    public static final Color UPTICK_BACKGROUND = new Color(200, 240, 200);
    public static final Color DOWNTICK_BACKGROUND = new Color(250, 205, 205);
    public static final Color UPTICK_POSITION_BACKGROUND = new Color(220, 245, 220);
    public static final Color DOWNTICK_POSITION_BACKGROUND = new Color(250, 225, 225);
    public static final Color BLINK_BACKGROUND = new Color(255, 255, 160);
    public static final Color FROZEN_BACKGROUND = new Color(230, 230, 255);
    public static final Color OUT_OF_BOUNDS_BG = new Color(255, 235, 200);
    public static final Color MARKED_BG = new Color(255, 250, 200);
    public static final Color BOND_BACKGROUND = new Color(240, 240, 225);
    public static final Color TICKER_BACKGROUND = new Color(240, 240, 240);
    public static final Color POSITION_BACKGROUND = new Color(240, 245, 250);
    public static final Color BAR_BACKGROUND = new Color(235, 235, 235);
    public static final Color TAB_COLOR = new Color(220, 228, 240);
    public static final Color INACTIVE_BUTTON = new Color(220, 220, 220);
    public static final Color PENDING_BUTTON = new Color(255, 230, 150);
    public static final Color ACTIVE_BUTTON = new Color(170, 220, 170);
    public static final Color BUTTON_PRESSED = new Color(180, 180, 180);
    public static final Color BUTTON_HOVER = new Color(215, 225, 240);
    public static final Color WINTAB_BACKGROUND = Color.BLACK;
    public static final Color WINTAB_TEXT = Color.WHITE;
    public static final Color WINTAB_ROW = new Color(30, 30, 30);
    public static final Color WINTAB_SELECTION = new Color(60, 80, 120);

    /** Series colors of the charts, in order of use. */
    public static final Color[] PALETTE = {new Color(0, 102, 204), new Color(204, 0, 0), new Color(0, 153, 0),
            new Color(230, 140, 0), new Color(128, 0, 128), new Color(0, 153, 153)};

    /**
     * Default and smallest width of the greek columns.
     */
    public static final int greekDefaultWidth = 60;
    public static final int greekMinWidth = 30;

    /**
     * Only ALTERNATE is created, because the constructor is private.
     */
    private Colors() {
    }

    /** The color a little darker, to mark a highlighted cell. */
    public static Color highlight(Color c) {
        // Same as highlight(c, false), which darkens the color for a light background.
        return highlight(c, false);
    }

    /** On a dark background the color is made lighter instead. */
    public static Color highlight(Color c, boolean dark) {
        // A null color stays null, so an unset color can be passed.
        if (c == null) {
            return null;
        }
        // For example, (100, 10, 255) becomes (80, 0, 235). Each channel stops at 0 and alpha is
        // kept.
        return dark ? c.brighter() : new Color(Math.max(0, c.getRed() - 20), Math.max(0, c.getGreen() - 20),
                Math.max(0, c.getBlue() - 20), c.getAlpha());
    }

    public static void setPositive(Component c) {
        c.setForeground(POSITIVE);
    }

    public static void setNegative(Component c) {
        c.setForeground(NEGATIVE);
    }

    /**
     * Same as setPositive.
     */
    public static void applyPositiveColor(Component c) {
        setPositive(c);
    }

    /**
     * Same as setNegative.
     */
    public static void applyNegativeColor(Component c) {
        setNegative(c);
    }

    /** Debit: white on the sell color. */
    public static void setDebitColors(JComponent c) {
        // Made opaque, or the background would not be painted.
        c.setOpaque(true);
        c.setForeground(Color.WHITE);
        c.setBackground(NEGATIVE);
    }

    /** Credit: white on the buy color. */
    public static void setCreditColors(JComponent c) {
        c.setOpaque(true);
        c.setForeground(Color.WHITE);
        c.setBackground(POSITIVE);
    }

    public static void styleTransmitButton(AbstractButton b) {
        b.setBackground(POSITIVE);
        b.setForeground(Color.WHITE);
    }

    public static void styleCancelButton(AbstractButton b) {
        b.setBackground(NEGATIVE);
        b.setForeground(Color.WHITE);
    }
}
