/*
 * Describes the executions table nested under each position. getRows takes a PositionEntry and
 * snapshots its executions into TradeRow objects, getValue maps column indices to TradeRow fields,
 * and compare orders rows by key. It has no child nodes, so NodeTableModel's recursion ends here.
 */
package feature.diagnostics.tradingsummary;

import java.util.ArrayList;
import java.util.Collection;

import talrenex.PositionEntry;
import talrenex.RowDetails;

class TradingSummaryReport$Trades
implements TableRendererHelper$INode {
    private TradingSummaryReport$Trades() {
    }

    @Override
    public String[] getColumnNames() {
        return new String[]{"Key", "execID", "accountSpec", "fixOID", "side", "quantity"};
    }

    @Override
    public TableRendererHelper$INode[] getChildNodes() {
        // The empty array ends child-model creation at this level.
        return new TableRendererHelper$INode[0];
    }

    public Collection getTrades(PositionEntry pos) {
        return TradingSummaryReport$Trades.copyTrades(pos.executions());
    }

    public String columnText(TradeRow tr, int n) {
        switch (n) {
            case 0: {
                return tr.key;
            }
            case 1: {
                return tr.execId;
            }
            case 2: {
                return tr.accountSpec;
            }
            case 3: {
                return tr.fixOrderId;
            }
            case 4: {
                return tr.side;
            }
            case 5: {
                return tr.quantity;
            }
        }
        // An out-of-range column returns an empty string.
        return "";
    }

    public int compareRows(TradeRow tr1, TradeRow tr2) {
        return tr1.compareKey(tr2);
    }

    /**
     * Holds the lock on the executions collection only while copying it, so the TradeLookup calls
     * in TradeRow run outside the lock. The copy is consistent only with respect to code that
     * locks the same collection object.
     */
    static Collection copyTrades(Collection rd) {
        ArrayList<RowDetails> rows;
        boolean flag = SummaryTreeView.sharedFlag;
        ArrayList<TradeRow> out = new ArrayList<TradeRow>();
        Object object = rd;
        // copy under the collection's lock, then build rows from the snapshot
        synchronized (object) {
            rows = new ArrayList<RowDetails>(rd);
        }
        for (RowDetails e : rows) {
            // The flag is read once, at entry; if it was set, an empty list is returned before any
            // row is built.
            if (flag) {
                return out;
            }
            out.add(new TradeRow(e));
            if (flag) break;
        }
        return out;
    }

    @Override
    public Collection getRows(Object parent) {
        return this.getTrades((PositionEntry)parent);
    }

    @Override
    public Object getValue(Object row, int column) {
        return this.columnText((TradeRow)row, column);
    }

    @Override
    public int compare(Object element1, Object element2) {
        return this.compareRows((TradeRow)element1, (TradeRow)element2);
    }

    TradingSummaryReport$Trades(TickFlags tickFlags) {
        this();
    }
}
