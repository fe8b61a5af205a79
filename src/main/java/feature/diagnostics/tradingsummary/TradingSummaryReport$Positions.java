/*
 * Describes the positions table as eight text columns per PositionEntry. getRows casts the parent
 * to AccountPositions and returns its positions list, getValue maps a column index to text, and
 * compare orders positions by contract key string. It declares exactly one child node, Trades, so
 * NodeTableModel nests each position's executions directly under it without a group node.
 */
package feature.diagnostics.tradingsummary;

import java.util.Collection;
import java.util.List;

import jclient.Contract2;

import talrenex.AccountPositions;
import talrenex.PositionEntry;

import jutils.StringUtils;

class TradingSummaryReport$Positions
implements TableRendererHelper$INode {
    private TradingSummaryReport$Positions() {
    }

    @Override
    public String[] getColumnNames() {
        // The column order must match the case numbers in columnText; changing one requires
        // changing the other.
        return new String[]{"accountSpec", "conid", "ec", "getPosition", "openingPosition", "todaysPosition", "class", "Executions"};
    }

    @Override
    public TableRendererHelper$INode[] getChildNodes() {
        // A new array is built on each call; NodeTableModel reads it once, in its constructor.
        TableRendererHelper$INode[] children = new TableRendererHelper$INode[]{new TradingSummaryReport$Trades(null)};
        return children;
    }

    public List positionRows(AccountPositions ap) {
        return ap.positions();
    }

    /**
     * Any index outside 0 to 7 returns an empty string.
     */
    public String columnText(PositionEntry pos, int n) {
        switch (n) {
            case 0: {
                return "" + pos.accountSpec();
            }
            case 1: {
                return "" + pos.conid();
            }
            case 2: {
                return TradingSummaryReport$Positions.contractKey(pos);
            }
            case 3: {
                return "" + pos.getPosition();
            }
            case 4: {
                return "" + pos.openingPosition();
            }
            case 5: {
                return "" + pos.todaysPosition();
            }
            case 6: {
                return pos.getClass().getSimpleName();
            }
            case 7: {
                return "" + pos.executions().size();
            }
        }
        return "";
    }

    /**
     * With sharedFlag clear, a position with no contract yields an empty key. With the flag set,
     * the null check is skipped and toKeyString is called directly.
     */
    private static String contractKey(PositionEntry pos) {
        Contract2 c = pos.contract();
        if (!SummaryTreeView.sharedFlag) {
            if (c == null) {
                return "";
            }
            c = pos.contract();
        }
        return c.toKeyString();
    }

    /**
     * Both keys go through contractKey, so sorting follows the same flag rules as column 2.
     */
    public int compareRows(PositionEntry p1, PositionEntry p2) {
        return StringUtils.compare(TradingSummaryReport$Positions.contractKey(p1), TradingSummaryReport$Positions.contractKey(p2));
    }

    @Override
    public Collection getRows(Object parent) {
        return this.positionRows((AccountPositions)parent);
    }

    @Override
    public Object getValue(Object row, int column) {
        return this.columnText((PositionEntry)row, column);
    }

    @Override
    public int compare(Object element1, Object element2) {
        return this.compareRows((PositionEntry)element1, (PositionEntry)element2);
    }

    /**
     * The TickFlags argument is ignored; this constructor only delegates to the private one.
     */
    TradingSummaryReport$Positions(TickFlags tickFlags) {
        this();
    }
}
