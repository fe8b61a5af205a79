/*
 * Holds one row of the executions table as a node in a tree: the row keeps the execution it was
 * made for, the list of executions it sums, and a link to its parent row, so a top row stands for
 * an order and child rows stand for legs or price levels. Quantity, average price and price change
 * are worked out on each call from the trade list. Cell texts are cached in the placeholder, which
 * addTrade, removeTrade and refresh clear so the texts are rebuilt. Sibling and leg queries scan
 * the model's sorted rows, so their answers follow the table's current order. The OrderRow methods
 * let the row serve as a ticket leg.
 */
package talrenex;

/**
 * One row of the executions table: the executions of one order (or one price level, or one
 * execution), with its place in the tree of expanded rows.
 */
public class ExecRow implements TableRow, ExecutionRow, OrderRow {
    /**
     * Shared by all rows and read and incremented only under the class lock in the constructor, so
     * each row gets a distinct, increasing number even when rows are made on several threads.
     */
    private static long nextSequence;

    private final ExecTableModel model;
    private final Trade trade;
    private final ExecRow parent;
    /**
     * Always starts with the row's own execution, so the sums below cover at least that execution
     * until removeTrade takes it out.
     */
    private final TradeList trades = new TradeList();
    /**
     * The row's creation order; getSortValue appends it to the time text so that rows with equal
     * times keep a stable order.
     */
    private final long sequence;
    private final boolean fromSave;

    private boolean expanded;
    private boolean selected;
    private boolean marked;
    private boolean grouped;
    private boolean disposed;
    private int sortGroup;
    private GroupInfo groupInfo;
    private feature.evrule.EvRules rule;
    private final CellContentPlaceholder placeholder = new CellContentPlaceholder(this);

    public ExecRow(ExecTableModel model, Trade trade, ExecRow parent, boolean fromSave) {
        this.model = model;
        this.trade = trade;
        this.parent = parent;
        this.fromSave = fromSave;
        synchronized (ExecRow.class) {
            sequence = nextSequence++;
        }
        trades.add(trade);
        // Only an order that belongs to a group gets group info; on other rows groupInfo stays
        // null, so callers of getGroupInfo must expect null.
        if (trade.getOrderInfo().getGroup() != null) {
            groupInfo = new GroupInfo(trade.getOrderInfo().getGroup(), false);
        }
    }

    public String getSymbol() {
        return trade.getSymbol();
    }

    /** The description of the row's contract; the symbol while the contract is not known. */
    public String getDescription() {
        String description = trade.getContractDetails().getDescription();
        // An empty description counts as missing, so a contract whose description is empty shows
        // its symbol instead.
        return description == null || description.isEmpty() ? trade.getSymbol() : description;
    }

    public ExecTableModel getTableModel() {
        return model;
    }

    /** The execution the row was made for. */
    // ------------------------------------------------------------------ as a ticket leg

    private boolean modified;

    /** The key of the row's ticket rows: its execution and order. */
    public RowDetails details() {
        return new RowDetails(trade.getExecId(), (int) getPermId());
    }

    public int quantity() {
        // Whatever the sign of the size, the ticket quantity is its absolute value: a size of -300
        // gives 300.
        return (int) Math.abs(trade.getSize());
    }

    public String priceText() {
        double price = trade.getPrice();
        // A price that StringUtils.isValid rejects becomes an empty text instead of a number.
        return jutils.StringUtils.isValid(price) ? String.valueOf(price) : "";
    }

    /** A row under an order with legs is a leg of that combo. */
    public boolean isComboLeg() {
        // Only the direct parent is checked, so a grandchild of a combo row is a leg only if its
        // own parent has legs.
        return parent != null && parent.hasLegs();
    }

    public OrderRow parentRow() {
        return parent;
    }

    /** The combo's legs table is found by the combo order's id. */
    public Object comboId() {
        return Long.valueOf(getPermId());
    }

    public int conid() {
        return trade.getConid();
    }

