package feature.calendars.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.UIManager;

import jclient.Contract2;

import veldaren.wintab.WintabColorSchemaStyle;

import trader.common.tag.TagComponent;

/** The look of the calendars: their background, which option parts show, and the colour schemes. */
public final class CalendarUi {
    private static final Color BLACK_BACKGROUND = Color.BLACK;
    private static final Color BLACK_FOREGROUND = Color.WHITE;

    private CalendarUi() {
    }

    /** The background of the calendar options. */
    public static Color theme() {
        // The look and feel may have no such key; white stands in then.
        Color c = UIManager.getColor("Panel.background");
        return c == null ? Color.WHITE : c;
    }

    /** The option parts every calendar shows: the client filters, the third filter and the header. */
    public static CalendarTheme calendarTheme() {
        // A new theme each call, so changing the colour scheme of one touches no other.
        return new CalendarTheme(true, true, true);
    }

    public static Color backgroundOf(WintabColorSchemaStyle scope) {
        // Only IBIS_BLACK gets black; any other scheme, null included, uses the panel background.
        return scope == WintabColorSchemaStyle.IBIS_BLACK ? BLACK_BACKGROUND : theme();
    }

    public static Color foregroundOf(WintabColorSchemaStyle scope) {
        // Read before the check, but used only for schemes other than IBIS_BLACK; black when the
        // look and feel has none.
        Color c = UIManager.getColor("Label.foreground");
        return scope == WintabColorSchemaStyle.IBIS_BLACK ? BLACK_FOREGROUND : (c == null ? Color.BLACK : c);
    }

    /** Draws the tag in the colours of the scheme. */
    public static void bindTag(TagComponent tag, WintabColorSchemaStyle scope) {
        // Only the foreground is set; the tag keeps its own background.
        tag.setForeground(foregroundOf(scope));
    }

    /** Draws the panel in the background of the scheme. */
    public static void bindPanel(JPanel panel, WintabColorSchemaStyle scope) {
        panel.setBackground(backgroundOf(scope));
    }

    /** The font of the calendar cells: the table font of the look and feel. */
    public static Font getCellFont() {
        Font f = UIManager.getFont("Table.font");
        // Plain 12 pt Dialog when the look and feel gives no table font.
        return f != null ? f : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    /** The font of the calendar values; the cell font. */
    public static Font getFont() {
        return getCellFont();
    }

    /** Draws a cell in the colours of the black scheme; other schemes keep the table's colours. */
    public static void applyStyle(Component c, WintabColorSchemaStyle scope) {
        // Other schemes set nothing, so the component keeps whatever colours it already had.
        if (scope == WintabColorSchemaStyle.IBIS_BLACK) {
            c.setForeground(foregroundOf(scope));
            c.setBackground(backgroundOf(scope));
        }
    }

    /** The tooltip of a contract's symbol: its description. */
    public static String getContractTooltip(Contract2 contract) {
        // A null contract gives no tooltip.
        return contract == null ? null : contract.getDescription();
    }
}
