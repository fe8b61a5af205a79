package trader.quotematrix;

import jclient.AppContext;

import belvalio.AbstractContent;
import belvalio.WindowConfiguration;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

/**
 * The content of a predefined watchlist (quote matrix) window: its key and title, its columns,
 * and the populator that fills it with its first tickers. The DEFAULT selection fills nothing:
 * the watchlist is ready at once with the columns it has.
 */
public class ColumnSelection extends AbstractContent implements LegSelector {

    /**
     * Has no group, so populate reports ready at once.
     */
    public static final ColumnSelection DEFAULT = new ColumnSelection();

    /**
     * Transient fields are left out when the selection is serialized. Only key, title and columns
     * are kept.
     */
    private transient WindowConfiguration window;
    private String key;
    private String title;
    private transient LegSelector group;
    private ColumnDef[] columns;
    private transient QuoteMatrixTab page;

    public ColumnSelection() {
    }

    public ColumnSelection(WindowConfiguration window, String key, String title, ColumnDef[] columns) {
        this(window, key, title, null, columns);
    }

    public ColumnSelection(WindowConfiguration window, String key, String title, LegSelector group,
            ColumnDef[] columns) {
        this.window = window;
        this.key = key;
        this.title = title;
        this.group = group;
        this.columns = columns;
    }

    public WindowConfiguration getWindow() {
        return window;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    /** True when chosen columns can be applied to this selection. */
    public boolean isApplicable() {
        return true;
    }

    public void applyColumns(ColumnDef[] columns) {
        this.columns = columns;
    }

    public ColumnDef[] getColumns() {
        return columns;
    }

    /** The ticker row of the contract in the selection's columns. */
    public jclient.TickerEntry buildRow(elrelin.Contract2 contract, jclient.AppContext context) {
        jclient.TickerEntry entry = new jclient.TickerEntry();
        entry.setConid(contract.getConid());
        entry.setExchange(contract.getExchange());
        // Only a jclient contract can be stored on the entry; any other contract gives just its id
        // and exchange.
        if (contract instanceof jclient.Contract2) {
            entry.setContract((jclient.Contract2) contract);
        }
        return entry;
    }

    /** Fills the watchlist through its populator; without one it is ready at once. */
    @Override
    public void populate(PrepopulateCallback callback) {
        // A group that is this selection itself would call populate on itself without end, so it
        // counts as none.
        if (group != null && group != this) {
            group.populate(callback);
        } else {
            callback.onPrepopulateReady();
        }
    }

    @Override
    public void attach(AppContext session, TradeWindow window) {
    }

    /** Takes the quote matrix page that shows the watchlist, whose rows it keeps when saved. */
    @Override
    public void attachPanel(TabItem tab) {
        // Any other tab clears the page, so saveState then keeps nothing.
        page = tab instanceof QuoteMatrixTab ? (QuoteMatrixTab) tab : null;
    }

    /** Keeps the rows its page shows in its columns, one column each, to be saved. */
    public void saveState() {
        if (page == null) {
            return;
        }
        QuoteMatrixContent shown = new QuoteMatrixContent();
        // The page writes what it shows into a fresh content, whose column list is read back here.
        page.setContent(shown);
        ArMetaColumnContent rows = shown.getColumnContent();
        int kept = columns == null ? 0 : columns.length;
        // With two columns and five shown, the array grows to five, and the three new slots get
        // empty ColumnDefs.
        if (kept < rows.size()) {
            columns = java.util.Arrays.copyOf(columns == null ? new ColumnDef[0] : columns, rows.size());
            for (int i = kept; i < rows.size(); i++) {
                columns[i] = new ColumnDef();
            }
        }
        for (int i = 0; i < rows.size(); i++) {
            // Rows are kept from index 0. Columns beyond the shown count keep their earlier
            // entries.
            columns[i].setEntries(rows.get(i).getEntries(), 0);
        }
    }

    /** The rows kept in the first count columns, for a page of count columns; null when none are kept. */
    public ArMetaColumnContent getRows(int count) {
        ArMetaColumnContent rows = new ArMetaColumnContent();
        boolean kept = false;
        for (int i = 0; i < count; i++) {
            MetaColumnContent column = new MetaColumnContent();
            // A missing column or null entries gives an empty column instead of failing.
            if (columns != null && i < columns.length && columns[i].getEntries() != null) {
                column.setEntries(columns[i].getEntries());
                kept |= !column.getEntries().isEmpty();
            }
            rows.add(column);
        }
        // Null only when every column is empty, so callers can tell that nothing was kept.
        return kept ? rows : null;
    }

    @Override
    public void refresh() {
    }

    /** A predefined watchlist is always worth saving. */
    @Override
    public boolean isActive() {
        return true;
    }
}