    public String exchange() {
        return trade.getExchange();
    }

    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    /** The execution's terms: it was done at its price, on its side. */
    public OrderRow.Terms contract() {
        // Built anew on each call; the getters read the execution on each call, so they follow
        // later changes to the trade.
        return new OrderRow.Terms() {
            public boolean isMarketOrder() {
                // An execution is priced by its fill, so it is never reported as a market order,
                // and both the limit price and the reference price are the fill price.
                return false;
            }

            public String description() {
                return getDescription();
            }

            public String symbol() {
                return trade.getSymbol();
            }

            public String exchange() {
                return trade.getExchange();
            }

            public double multiplier() {
                jclient.AppContext ctx = jclient.AppContext.getInstance();
                // Any link may be missing: no app context, no contract cache, or no cached
                // contract for the conid all leave m at 0.
                jclient.Contract2 c = ctx != null && ctx.getContractCache() != null ? ctx.getContractCache().getContract(trade.getConid()) : null;
                double m = c != null ? c.getMultiplier() : 0;
                // Only a positive multiplier other than Double.MAX_VALUE is used; otherwise 1 is
                // returned, so a cached 100 gives 100 and an unknown contract gives 1.
                return m > 0 && m != Double.MAX_VALUE ? m : 1;
            }

            public double referencePrice() {
                return trade.getPrice();
            }

            public char side() {
                return trade.getSide();
            }

            public double limitPrice() {
                return trade.getPrice();
            }
        };
    }

    /** The reference of the row's order. */
    public String getOrderRef() {
        return trade.getOrderReference();
    }

    public Trade getTrade() {
        return trade;
    }

    public TradeList getTrades() {
        return trades;
    }

    public void addTrade(Trade t, boolean fromSave) {
        trades.add(t);
        // The cached cell texts depend on the trade list, so they are dropped and rebuilt from the
        // new sums.
        placeholder.clear();
    }

    public void removeTrade(Trade t) {
        trades.remove(t);
        placeholder.clear();
    }

    public boolean isFromSave() {
        return fromSave;
    }

    public void dispose() {
        disposed = true;
        // A disposed row is also deselected, so it no longer counts as part of the selection.
        selected = false;
    }

    public boolean isDisposed() {
        return disposed;
    }

    public ExecRow getParent() {
        return parent;
    }

