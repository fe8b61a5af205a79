/*
 * Builds, once per class load, a registry of summary columns. Each tag in a group, joined with a
 * segment suffix ('-S', '-C', '-F' or none), gets a numeric id, one SummaryColumn in ALL_COLUMNS,
 * and a list of the composite groups containing it. An instance is the ordered column list of one
 * table, built from keys or from a stored Layout delivered to update. Every column is matched to
 * the registry by resolveColumnId before it is kept. Layout changes are forwarded to a FieldValue
 * listener, and normalize keeps the drill-down column at index 0.
 */
package jalrotor.summary;

import feature.configure.panels.custom.monitored_panels.ColumnLayoutPanel;
import feature.configure.panels.custom.monitored_panels.IdGenerator;

import jalrotor.ManagedAccount;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;

import jclient.AppContext;

import jcolumn.Column;
import jcolumn.ColumnContext;
import jcolumn.ColumnContextList;
import jcolumn.ColumnGroup;
import jcolumn.Columns;
import jcolumn.Layout;

import jtable.row.JtsTableLayout;

import jutils.StringUtils;

public class SummaryLayout extends JtsTableLayout implements Observer {
    /**
     * The name update compares incoming Layout objects against, and the one getLayoutName reports.
     */
    private static final String LAYOUT_ID = "SUMMARY_LAYOUT";
    static final String DRILL_DOWN_KEY = "Drill_Down";
    static final String ACCOUNT_KEY = "Account";

    private static final String SECURITIES_BALANCES_KEY = "Securities_Balances";
    private static final String CURRENT_SECURITIES_MARGIN_KEY = "Current_Securities_Margin";
    private static final String OVERNIGHT_SECURITIES_MARGIN_KEY = "Overnight_Securities_Margin";
    private static final String COMMODITIES_BALANCES_KEY = "Commodities_Balances";
    private static final String CURRENT_COMMODITIES_MARGIN_KEY = "Current_Commodities_Margin";
    private static final String OVERNIGHT_COMMODITIES_MARGIN_KEY = "Overnight_Commodities_Margin";
    private static final String TOTAL_BALANCES_KEY = "Total_Balances";
    private static final String CURRENT_TOTAL_MARGIN_KEY = "Current_Total_Margin";
    private static final String OVERNIGHT_TOTAL_MARGIN_KEY = "Overnight_Total_Margin";

    private static final String[] DRILL_DOWN_ACCOUNT_KEYS = new String[] { DRILL_DOWN_KEY, ACCOUNT_KEY };

    /**
     * AvailableFunds appears in both BALANCE_TAGS and MARGIN_TAGS, so for example
     * 'AvailableFunds-S' is registered once and its context list gets both group contexts.
     */
    private static final String[] BALANCE_TAGS = new String[] {
            "NetLiquidation",
            "EquityWithLoanValue",
            "PreviousDayEquityWithLoanValue",
            "RegTMargin",
            "RegTEquity",
            "SMA",
            "BuyingPower",
            "GrossPositionValue",
            "TotalCashValue",
            "SettledCash",
            "AccruedCash",
            "AvailableFunds",
            "Leverage",
    };

    private static final String[] MARGIN_TAGS = new String[] {
            "InitMarginReq",
            "MaintMarginReq",
            "AvailableFunds",
            "ExcessLiquidity",
    };

    private static final String[] FULL_MARGIN_TAGS = new String[] {
            "FullInitMarginReq",
            "FullMaintMarginReq",
            "FullAvailableFunds",
            "FullExcessLiquidity",
    };

    /**
     * Columns used by createDefault: drill-down, account, net liquidation for the -S and -C
     * segments and the total, and total buying power.
     */
    private static final String[] DEFAULT_TAGS = new String[] {
            DRILL_DOWN_KEY,
            ACCOUNT_KEY,
            "NetLiquidation-S",
            "NetLiquidation-C",
            "NetLiquidation",
            "BuyingPower",
    };

