package feature.selector;

import java.util.List;

import ji18n.Language;

import jalrotor.marketvalue.MarketValueColumn;
import jalrotor.marketvalue.MarketValueDefaults;
import jalrotor.marketvalue.MarketValueLayout;

/**
 * The columns of a market value layout as a column selector lists them: each with its text,
 * whether it is shown, and whether it may be hidden. Changes go straight into the layout.
 */
public class ClickTraderPanel {
    private final MarketValueLayout layout;
    private final MarketValueDefaults defaults;

    public ClickTraderPanel(MarketValueLayout layout, MarketValueDefaults defaults) {
        this.layout = layout;
        this.defaults = defaults;
    }

    private List<MarketValueColumn> columns() {
        return layout.getColumns();
    }

    public int getCount() {
        // A null layout counts as zero columns; the index methods need a layout and an index from
        // 0 to getCount() - 1.
        return layout == null ? 0 : columns().size();
    }

    public int getId(int index) {
        return MarketValueColumn.getId(columns().get(index));
    }

    public String getText(int index) {
        // The text is the localized string for the column's id.
        return Language.getString(MarketValueColumn.getColumnId(columns().get(index)));
    }

    public boolean isShown(int index) {
        return columns().get(index).isVisible();
    }

    public void setShown(int index, boolean shown) {
        MarketValueColumn column = columns().get(index);
        // A required column stays visible whatever is asked: setShown(i, false) on it leaves it
        // shown.
        column.setVisible(shown || column.isRequired());
    }

    /** Columns that cannot be hidden. */
    public boolean isFixed(int index) {
        return columns().get(index).isRequired();
    }

    public MarketValueDefaults getDefaults() {
        return defaults;
    }
}