    /** 0 for a top row, 1 for its children, and so on. */
    public int getLevel() {
        // Walks the parent chain recursively, so the cost grows with the row's depth.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /** This row or its parent on the given level. */
    public ExecRow getAncestor(int level) {
        ExecRow row = this;
        // A level at or above this row's own level returns this row; the level must not be
        // negative.
        while (row.getLevel() > level) {
            row = row.parent;
        }
        return row;
    }

    public boolean isChildOf(ExecRow row) {
        // Starts at the parent, so a row is never its own child, and every ancestor is checked,
        // not just the direct parent.
        for (ExecRow p = parent; p != null; p = p.parent) {
            if (p == row) {
                return true;
            }
        }
        return false;
    }

    public long getSequence() {
        return sequence;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isCollapsed() {
        return !expanded;
    }

    /** A row of a combo order has leg executions of its own. */
    public boolean hasLegs() {
        return trade.hasLegs();
    }

    /** A top row with more than one execution, or with legs, opens into child rows. */
    public boolean isExpandable() {
        // Reads as (top row with several executions or with legs) or (grouped row with several
        // executions): a top row with one execution and no legs does not expand, and neither does
        // any child row that is not grouped.
        return parent == null && (trades.size() > 1 || hasLegs()) || grouped && trades.size() > 1;
    }

    /** A row whose executions were crossed by the broker is not split by price. */
    public boolean isCrossing() {
        return trade.isBrokerExecution() && trade.isLinked();
    }

    public boolean hasBrokerFlag() {
        return trade.isBrokerExecution();
    }

    public long getPermId() {
        return trade.getOrder().getId();
    }

    /** 0 for a row of the order itself, otherwise the position of the leg it shows (from 1). */
    public int getLegId() {
        if (parent == null || !parent.hasLegs()) {
            return 0;
        }
        // Counts this row's siblings in the model's sorted order until it reaches itself, so the
        // leg number follows the table order: the third child listed under a combo row gets 3.
        // When this row is not among the model's rows, the total count of siblings is returned.
        int n = 0;
        for (Object o : model.getRows()) {
            ExecRow row = (ExecRow) o;
            if (row.parent == parent) {
                n++;
                if (row == this) {
                    return n;
                }
            }
        }
        return n;
    }

    public String getGroup() {
        return trade.getOrderInfo().getGroup();
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public int getFillState() {
        return trade.getFillState();
    }

    public int getType() {
        return trade.getType();
    }

    public String getKey() {
        return trade.getKey();
    }

    /** The row's total quantity over its executions. */
    public double getQuantity() {
        double q = 0;
        // Sizes are added as they stand, so executions of opposite sign offset each other.
        for (Trade t : trades) {
            q += t.getSize();
        }
        return q;
    }

    /** The size-weighted average price of the row's executions. */
    public double getAvgPrice() {
        double q = 0;
        double cost = 0;
        for (Trade t : trades) {
            q += t.getSize();
            cost += t.getSize() * t.getPrice();
        }
        // A zero total returns 0 instead of dividing; for example, 100 at 10 and 300 at 12 give
        // (1000 + 3600) / 400 = 11.5.
        return q == 0 ? 0 : cost / q;
    }

    /** The change from the first to the last price of the row's executions. */
    public double getPriceChange() {
        if (trades.size() < 2) {
            // With fewer than two executions there is no change, and Double.MAX_VALUE is returned
            // as the marker for that; callers must check for it before using the number.
            return Double.MAX_VALUE;
        }
        // Uses list order, not time or price order: prices 10, 12 and 11 in that order give 11 -
        // 10 = 1.
        return trades.get(trades.size() - 1).getPrice() - trades.get(0).getPrice();
    }

    /** The next leg row below this one in the table; null when the row below is no leg of it. */
    public ExecRow getNextLegRow() {
        ExecSortedList rows = model.getRows();
        int i = rows.indexOf(this);
        // Null when the row is not in the table or is the last row.
        if (i < 0 || i + 1 >= rows.size()) {
            return null;
        }
        ExecRow next = rows.get(i + 1);
        // Only the row directly below is examined, so a leg is found only when the child rows
        // follow right after their parent.
        return next.parent == this && hasLegs() ? next : null;
    }

    /** How many rows stand directly beneath this one. */
    public int getLegCount() {
        int n = 0;
        // Scans every row of the model, so each call is a full pass over the table, and it counts
        // children of any kind, not only legs.
        for (Object o : model.getRows()) {
            if (((ExecRow) o).parent == this) {
                n++;
            }
        }
        return n;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    /** A child row that holds all the executions at one price. */
    public boolean isGrouped() {
        return grouped;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** A delayed execution not shown yet is highlighted once it shows. */
    public boolean isHighlighted() {
        // Highlighting follows the marked flag; there is no separate highlight state.
        return marked;
    }

    public int getSortGroup() {
        return sortGroup;
    }

    public void setSortGroup(int sortGroup) {
        this.sortGroup = sortGroup;
    }

    public feature.evrule.EvRules getRule() {
        return rule;
    }

    public void setRule(feature.evrule.EvRules rule) {
        this.rule = rule;
    }

    public jfix.SecurityType getSecKey() {
        return trade.getSecurityType();
    }

    public boolean isSell() {
        return trade.isSell();
    }

    public CellContentPlaceholder getPlaceholder() {
        return placeholder;
    }

    /** Drops cached cell texts so they are made again from the executions. */
    public void refresh() {
        placeholder.clear();
    }

    /** The value the given column sorts by: numbers as numbers, the rest as text. */
    public Comparable getSortValue(int colId) {
        switch (colId) {
            case InputDefaults.QUANTITY:
                // Numeric columns return boxed numbers so they compare by value rather than as
                // text.
                return getQuantity();
            case InputDefaults.PRICE:
                return getAvgPrice();
            case InputDefaults.TIME:
                // The sequence is zero-padded to 19 digits so that text order matches number
                // order: rows 9 and 10 end in ...0009 and ...0010, and equal execution dates keep
                // creation order.
                return trade.getExecDate().format() + String.format(" %019d", sequence);
            case InputDefaults.ORDER_ID:
                return getPermId();
            default:
                // Other columns sort by their shown value as text, and a null value sorts as an
                // empty text.
                Object v = new InputDefaults().getValue(colId, this);
                return v == null ? "" : v.toString();
        }
    }
}
