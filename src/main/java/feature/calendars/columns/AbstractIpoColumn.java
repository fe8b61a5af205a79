package feature.calendars.columns;

import java.awt.Component;

import feature.calendars.content.data.CalendarDetails;
import feature.calendars.content.data.IpoInfo;
import feature.calendars.content.data.SymbolAddPanel;
import feature.calendars.ui.CalendarEntry;
import feature.calendars.ui.CalendarTable2;

import jcolumn.MultiTextRenderer;

/**
 * Base of the columns of the offerings calendar: they show a value of the offering details of an
 * entry and nothing for entries without them.
 */
public abstract class AbstractIpoColumn extends AbstractCalendarColumn {

    /** The renderer of columns whose cells show several pieces of text with icons. */
    protected final MultiTextRenderer cellContentRenderer = new MultiTextRenderer();

    protected AbstractIpoColumn() {
        // Defaults: wide, auto-hidden, left-aligned.
        this(WIDE_WIDTH, true, ALIGN_LEFT);
    }

    protected AbstractIpoColumn(int width, boolean autoHide, int alignment) {
        super(width, autoHide, alignment);
    }

    /** The text of the offering; none unless the column shows a value of it. */
    public String getValueText(SymbolAddPanel offering) {
        return null;
    }

    /** The text of an IPO; the text of it as an offering unless the column reads the IPO itself. */
    public String getValueText(IpoInfo ipo) {
        // The cast picks the offering overload; without it this method would call itself. A null
        // IPO is passed on as a null offering.
        return getValueText((SymbolAddPanel) ipo);
    }

    @Override
    public String getCellText(CalendarEntry entry) {
        CalendarDetails details = entry == null ? null : entry.getDetails();
        // Details without offering info pass null to the IPO overload, so subclasses must accept
        // null.
        return details == null ? null : getValueText(details.getIpoInfo());
    }

    @Override
    public void renderCell(CalendarTable2 table, CalendarEntry entry, Component component, boolean isSelected,
            boolean hasFocus) {
        // The base renders first, so the adjustments made in configureRenderer are not
        // overwritten.
        super.renderCell(table, entry, component, isSelected, hasFocus);
        configureRenderer(table, entry, component, isSelected, hasFocus);
    }

    /** Adjusts the rendered cell of the entry; nothing by default. */
    public void configureRenderer(CalendarTable2 table, CalendarEntry entry, Component component, boolean isSelected,
            boolean cellHasFocus) {
    }
}
