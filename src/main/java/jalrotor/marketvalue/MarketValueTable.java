package jalrotor.marketvalue;

import javax.swing.JTable;

import jalrotor.PortfolioType;

import belvalio.IContentProvider;

/**
 * The table of cash and asset values per currency and account; its columns follow the layout
 * kept in the settings under the given key.
 */
public class MarketValueTable extends JTable {
    private final IContentProvider contentProvider;
    private final MarketValueModel model;
    private final MarketValueLayout layout;
    private final String settingsKey;
    private final PortfolioType portfolioType;

    public MarketValueTable(IContentProvider contentProvider, MarketValueModel model, MarketValueLayout layout, String settingsKey, PortfolioType portfolioType) {
        super(model);
        this.contentProvider = contentProvider;
        this.model = model;
        this.layout = layout;
        this.settingsKey = settingsKey;
        this.portfolioType = portfolioType;
        // Every apply or fireChanged on the layout rebuilds this table's columns.
        layout.addChangeListener(new Runnable() {
            public void run() {
                applySettings();
            }
        });
    }

    /** The key a row is found by: its currency and its account. */
    public static String genRowValueKey(String currency, Object account) {
        return currency + "/" + account;
    }

    public MarketValueModel getPortfolioTableModel() {
        return model;
    }

    public Object getModelSource() {
        return model;
    }

    public MarketValueLayout getTableLayout() {
        return layout;
    }

    public String getSettingsKey() {
        return settingsKey;
    }

    public PortfolioType getPortfolioType() {
        return portfolioType;
    }

    public IContentProvider getContentProvider() {
        return contentProvider;
    }

    /** Builds the rows again from the next positions. */
    public void reset() {
        model.reload();
    }

    /** Remembers the layout as it is now, so that it is saved with the settings. */
    public void scrapeSettings() {
        // This also forces required columns to be shown before taking the snapshot that restore
        // returns to.
        layout.normalize();
    }

    /** Shows the columns of the layout again. */
    public void applySettings() {
        // With JTable's default of creating columns from the model, the columns are rebuilt, so
        // widths set before are lost.
        model.fireTableStructureChanged();
    }

    /** Sizes the columns to fit their headers. */
    public void optimizeSize() {
        for (int i = 0; i < getColumnCount(); i++) {
            String name = getColumnName(i);
            // Header text width plus 16 pixels; for example, a 60-pixel name gets 76. A null name
            // counts as empty.
            int width = getFontMetrics(getFont()).stringWidth(name == null ? "" : name) + 16;
            getColumnModel().getColumn(i).setPreferredWidth(width);
        }
    }
}