    /**
     * Lookup tables shared by all instances (id to suffixed key, key to id, id to
     * ColumnContextList); only the static block fills them.
     */
    private static final Hashtable ID_TO_KEY = new Hashtable();
    private static final Hashtable KEY_TO_ID = new Hashtable();
    private static final Hashtable ID_TO_COLUMN = new Hashtable();

    /**
     * Upper bound passed to the column id generator.
     */
    private static final int MAX_COLUMN_ID = 32767;

    public static final Columns ALL_COLUMNS = new Columns();


    static {
        int COL_COUNT = ManagedAccount.ACCOUNT_TAGS.length +
                ManagedAccount.BALANCE_TAGS.length + ManagedAccount.MARGIN_TAGS.length
                + ManagedAccount.FULL_MARGIN_TAGS.length;

        // Separate generators for column ids, for the sort priorities of the ALL_COLUMNS wrappers,
        // and (created with 1000) for ColumnGroup ids.
        IdGenerator colIdAssigner = new IdGenerator(MAX_COLUMN_ID);
        IdGenerator sortPriorityAssigner = new IdGenerator();

        IdGenerator compIdAssigner = new IdGenerator(1000) ;

        // Groups are added in this order, so ids and sort priorities follow it; drill-down is the
        // first column and so the first ALL_COLUMNS entry, which setDrillDownVisible relies on.
        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                ACCOUNT_KEY), DRILL_DOWN_ACCOUNT_KEYS, "",
                colIdAssigner, sortPriorityAssigner);

        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                SECURITIES_BALANCES_KEY), BALANCE_TAGS, "-S",
                colIdAssigner, sortPriorityAssigner);
        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                CURRENT_SECURITIES_MARGIN_KEY), MARGIN_TAGS, "-S",
                colIdAssigner, sortPriorityAssigner);
        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                OVERNIGHT_SECURITIES_MARGIN_KEY), FULL_MARGIN_TAGS, "-S",
                colIdAssigner, sortPriorityAssigner);

        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                COMMODITIES_BALANCES_KEY), BALANCE_TAGS, "-C",
                colIdAssigner, sortPriorityAssigner);
        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                CURRENT_COMMODITIES_MARGIN_KEY), MARGIN_TAGS, "-C",
                colIdAssigner, sortPriorityAssigner);
        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                OVERNIGHT_COMMODITIES_MARGIN_KEY), FULL_MARGIN_TAGS, "-C",
                colIdAssigner, sortPriorityAssigner);

        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                COMMODITIES_BALANCES_KEY), BALANCE_TAGS, "-F",
                colIdAssigner, sortPriorityAssigner);
        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                CURRENT_COMMODITIES_MARGIN_KEY), MARGIN_TAGS, "-F",
                colIdAssigner, sortPriorityAssigner);
        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                OVERNIGHT_COMMODITIES_MARGIN_KEY), FULL_MARGIN_TAGS, "-F",
                colIdAssigner, sortPriorityAssigner);

        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                TOTAL_BALANCES_KEY), BALANCE_TAGS, "",
                colIdAssigner, sortPriorityAssigner);
        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                CURRENT_TOTAL_MARGIN_KEY), MARGIN_TAGS, "",
                colIdAssigner, sortPriorityAssigner);
        addColumnGroup(new ColumnGroup(compIdAssigner.next(),
                OVERNIGHT_TOTAL_MARGIN_KEY), FULL_MARGIN_TAGS, "",
                colIdAssigner, sortPriorityAssigner);
    }

    /**
     * For example, BALANCE_TAGS with '-C' yields keys like 'SMA-C'. A key that is already
     * registered only adds compContext to its existing list. A new key gets the next id, entries
     * in all three tables, and a SummaryColumn whose sortInfo is that same list object, so
     * contexts added later by other groups reach the column too.
     */
    private static final void addColumnGroup(ColumnContext compContext,
            String[] group, String suffix,
            IdGenerator colIdAssigner,
            IdGenerator sortPriorityAssigner) {
        for (int i = 0; i < group.length; i++) {
            String key = group[i] + suffix;

            if (KEY_TO_ID.containsKey(key)) {
                Integer id = (Integer)KEY_TO_ID.get(key);

                //This column occurs in more than one composite
                ColumnContextList info = (ColumnContextList)ID_TO_COLUMN.get(id);

                info.add(compContext);

                continue;
            }

            Integer id = new Integer(colIdAssigner.next());

            ID_TO_KEY.put(id, key);
            KEY_TO_ID.put(key, id);

            //Initialize the column
            ColumnContextList info = new ColumnContextList();

            ID_TO_COLUMN.put(id, info);

            SummaryColumn column = new SummaryColumn(key);

            column.setColId(id.intValue());
            column.setSortInfo(info);

            column.getSortInfo().add(compContext);

            // The wrapper carries the next sort priority; repeated keys return before this point,
            // so each key appears once in ALL_COLUMNS.
            ALL_COLUMNS.add(
                    new ColumnLayoutPanel.ColumnWrapper(column,
                            sortPriorityAssigner.next()));
        }
    }

    /**
     * Notified by update and changed; stays null until setListener.
     */
    private FieldValue m_listener;

    public String getLayoutName() {
        return LAYOUT_ID;
    }

    public void setListener(FieldValue listener) {
        m_listener = listener;
    }

    public SummaryLayout() {
    }

    /**
     * In mode 0, each key with a registered id becomes a column and any other key is dropped after
     * resolveColumnId's warning; in other modes the loop stops before adding anything.
     */
    public SummaryLayout(String[] keys) {
        int mode = Settings2.mode;

        for (int i = 0; i < keys.length; i++) {
            SummaryColumn col = new SummaryColumn(keys[i]);

            if (mode != 0) break;

            if (resolveColumnId(col))
                add(col);
        }
    }

    /**
     * Returns the keys in column order, adding '$LEDGER' in mode 0 when the app context reports a
     * ledger; outside mode 0 at most the first key is returned.
     */
    public ArrayList getColumnKeys() {
        int mode = Settings2.mode;

        ArrayList result = new ArrayList();
        int size = size();

        for (int i = 0; i < size; i++) {
            result.add(((SummaryColumn) get(i)).getKey());

            if (mode != 0) return result;
        }

        boolean hasLedger = AppContext.getInstance().hasLedger();

        if ((mode == 0) && hasLedger) {
            result.add( "$LEDGER");
        }

        return result;
    }


    /** Checks the layout after loading: the columns are normalized. */
    public void validate() {
        normalize();
    }

    /**
     * In mode 0, a non-empty layout whose first column is not drill-down gets one inserted at
     * index 0, while an empty layout stays empty. Each column is then re-resolved and removed if
     * its key has no id; this also turns LookAhead keys into their Full equivalents.
     */
    public void normalize() {
        int mode = Settings2.mode;

        if (mode == 0 && (size() > 0) &&
                !((SummaryColumn) get(0)).isDrillDown())
            add(0, new SummaryColumn(DRILL_DOWN_KEY));

        Iterator iterator = iterator();

        while (iterator.hasNext()) {
            SummaryColumn summaryColumn = (SummaryColumn) iterator.next();

            if (! resolveColumnId(summaryColumn)) {
                iterator.remove();

                if (mode != 0) break;
            }
        }
    }

    /**
     * Ignores layouts with any other name. In mode 0 it rebuilds the list from the layout's colIds
     * with fresh columns from columnForId, logs and skips unknown ids, then notifies the listener
     * if one is set.
     */
    public void update(Observable observable, Object object) {
        int mode = Settings2.mode;

        Layout layout = (Layout) object;

        if (!LAYOUT_ID.equals(layout.getName())) return;

        Columns columns = layout.getColumns();

        clear();

        for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
            Column column = (Column) iterator.next();
            SummaryColumn summaryColumn = columnForId(column.getColId());

            if (mode != 0) return;

            if (summaryColumn != null) {
                add(summaryColumn);
            } else {
                StringUtils.logError("Error: Key not found for ColId=" + column.getColId());
            }
        }

        if ((mode == 0) && (m_listener == null)) return;

        m_listener.onLayoutChanged();
    }

    /**
     * The hidden drill-down column and its ALL_COLUMNS wrapper, saved so showing it again can put
     * both back at index 0.
     */
    private SummaryColumn m_drillDownCol;
    private ColumnLayoutPanel.ColumnWrapper m_drillDownColWrapper;

    /**
     * Needs a column at index 0. Hiding removes index 0 from this layout and from the static
     * ALL_COLUMNS, which every layout shares, only when it is the drill-down column. Showing
     * re-inserts the saved pair only when index 0 is not drill-down.
     */
    public void setDrillDownVisible(boolean visible) {
        SummaryColumn s = (SummaryColumn) getColumnAt(0);

        if (Settings2.mode != 0) return;

        if (s.isDrillDown()) {
            if (!visible) {
                m_drillDownCol = s;
                m_drillDownColWrapper = (ColumnLayoutPanel.ColumnWrapper) ALL_COLUMNS.remove(0);
                remove( 0 );
            }

            return;
        }

        if (!visible) return;

        add(0, m_drillDownCol);
        ALL_COLUMNS.add(0, m_drillDownColWrapper);
    }

    /**
     * Returns a new, already resolved column for a registered id, or null for an unknown one.
     */
    private SummaryColumn columnForId(int colId) {
        String key = (String)ID_TO_KEY.get(new Integer(colId));
        SummaryColumn summaryColumn = null;

        if (key != null) {
            summaryColumn = new SummaryColumn(key);
            resolveColumnId(summaryColumn);
        }

        return summaryColumn;
    }

    /**
     * Copies the registry id and the shared context list into the column and refreshes it. In mode
     * 0, a missing key starting with 'LookAhead' is retried with 'Full' in its place, e.g.
     * 'LookAheadInitMarginReq-S' becomes 'FullInitMarginReq-S', and the column takes that key.
     * Warns and returns false when no id is found.
     */
    private boolean resolveColumnId(SummaryColumn col) {
        boolean arg = false;
        int mode =  Settings2.mode;

        Integer id = (Integer)KEY_TO_ID.get(col.getKey());

        // fall back from a LookAhead key to the matching Full key
        if ((mode == 0) && (id == null)) {
            String cn = col.getKey();

            if ((cn != null) && cn.startsWith("LookAhead")) {
                cn = "Full" + col.getKey().substring("LookAhead".length());

                id = (Integer)KEY_TO_ID.get(cn);

                if (id != null)
                    col.setKey(cn);
            }
        }

        if (id != null) {
            col.setColId(id.intValue());
            col.setSortInfo((ColumnContextList)ID_TO_COLUMN.get(id));
            col.refresh();
            arg = true;

            if (mode == 0) return arg;
        }

        StringUtils.warn("Column tag=" + col.getKey() + " has no ColId assigned");

        return arg;
    }

    /**
     * Runs the inherited change handling first, then forwards to the listener when one is set.
     */
    @Override
    public void changed() {
        super.changed();
        if ((Settings2.mode == 0) && (m_listener == null))
            return;

        m_listener.onLayoutChanged();
    }

    /**
     * Every DEFAULT_TAGS key is registered by the static block, so all six columns resolve.
     */
    public static SummaryLayout createDefault() {
        return new SummaryLayout(DEFAULT_TAGS);
    }


    public String getPackageName() {
        return getClass().getPackage().getName();
    }

}
