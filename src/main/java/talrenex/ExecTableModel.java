/*
 * Presents executions (Trade objects) as the rows of a Swing table model, keeping them in an
 * ExecSortedList in which a parent row can be expanded into child rows for its trades, its price
 * groups or its legs, and collapsed again. Executions reach the model through onOrderUpdate, which
 * applies the show check and the TradeFilter and puts them on the UpdateQueue; addOrUpdateRow then
 * either merges an execution into a row found by isRowMatched or inserts a new row. Several timers
 * (a 700 ms refresh, a 300 ms flush, a 100 ms rerender batch and a 100 ms delayed task) spread
 * work out over time. The loopRunning, loopEnded and pendingOrderIds state tracks when the initial
 * stream of saved executions starts and ends. The ReportSourceEnum given at construction decides
 * which source registerListener, refresh and dispose talk to, so dispose must be called to detach
 * the model.
 */
package talrenex;

import feature.configure.data_holders.avgprice.AveragePriceFormater;
import feature.configure.data_holders.avgprice.format.AveragePriceFormats;
import feature.evrule.EvRules;

import jalrotor.trades.TradeReportStorage;

import norrivio.Attributes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ChangeObservable;

import jcolumn.CellDecorator;

import talrenex.calc.ExecCalc;

import jfix.SecurityType;
import jfix.TrailingKey;

import ji18n.Language;

import jtable.basic.BasicCellRenderer;

import veldaren.plaf.DefaultColorsFactory;

import jutils.Colors;
import jutils.ContractDetails;
import jutils.StringUtils;
import jutils.thread.BatchTask;
import jutils.thread.TaskTimer;

import trader.common.tag.ActionTags;

import obtator.jutils.ColorUtils;
import obtator.jutils.thread.DelayedTask;

/**
 * Table model that shows executions, grouping them into collapsible rows.
 */
public class ExecTableModel extends AbstractTableModel implements ReportObserver {

    /**
     * Application context used for settings, services (the rerate manager), the order cache,
     * security type checks and the calc provider.
     */
    private final AppContext client;
    /**
     * Execution source for EXEC_REPORT_MGR and leg models; it also supplies leg models in
     * applyRowAction and findExecution lookups in isRowMatched, and the constructor asserts that
     * it is not null.
     */
    private final ExecController reportManager;
    private final ExecTableColumnMgr columnManager;
    /**
     * Turns a column id and a row into the displayed value in getValueAt; created fresh for each
     * model.
     */
    private final InputDefaults cellValues;
    /**
     * True for a model that lists legs; such a model does not merge executions into parent rows,
     * always registers with the report manager, and does not publish a sort description after
     * sorting.
     */
    private final boolean legMode;

    /**
     * All rows shown by this model.
     */
    private final ExecSortedList rows = new ExecSortedList();
    /**
     * One visibility flag per column of the full collection, sized from the total count at
     * construction and flipped by toggleColumn.
     */
    private boolean[] columnVisible;
    /**
     * Description of the current sort keys, rebuilt after every sort of a non-leg model and read
     * by observers through getSortString.
     */
    private String sortString;

    /**
     * Null means every execution passes the filter step in onOrderUpdate.
     */
    private TradeFilter filter;

    /**
     * Delay in seconds before live executions are added.
     */
    private int delaySeconds;
    /**
     * When true, a trade that joins a collapsed parent re-applies the row action, a broker
     * execution may expand its order row, and notifyRowLater posts row runnables; when false those
     * steps are skipped.
     */
    private boolean liveUpdates;

    /**
     * Index of the selected row in rows, with Integer.MAX_VALUE meaning that no row is selected.
     */
    private int selectedRow = Integer.MAX_VALUE;

    /**
     * May stay null; getSummary, isTruncated and sortAndRepaint check for that before using it.
     */
    private JTable table;
    /**
     * Set only by subscribe; refresh and dispose use it for the CLIENT_SUMMARY source and skip
     * their step while it is null.
     */
    private SummaryListener reportListener;
    /**
     * Becomes true with the first saved execution seen by onOrderUpdate; the static setter lets
     * package code change it later.
     */
    private boolean loopRunning;
    /**
     * Frame told when the loop starts; may be null, in which case the notice is skipped.
     */
    private ExecutionFrame listener;
    /**
     * Renders the cells of column id 25 in renderCell; bound to this model.
     */
    private ExecReportTableModel.ExecKeyPairPanel keyPairRenderer;

    /**
     * Order ids of F- executions, keyed by execution key.
     */
    private Map priceCache = new HashMap();

    /**
     * scheduleRefresh only triggers this 700 ms timer, so a burst of row changes leads to a single
     * delayed run of the IdSet task.
     */
    private TaskTimer refreshDelayed = TaskTimer.create(700, new IdSet(this));

    /**
     * Accepted executions and the marker trades (RESET_MARKER, END_OF_LOOP, END_MARKER) all pass
     * through this queue in the order they were enqueued.
     */
    private final UpdateQueue updateQueue = new UpdateQueue(this, null);
    /**
     * One runnable instance shared by flushTask and handed out by getRefreshTask.
     */
    private final Runnable flushRunnable = new FlushRunnable(this);
    /**
     * Destroyed first in dispose, before the rows are cleared.
     */
    private final TaskTimer flushTask = TaskTimer.create(300, flushRunnable);

    /**
     * Collects trades passed to queueUpdate and handles them in batches at a 100 ms interval;
     * stopped in dispose.
     */
    private final BatchTask rerenderTask = new BatchTask(100, new RerenderTask(this));

    /**
     * Fired through scheduleTimer; repeated triggers within the 100 ms delay go to one TimerAction
     * run.
     */
    private DelayedTask timer = DelayedTask.create(100, new TimerAction(this));

    /**
     * Notified after the rows were sorted.
     */
    private final ChangeObservable observable = new ChangeObservable();

    /**
     * Chooses the DecimalFormat returned by getPriceFormat, which buildSummary uses for the
     * average price; the shorter constructor passes GENERIC.
     */
    private final AveragePriceFormater.TYPE priceFormat;
    /**
     * Drives registerListener, refresh and dispose, and is passed to shouldShowFor, where
     * SLB_RERATE_MGR turns off the reportable branch.
     */
    private final ExecReportTableModel.ReportSourceEnum source;
    /**
     * Passed to addColumnsFor for each added execution, so the column set can grow with the
     * executions shown.
     */
    private final int orderDepth;

    /*
     * Perm ids of transmitted orders that the order cache did not know yet.
     */
    private final Set pendingOrderIds = Collections.synchronizedSet(new HashSet());
    /**
     * Once true, onOrderUpdate stops tracking pending ids and returns right after enqueueing.
     */
    private boolean loopEnded;

    public ExecSortedList getRows() {
        return rows;
    }

    /** Same as rowAt. */
    public ExecRow getRowAt(int index) {
        return rowAt(index);
    }

    /**
     * Bounds-checked access: negative or too large indexes give null instead of reaching rows.get.
     */
    public ExecRow rowAt(int index) {
        if (index < 0) {
            return null;
        }
        if (index < rows.size()) {
            return rows.get(index);
        }
        return null;
    }

    public ExecTableColumnCollection getColumns() {
        return columnManager.getCollection();
    }

    public ExecTableColumnMgr getColumnManager() {
        return this.columnManager;
    }

    public AppContext getClient() {
        return client;
    }

    public ExecController getReportManager() {
        return reportManager;
    }

    public ExecCalc getCalc() {
        return getClient().getCalcProvider().getCalc();
    }

    public String getSortString() {
        return sortString;
    }

    /**
     * Always false, so every branch in this class that needs an editable model (the CROSS side
     * label, broker matching, splitting aggregated trades) takes its non-editable path.
     */
    public boolean isEditable() {
        return false;
    }

    public Color getSelectedBackground() {
        return DefaultColorsFactory.execColors().selectedBackground();
    }

    public Color getSelectedForeground() {
        return DefaultColorsFactory.execColors().selectedForeground();
    }

    public Color getAltBackground() {
        return DefaultColorsFactory.execColors().altBackground();
    }

    public Color getGridBackground() {
        return DefaultColorsFactory.gridColors().background();
    }

    public Color getGridForeground() {
        return DefaultColorsFactory.gridColors().foreground();
    }

    public void setColumns(ExecTableColumnCollection specs) {
        columnManager.setCollection(specs);
    }

    public void setLiveUpdates(boolean b) {
        liveUpdates = b;
    }

    public void setDelaySeconds(int i) {
        delaySeconds = i;
    }

    public void setTable(JTable table) {
        this.table = table;
    }

    public void setListener(ExecutionFrame l) {
        listener = l;
    }

    /**
     * True when the shared context is connected or offline mode is on; shouldShow passes it as the
     * ready flag.
     */
    public static boolean isReady() {
        return AppContext.getInstance().isConnected() || AppContext.getInstance().getSettings().isOfflineMode();
    }

    /**
     * Adds leg or main mode and the hash code to log lines so events from several models can be
     * told apart.
     */
    private String describe() {
        return (legMode ? "leg" : "main") + " model " + hashCode();
    }

    private void logEvent(String msg) {
        StringUtils.log("EXEC " + msg + " " + describe());
    }

    /**
     * Uses the GENERIC average price format.
     */
    public ExecTableModel(AppContext client, ExecController rm, ExecTableColumnMgr mgr, boolean legMode, TradeFilter t,
            ExecReportTableModel.ReportSourceEnum src, int orderDepth) {
        this(client, rm, mgr, legMode, t, src, AveragePriceFormater.TYPE.GENERIC, orderDepth);
    }

    public ExecTableModel(AppContext client,
            ExecController rm, ExecTableColumnMgr mgr, boolean legMode, TradeFilter t,
            ExecReportTableModel.ReportSourceEnum src, AveragePriceFormater.TYPE priceFormat, int orderDepth) {
        this.client = client;
        this.reportManager = rm;
        this.columnManager = mgr;
        // Each model builds its own InputDefaults; it is not shared with other models.
        this.cellValues = new InputDefaults();
        StringUtils.assertTrue(this.reportManager != null);
        this.legMode = legMode;
        filter = t;
        source = src;
        this.priceFormat = priceFormat;
        this.orderDepth = orderDepth;
        // The key pair renderer holds this model, so it is created after the fields it may read
        // are assigned.
        this.keyPairRenderer = new ExecReportTableModel.ExecKeyPairPanel(this);

        // Sized from the column count at construction time, with every column visible at first.
        columnVisible = new boolean[mgr.getCollection().getTotalCount()];
        for (int i = 0; i < mgr.getCollection().getTotalCount(); i++) {
            columnVisible[i] = true;
        }
    }

    /**
     * Leg models always register with the report manager, whatever their source; CLIENT_SUMMARY
     * models are not registered here and use subscribe instead.
     */
    public void registerListener() {
        if (source == ExecReportTableModel.ReportSourceEnum.EXEC_REPORT_MGR || legMode) {
            reportManager.register(this);
        } else if (source == ExecReportTableModel.ReportSourceEnum.SLB_RERATE_MGR) {
            getClient().getServices().getSlbRerateMgr().addModel(this);
        }
    }

    /**
     * The flush timer is destroyed first, then the model detaches from the source matching its
     * ReportSourceEnum, drops its observers, clears rows and the FX cache, and stops the queue and
     * the batch task.
     */
    public void dispose() {

        flushTask.destroy();

        // unbind myself from any listeners
        switch (source) {
            case EXEC_REPORT_MGR: {
                reportManager.unregister(this);
                break;
            }

            case CLIENT_SUMMARY: {
                if (reportListener != null) {
                    TradeReportStorage.removeListener(reportListener);
                }
                break;
            }

            case SLB_RERATE_MGR: {
                getClient().getServices().getSlbRerateMgr().removeModel(this);
                break;
            }

            default:
                break;
        }

        observable.deleteObservers();
        clearAll();
        updateQueue.stop();

        rerenderTask.stop();
    }

    public DecimalFormat getPriceFormat() {
        return AveragePriceFormats.getFormat(priceFormat);
    }

    public void removeRow(int row) {
        rows.setSortColumn(row);
    }

    /**
     * True when the row's trade has flags greater than zero, and false for a row that rows.get
     * returns as null.
     */
    public boolean hasFlag(int row) {
        ExecRow or = rows.get(row);

        if (or == null) {
            return false;
        } else {
            return (or.getTrade().getFlags() > 0 ? 1 : 0 & 1) != 0;
        }
    }

    public CellContentPlaceholder getRowDetail(int row) {
        ExecRow or = rows.get(row);
        return or == null ? null : or.getPlaceholder();
    }

    /**
     * Only visible columns count, and the column index in getValueAt, getColumnName and renderCell
     * is a view position that getColumn maps to a column id.
     */
    public int getColumnCount() {
        return getColumns().getVisibleCount();
    }

    public Object getValueAt(int row, int column) {
        ExecRow or = rows.get(row);
        int id = getColumns().getColumn(column).getColId();
        return cellValues.getValue(id, or);
    }

    public int getRowCount() {
        return rows.size();
    }

    @Override
    public String getColumnName(int column) {
        return getColumns().getColumn(column).getName();
    }

    /** Updates the whole table model from the source. */
    public void refresh() {

        switch (source) {
            case EXEC_REPORT_MGR:
                logEvent("Refreshing exec report table model from report mgr");
                reportManager.refresh(this);
                break;

            case CLIENT_SUMMARY:
                logEvent("Refreshing exec report table model from report storage");
                if (reportListener == null) {
                    break;
                }
                TradeReportStorage.refresh(reportListener);
                break;

            case SLB_RERATE_MGR:
                logEvent("Refreshing exec report table model from slb rerate mgr");
                getClient().getServices().getSlbRerateMgr().refreshModel(this);
                break;

            default:
                break;
        }
    }

    /**
     * Clearing first drops executions that were not processed yet, so the reset marker is the next
     * item the queue delivers.
     */
    public void resetUpdates() {
        updateQueue.clear();
        updateQueue.enqueue(Trade.RESET_MARKER);

    }

    /**
     * start must be a Date and null is ignored; it is turned into a date string through
     * ContractDetails, and executions whose exec date string equals it, ignoring case, are removed
     * from the rows, the FX cache and the update queue.
     */
    public void removeOlderThan(Object start) {
        final Date gap = (Date) start;
        if (gap == null) {
            return;
        }
        ContractDetails cd = new ContractDetails(gap.getTime());
        String yyyymmdd = cd.toDateString();

        // remove executions of that day
        for (int i = rows.size() - 1; i >= 0; i--) {
            ExecRow row = rows.get(i);

            boolean matchAll = false;
            TradeList ks = row.getTrades();
            int count = ks.size();
            // A row with a trade list loses only its matching trades and is removed once the list
            // is empty; a row without a list is judged by its own trade.
            if (count > 0) {
                for (int j = count - 1; j >= 0; j--) {
                    Trade k = (Trade) ks.get(j);
                    boolean res = matchesSymbol(yyyymmdd, k);
                    if (res) {
                        row.removeTrade(k);
                        priceCache.remove(k.getKey());
                    }
                }
                matchAll = row.getTrades().isEmpty();
            } else {
                Trade k = row.getTrade();
                matchAll = matchesSymbol(yyyymmdd, k);
                if (matchAll) {
                    priceCache.remove(k.getKey());
                }
            }
            // Removed rows are disposed after leaving the list, as collapseRow does for children.
            if (matchAll) {
                rows.removeAt(i);
                row.dispose();
            }
        }

        // Also drops queued executions before the gap, so they are not added again after the rows
        // were pruned.
        updateQueue.purgeBefore(gap);
    }

    /**
     * Compares full date strings, so only executions from the same day as the given date match.
     */
    private static boolean matchesSymbol(String searchExpDate, Trade k) {
        return k.getExecDate().toDateString().equalsIgnoreCase(searchExpDate);
    }

    public void onOrderUpdate(Trade o, boolean fromSave) {
        // The ready flag comes from isEditable(), which is false, so the forced check in
        // shouldShowFor is skipped here; an execution for which shouldShowFor returns true is
        // dropped.
        boolean ignore = shouldShowFor(o, source, isEditable());
        if (ignore) {
            return;
        }

        boolean pass;
        if (filter == null) {
            pass = true;
        } else {
            pass = filter.accepts(o);
        }

        if (!pass) {
            return;
        }

        // A live execution with a delay set is marked delayed and also handed to DelayedAdd after
        // delaySeconds times 1000 ms, so a delay of 5 waits 5000 ms; it is still enqueued below.
        if (!fromSave) {
            if (delaySeconds > 0) {
                o.setDelayed(true);

                DelayedTask.runLater(1000 * delaySeconds, new DelayedAdd(this, o));
            }
        }

        // The first saved execution switches loopRunning on and tells the listener; every
        // execution that got this far is enqueued in each branch.
        if (fromSave) {
            if (!loopRunning) {
                logEvent("starting loop");
                loopRunning = true;

                if (listener != null) {
                    listener.setLoopRunning(true);
                }

                updateQueue.enqueue(o);
            } else {
                updateQueue.enqueue(o);
            }
        } else {
            updateQueue.enqueue(o);
        }

        if (loopEnded) {
            return;
        }

        // Transmitted executions record perm ids that the order cache does not contain yet; an
        // untransmitted execution whose valid parent id is among them marks the loop as ended.
        if (o.isTransmitted()) {
            boolean known = getClient().getOrderCache().contains(o.getPermId());
            if (!known) {
                pendingOrderIds.add(o.getPermId());
            }
        } else {
            long nextId = o.getParentId();
            if (StringUtils.isValidId(nextId)) {
                if (pendingOrderIds.contains(nextId)) {
                    loopEnded = true;
                }
            }
        }

        // Saved executions never trigger the end-of-loop step here.
        if (fromSave) {
            return;
        }

        // Because of the early return when loopEnded was already set, this point is reached only
        // by the live update that sets loopEnded, which enqueues END_OF_LOOP and schedules a
        // DelayedCheck 1000 ms later.
        if (!loopEnded) {
            return;
        }

        onEndOfLoop();
        DelayedTask.runLater(1000, new DelayedCheck(this));
    }

    public void onEndOfLoop() {
        logEvent("Received end-of-loop marker");
        updateQueue.enqueue(Trade.END_OF_LOOP);
    }

    /**
     * Public form of the show check that uses isReady() as the ready flag, so forced executions
     * pass while connected or offline.
     */
    public static boolean shouldShow(Trade o, ExecReportTableModel.ReportSourceEnum source) {
        return shouldShowFor(o, source, isReady());
    }

    /**
     * Internal executions always pass, forced ones pass when ready, and reportable ones pass only
     * outside SLB_RERATE_MGR with a zero hedge type and a non-empty account; anything else fails.
     */
    private static boolean shouldShowFor(Trade o, ExecReportTableModel.ReportSourceEnum source, boolean ready) {

        if (o.isInternal()) {
            return true;
        }

        if (ready) {
            if (o.isForced()) {
                return true;
            }
        }

        if (o.isReportable() && source != ExecReportTableModel.ReportSourceEnum.SLB_RERATE_MGR) {
            if (o.getHedgeType() != 0) {
                return false;
            }

            if (!StringUtils.hasValue(o.getAccount())) {
                return false;
            }

            return true;
        }
        return false;
    }

    /** Adds the execution as a row, or updates the row that shows it. */
    public void addRow(Trade trade, boolean fromSave) {
        addOrUpdateRow(trade, fromSave);
    }

    /**
     * Non-leg models first look for a matching row to join; broker executions without one attach
     * to an order row or get their own row; leg models skip duplicates only; anything left becomes
     * a new top-level row.
     */
    private void addOrUpdateRow(Trade o, boolean fromSave) {

        // For an F- FX swap execution the order id is cached under its key, so isRowMatched can
        // pair a U+ execution with the row of that order without asking the report manager.
        boolean isFxExecution = o.getKey().startsWith("F-");
        if (isFxExecution) {
            if (o.getOrderInfo().isFxSwap()) {
                priceCache.put(o.getKey(), o.getOrder().getId());
            }
        }

        // columnsChanged runs only when addColumnsFor reports that columns were added for this
        // execution.
        if (getColumns().addColumnsFor(o, orderDepth)) {
            columnManager.columnsChanged();
        }

        if (!legMode) {
            ExecRow parent = findMatchingRow(o);
            // aggregated group parents never join an existing row
            if (parent != null && !(o.isAggregated() && o.isGroupParent())) {
                // A duplicate is dropped; with a repeat count greater than zero it is dropped
                // silently, and with no source an error trace is logged first.
                if (parent.getTrades().contains(o)) {
                    if (o.getRepeatCount() > 0) {
                        return;
                    }

                    if (o.getSource() == null) {
                        StringUtils.errorTrace("Error: can't add the same element twice "
                                + " orderId=" + o.getOrder().getId()
                                + "  execId=" + o.getExecId()
                                + " " + o.describe(true).trim()
                                + ", qty=" + o.getQuantity()
                                + ", symb=" + o.getSymbol()
                        );
                    }
                    return;
                }

                // After the trade joins the parent, an expanded parent either gets one more child
                // row or, for a splittable, private or forced trade, is collapsed and given the
                // row action again so its child rows are built again.
                parent.addTrade(o, fromSave);
                boolean isLeg = parent.isExpanded();

                if (isLeg) {
                    boolean crossing = isSplittable(o);
                    if (crossing || o.isPrivate() || o.isForced()) {
                        collapseRow(parent, false);
                        applyRowAction(parent, false);
                    } else {
                        ExecRow added = new ExecRow(this, o, parent, fromSave);
                        rows.add(added);
                    }
                } else if (liveUpdates) {
                    applyRowAction(parent, false);
                }

                // Only live executions schedule the delayed refresh; saved ones do not.
                if (!fromSave) {
                    scheduleRefresh();
                }

                return;
            }

            // A broker execution without a matching row either becomes its own row (as a group
            // parent) or is added as a child of an expanded order row found by findRowForOrder,
            // and is dropped when no such row exists.
            boolean crossing = o.isBrokerExecution();

            if (crossing) {
                if (isEditable()) {
                    addRow(o, null, fromSave);
                    return;
                }

                if (o.isGroupParent()) {
                    addRow(o, null, fromSave);
                    return;
                }

                ExecRow RowFor = findRowForOrder(o);

                if (RowFor != null) {
                    // With live updates off, a broker execution joins the order row only if that
                    // row is already expanded.
                    if (liveUpdates || RowFor.isExpanded()) {
                        RowFor.setExpanded(true);
                    } else {
                        return;
                    }
                    addRow(o, RowFor, fromSave);
                }
                return;
            }
        } else { // find row with matching order link in the current result

            // Leg models only check whether a matching row already holds the execution; a matching
            // row that does not hold it still leads to a new row below.
            boolean isFxSwap = o.getOrderInfo().isFxSwap();

            for (ExecRow RowFor : rows) {
                if (isRowMatched(RowFor, o, isFxSwap)) {
                    if (RowFor.getTrades().contains(o)) {
                        return;
                    }
                }
            }
        }

        // The new top-level row is inserted with fromSave, and then refreshBySymbol removes the
        // last row that this execution links to.
        ExecRow empty = new ExecRow(this, o, null, fromSave);
        rows.insert(empty, fromSave);
        refreshBySymbol(o, fromSave);
    }

    /**
     * Returns the first expanded row with legs whose trade key equals the execution's parent key,
     * or null when no row qualifies.
     */
    private ExecRow findRowForOrder(Trade k) {

        for (ExecRow row : rows) {
            if (!row.hasLegs()) {
                continue;
            }
            if (row.isCollapsed()) {
                continue;
            }

            if (row.getTrade().getKey().equals(k.getParentKey())) {
                return row;
            }
        }

        return null;
    }

    private void addRow(Trade o, ExecRow parent, boolean fromSave) {
        ExecRow added = new ExecRow(this, o, parent, fromSave);
        rows.insert(added, fromSave);
    }

    /**
     * Removes the last row whose link matches the link of the given execution.
     */
    private void refreshBySymbol(Trade o, boolean fromSave) {
        // Unlinked executions leave the rows untouched; FX executions match rows by pair key, the
        // others by perm id as a string.
        String symbolToFind;
        if (o.isLinked()) {

            if (o.isFx()) {
                symbolToFind = o.getLinkKey();
            } else {
                symbolToFind = o.getLinkId();
            }
        } else {
            return;
        }

        // Searches from the end and stops at the first hit, so at most one row, the last matching
        // one, is removed.
        for (int i = rows.size() - 1; i >= 0; i--) {
            ExecRow row = rows.get(i);
            String rowSymbol;
            if (o.isFx()) {
                Trade rowTrade = row.getTrade();
                rowSymbol = rowTrade.getPairKey();
            } else {
                // The perm id is turned into a string for the comparison, so a perm id of 12345
                // matches a link id of "12345".
                rowSymbol = "" + row.getPermId();
            }
            if (symbolToFind.equals(rowSymbol)) {
                removeRowLater(fromSave, i);
                break;
            }
        }
    }

    /**
     * Removes the row and handles it later on the event thread.
     */
    private void removeRowLater(final boolean fromSave, int i) {
        // The row leaves the list right away, while CellContent receives it and runs later on the
        // Swing event thread.
        final ExecRow row = rows.get(i);
        rows.removeAt(i);
        Runnable cellContent = new CellContent(this, row, fromSave);
        SwingUtilities.invokeLater(cellContent);
    }

    /**
     * Sums the quantities of rows whose trade has the given type and side and is not excluded; the
     * running total is cast to int at every step, so 3 plus a quantity of 2.7 becomes 5.
     */
    public int sumQuantity(int secType, char alter) {
        int r = 0;
        for (int i = 0, c = getRowCount(); i < c; i++) {
            ExecRow or = getRow(i);
            if (or.getTrade().getType() == secType) {
                if (or.getTrade().getSide() == alter) {
                    if (!or.getTrade().isExcluded()) {
                        r = (int) (r + or.getQuantity());
                    }
                }
            }
        }
        return r;
    }

    /**
     * Returns the first row in current row order that isRowMatched accepts, or null.
     */
    private ExecRow findMatchingRow(Trade o) {
        final boolean isFxSwap = o.getOrderInfo().isFxSwap();

        for (ExecRow or : rows) {
            if (isRowMatched(or, o, isFxSwap)) {
                return or;
            }
        }
        return null;
    }

    /**
     * The checks run in a fixed order: group parent status must agree, a row with perm id zero
     * never matches, then the U+/F- swap pairing, private continuations, same order id rules and
     * finally link keys are tried.
     */
    private boolean isRowMatched(ExecRow or, Trade o, boolean isFxSwap) {
        Trade rowT = or.getTrade();
        {
            // group parents only match group parents
            boolean thisIsGroupParent = rowT.isGroupParent();
            boolean oIsGroupParent = o.isGroupParent();

            if (thisIsGroupParent && !oIsGroupParent) {
                return false;
            }
            if (!thisIsGroupParent && oIsGroupParent) {
                return false;
            }
        }

        long perm = or.getPermId();
        if (perm == 0L) {
            return false;
        }

        // U+ executions match their F- counterpart by order id
        if (or.getLegId() == 0 && isFxSwap && o.getKey().startsWith("U+")) {
            String fxKey = "F-" + o.getKey().substring(2);
            Long cached = (Long) priceCache.get(fxKey);
            if (cached != null) {
                return perm == cached;
            }
            Trade fxTrade = getReportManager().findExecution(fxKey);
            if (fxTrade != null) {
                return perm == fxTrade.getOrder().getId();
            }
        }

        // A private non-FX continuation matches any row whose trade has the same parent id.
        if (o.isPrivate() && !o.isFx()) {
            if (o.getParentId() == rowT.getParentId()) {
                if (o.isContinuation()) {
                    return true;
                }
            }
        }

        // Sharing the order id does not match by itself: allocations also need the same group,
        // both fill states -1 match, and a broker execution matches a broker-flagged row of the
        // same type only when its parent key is the row's key.
        long permRemote = o.getOrder().getId();
        if (perm == permRemote) {
            if (o.isAllocation() || o.isGroupAllocation()) {
                if (!StringUtils.equal(or.getGroup(), o.getOrderInfo().getGroup())) {
                    return false;
                }
            }

            if (o.getFillState() == -1 && or.getFillState() == -1) {
                return true;
            }

            if (o.isBrokerExecution() && or.hasBrokerFlag() && o.getType() == or.getType()) {
                return isEditable() || o.getParentKey().equals(or.getKey());
            }
            return false;
        }

        // With isEditable() false the inner test always holds, so a broker execution never matches
        // a linked row; other executions compare the FX link key with their pair key, or the link
        // id with their perm id as a string.
        if (rowT.isLinked()) {
            if (!(isEditable() && or.getType() == o.getType())) {
                if (o.isBrokerExecution()) {
                    return false;
                }
            }

            if (rowT.isFx()) {
                return rowT.getLinkKey().equals(o.getPairKey());
            } else {
                return rowT.getLinkId().equals("" + o.getPermId());
            }
        }

        return false;
    }

    /**
     * Splitting needs the split setting; aggregated trades also need to be broker executions in an
     * editable model, which this model never is, and excluded trades are never split.
     */
    private boolean isSplittable(Trade o) {
        if (!getClient().getSettings().getExecSettings().isSplitEnabled()) {
            return false;
        }
        if (o.isAggregated()) {
            if (!o.isBrokerExecution()) {
                return false;
            }
            if (!isEditable()) {
                return false;
            }
        }
        return !o.isExcluded();
    }

    /**
     * Walks the chain of next leg rows and stops at the first linked leg, which counts as crossing
     * when its link key or link id equals the pair key or order link of the row just before it; a
     * chain without a linked leg gives false.
     */
    private static boolean hasLegCrossing(ExecRow order) {
        ExecRow firstLeg = order.getNextLegRow();
        if (firstLeg == null) {
            return false;
        }

        if (firstLeg.getTrade().isLinked()) {
            if (firstLeg.getTrade().isFx()) {
                return firstLeg.getTrade().getLinkKey().equals(order.getTrade().getPairKey());
            } else {
                return firstLeg.getTrade().getLinkId().equals("" + order.getTrade().getOrderLink());
            }
        }

        return hasLegCrossing(firstLeg);
    }

    /**
     * Null when price coloring is off or the price is exactly Double.MAX_VALUE; positive and
     * special values give POSITIVE, negative values NEGATIVE, and values passing none of the
     * checks give null.
     */
    private Color getPriceColor(double price) {

        if (!getClient().getSettings().getDisplaySettings().isPriceColoring()) {
            return null;
        }
        if (!(price > Double.MAX_VALUE) && price == Double.MAX_VALUE) {
            return null;
        }
        if (price > 0) {
            return Colors.POSITIVE;
        }
        if (StringUtils.isSpecialValue(price)) {
            return Colors.POSITIVE;
        }
        if (price < 0) {
            return Colors.NEGATIVE;
        }
        return null;
    }

    public int getColumnWidth(int c) {
        return getColumns().getColumn(c).getWidth();
    }

    public void setColumnWidth(int c, int w) {
        getColumns().setWidth(c, w);
    }

    /**
     * Unlike rowAt, passes the index straight to rows.get without a bounds check.
     */
    public ExecRow getRow(int row) {
        return rows.get(row);
    }

    public int indexOfRow(ExecRow r) {
        return rows.indexOf(r);
    }

    /**
     * The FX cache is cleared with the rows, so no U+ lookup can pair with an order id of an
     * execution that is gone.
     */
    public void clearAll() {
        rows.clear();
        rows.refreshAll();
        priceCache.clear();
    }

    public boolean activateRow(int row) {
        ExecRow or = rows.get(row);
        if (or == null) {
            return false;
        } else {
            return applyRowAction(or, true);
        }
    }

    private void notifyRowLater(final ExecRow nr) {
        if (liveUpdates) {
            Runnable r = new RowRunnable(this, nr);
            SwingUtilities.invokeLater(r);
        }
    }

    /**
     * Expands a collapsed row into child rows, or loads the legs of an expanded row.
     */
    public boolean applyRowAction(ExecRow row, boolean rerender) {

        if (!row.isExpandable()) {
            return false;
        }

        if (row.isCollapsed()) {
            boolean isLinkedRow;
            // Only a top-level row (leg id 0) of an FX swap counts as linked; its trades are
            // merged into earlier children that isRowMatched accepts instead of each getting a
            // row.
            if (row.getLegId() != 0) {
                isLinkedRow = false;
            } else {
                isLinkedRow = row.getTrade().getOrderInfo().isFxSwap();
            }

            // Splitting by price is used only for unlinked, splittable rows that are not crossing.
            if (!isLinkedRow && isSplittable(row.getTrade()) && !row.isCrossing()) {
                splitRow(row);
            } else {
                List<ExecRow> merge = new ArrayList<>();
                for (Trade trade : row.getTrades()) {
                    // Trades of a grouped security type are skipped when the row has group info
                    // that is not merged.
                    if (isSameOrderGroup(row, trade)) {
                        continue;
                    }

                    boolean hitGroupMode = false;
                    if (isLinkedRow) {
                        boolean svset = trade.getOrderInfo().isFxSwap();
                        for (ExecRow refRw : merge) {
                            if (isRowMatched(refRw, trade, svset)) {
                                refRw.addTrade(trade, false);
                                hitGroupMode = true;
                                break;
                            }
                        }
                    }

                    if (!hitGroupMode) {
                        final ExecRow nr = new ExecRow(this, trade, row, false);

                        if (isLinkedRow) {
                            merge.add(nr);
                        }

                        rows.add(nr);
                        // A new child whose trade is private and that has legs also gets a row
                        // runnable on the event thread, which notifyRowLater posts only with live
                        // updates.
                        boolean fromBroker = nr.hasLegs() && nr.getTrade().isPrivate();
                        if (fromBroker) {
                            notifyRowLater(nr);
                        }
                    }
                }
            }

            row.setExpanded(true);
        } else if (row.hasLegs()) {

            // The leg model is looked up by the row trade's leg key; without one an error is
            // logged and the row stays as it is.
            ExecTableModel legTableModel = reportManager.getLegModel(row.getTrade().getLegKey());
            if (legTableModel == null) {
                StringUtils.logError("Error: can't find legTableModel for " + row.getTrade().getKey());
                return false;
            }

            row.setExpanded(true);

            Iterator it = legTableModel.getRows().iterator();
            while (it.hasNext()) {
                Trade legTrade = ((ExecRow) it.next()).getTrade();
                if (!legTrade.isGroupParent()) {
                    // Leg rows are added through addOrUpdateRow as saved executions, so they are
                    // merged or inserted without scheduling a refresh; group parents are skipped.
                    addOrUpdateRow(legTrade, true);
                }
            }

            // Marks every row of this model, not only the rows just added.
            it = rows.iterator();
            while (it.hasNext()) {
                ((ExecRow) it.next()).setMarked(true);
            }
        }

        if (rerender) {
            scheduleRefresh();
        }

        return true;
    }

    /**
     * True only when the row has group info that is not merged and the trade's security type is
     * grouped; applyRowAction then leaves such trades out of the children.
     */
    private boolean isSameOrderGroup(ExecRow group, Trade row) {
        GroupInfo gey = group.getGroupInfo();
        if (gey == null) {
            return false;
        }

        boolean merge = gey.isMerged();
        if (merge) {
            return false;
        }

        return row.getSecurityType().isGrouped();
    }

    /**
     * Splits the trades of the row into child rows grouped by price.
     */
    private void splitRow(final ExecRow row) {

        TreeMap allOrders = new TreeMap();
        for (Trade order : row.getTrades()) {
            Double d = new Double(order.getPrice());
            TradeList clm = (TradeList) allOrders.get(d);
            if (clm == null) {
                clm = new TradeList();
                allOrders.put(d, clm);
            }
            clm.add(order);
        }

        for (Iterator it = allOrders.values().iterator(); it.hasNext();) {
            TradeList clm = (TradeList) it.next();
            if (clm.size() == 0) {
                continue;
            }

            Trade firstK = clm.getTrade(0);
            ExecRow subRow = new ExecRow(this, firstK, row, false);
            rows.add(subRow);
            // Several trades at one price are folded into a single grouped sub-row only when more
            // than one price exists.
            if (clm.size() > 1) {
                if (allOrders.size() > 1) {
                    subRow.setGrouped(true);

                    for (int i = 1; i < clm.size(); i++) {
                        subRow.addTrade(clm.getTrade(i), false);
                    }
                    continue;
                }
            }

            for (int i = 1; i < clm.size(); i++) {
                firstK = clm.getTrade(i);
                subRow = new ExecRow(this, firstK, row, false);
                rows.add(subRow);
            }
        }
    }

    /**
     * Rows that are no longer in the list are ignored.
     */
    public void fireRowChanged(ExecRow row) {
        int index = indexOfRow(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }

    public boolean collapseRowAt(int row) {
        ExecRow or = rows.get(row);
        return or != null ? collapseRow(or, true) : false;
    }

    /**
     * Removes the child rows of an expanded row.
     */
    public boolean collapseRow(ExecRow row, boolean rerender) {
        if (!row.isExpanded()) {
            return false;
        }

        for (int i = rows.size() - 1; i >= 0; i--) {
            ExecRow child = rows.get(i);
            if (child.isChildOf(row)) {
                rows.removeAt(i);
                child.dispose();
            }
        }

        row.setExpanded(false);
        if (rerender) {
            fireTableDataChanged();
        }
        return true;
    }

    public void scheduleTimer() {
        timer.trigger();
    }

    /** Toggles the visibility flag of a column and returns the previous value. */
    public boolean toggleColumn(int column) {
        // The index refers to the full column array built in the constructor.
        boolean wasVisible = columnVisible[column];
        columnVisible[column] = columnVisible[column] ? false : true;
        return wasVisible;
    }

    public boolean isColumnFiltered() {
        // True whenever a row is selected, that is when selectedRow is not the Integer.MAX_VALUE
        // marker.
        return (selectedRow != Integer.MAX_VALUE ? 1 : 0 & 1) != 0;
    }

    /**
     * Uses the given row, or the stored index when none is given, clears its flag, repaints the
     * old index and resets the index to the no-selection marker.
     */
    public void clearSelection(ExecRow row) {

        if (selectedRow == Integer.MAX_VALUE) {
            return;
        }

        ExecRow exr = row != null ? row : rows.get(selectedRow);
        if (exr != null) {
            exr.setSelected(false);
        }
        fireTableRowsUpdated(selectedRow, selectedRow);
        selectedRow = Integer.MAX_VALUE;
    }

    /**
     * A row that is already selected returns early; otherwise the old row is cleared and the new
     * one found by a linear search, and if it is not in the list the stored index is left
     * unchanged.
     */
    public void setSelection(ExecRow selected) {

        ExecRow rw = null;
        if (selectedRow != Integer.MAX_VALUE) {
            rw = rows.get(selectedRow);
        }

        if (rw == selected) {
            return;
        }

        if (rw != null && rw.isSelected()) {
            rw.setSelected(false);
            fireTableRowsUpdated(selectedRow, selectedRow);
        }

        int count = rows.size();
        for (int i = 0; i < count; i++) {
            final ExecRow row = rows.get(i);
            if (row == selected) {
                selectedRow = i;
                selected.setSelected(true);
                fireTableRowsUpdated(selectedRow, selectedRow);
                return;
            }
        }
    }

    /**
     * Adjusts the component produced by the base renderer for the row: extra text, checkbox or
     * panel for some column ids, a background by row state, highlight and side colors, icons,
     * alignment and the decorator, ending with the table style.
     */
    public Component renderCell(JTable table, final Component cellRendererComponent, int row, int viewColumn, boolean isSelected) {
        Component value = cellRendererComponent;
        int colId = getColumns().getColumn(viewColumn).getColId();

        ExecRow exRow = rows.get(row);

        // show the side of crossed executions
        if (colId == 1) {
            if (isEditable()) {
                if (exRow.hasBrokerFlag()) {
                    if (exRow.getTrade().isExcluded() || exRow.getTrade().isLinked()) {
                        if (value instanceof JLabel) {
                            JLabel label = (JLabel) value;
                            String text = label.getText();
                            if (StringUtils.equal(text, "CROSS")) {
                                char cross = exRow.getTrade().getSide();
                                String side;
                                if (cross == '1') {
                                    side = "BOT";
                                } else {
                                    side = "SLD";
                                }

                                text = text + " (" + side + ")";
                                label.setText(text);
                            }
                        }
                    }
                }
            }
        }

        if (colId == 25) {
            final ExecRow rw = exRow;
            // The key pair panel's component is kept unless it is a JLabel with blank text, in
            // which case the original component is used.
            value = keyPairRenderer.getTableCellRendererComponent(table, rw);
            if (!(value instanceof JLabel)) {
                return value;
            }

            if (!StringUtils.isBlank(((JLabel) value).getText())) {
                return value;
            }
            value = cellRendererComponent;
        }

        if (colId == 4) {

            // a new checkbox for each cell
            final JCheckBox cb = new JCheckBox();
            boolean selected = legMode ? false : exRow.hasLegs();
            cb.setSelected(selected);

            int alignment = getColumns().getColumn(viewColumn).getAlignment();
            cb.setHorizontalAlignment(alignment);

            JPanel p = new JPanel(new BorderLayout());
            p.add(cb);
            value = p;
        }

        // find the background color for the row
        Color background;
        // Selected rows get the grid background; rows with a next leg row get the selected or alt
        // background depending on leg crossing; rows with a leg count of zero get the selected
        // background, and the rest the selected foreground color as their background.
        if (exRow.isSelected()) {
            background = getGridBackground();
        } else {
            ExecRow nextLegRow = exRow.getNextLegRow();
            if (nextLegRow != null) {
                if (hasLegCrossing(exRow)) {
                    background = getSelectedBackground();
                } else {
                    background = getAltBackground();
                }
            } else if (exRow.getLegCount() == 0) {
                background = getSelectedBackground();
            } else {
                background = getSelectedForeground();
            }
        }

        // A highlighted row uses the alert color with white text, which the side color step below
        // can still replace on rows it covers.
        if (exRow.isHighlighted()) {
            background = Colors.ALERT;
            value.setForeground(Color.white);
        } else {
            value.setForeground(getGridForeground());
        }

        // do special drawing on some columns
        if (colId == 21) {
            Color veto = this.getPriceColor(exRow.getPriceChange());
            if (veto != null) {
                background = ColorUtils.blend(background, veto);
            }
        }

        if (value instanceof JLabel) {
            final JLabel label = (JLabel) value;

            // Only column id 6 keeps an icon, and only when the row's rule is active; the text
            // then becomes the upper-case action tag, shown left of the rule icon.
            if (colId != 6) {
                label.setIcon(null);
            } else if (!EvRules.isInactive(exRow.getRule())) {
                label.setText(ActionTags.ACTION.getText().toUpperCase());
                label.setHorizontalTextPosition(SwingConstants.LEFT);
                label.setIcon(exRow.getRule().getIcon());
            } else {
                label.setIcon(null);
            }
        }

        if (exRow == null) {
            value.setBackground(background);
        } else {

            Color veto;

            // Rows whose trade uses side colors always get the sell or buy background; otherwise
            // only rows with legs whose security is SIDE_COLORED do, and all other rows keep the
            // background chosen above.
            if (!ExecController.useSideColors(exRow.getTrade())) {

                if (!exRow.hasLegs()) {
                    value.setBackground(background);
                } else {

                    if (getClient().isSecType(exRow.getSecKey(), SecurityType.SIDE_COLORED)) {
                        boolean isSell = exRow.isSell();

                        if (isSell) {
                            veto = Colors.SELL_BACKGROUND;
                        } else {
                            veto = Colors.BUY_BACKGROUND;
                        }

                        background = veto;
                    }

                    value.setBackground(background);
                }
            } else {
                boolean isSell = exRow.isSell();

                if (isSell) {
                    veto = Colors.SELL_BACKGROUND;
                } else {
                    veto = Colors.BUY_BACKGROUND;
                }

                background = veto;

                value.setBackground(background);
            }
        }

        if (value instanceof JLabel) {
            ((JLabel) value).setHorizontalAlignment(getColumns().getColumn(viewColumn).getAlignment());
        }

        // Only column id 6 passes the security type, symbol and contract month to CellDecorator;
        // other columns pass nulls.
        SecurityType k = null;
        if (colId == 6) {
            k = exRow.getTrade().getSecurityType();
        }

        String localSymbol = null;
        if (colId == 6) {
            localSymbol = exRow.getTrade().getSymbol();
        }

        String contractMonth = null;
        if (colId == 6) {
            contractMonth = exRow.getTrade().getContractMonth();
        }

        CellDecorator.decorate(value, getClient(), k, localSymbol, contractMonth);

        // The table style is applied last, over all the changes made above.
        BasicCellRenderer.applyStyle(table, value);

        return value;
    }

    /**
     * Resets the sort keys before sorting again.
     */
    public void clearAndSort() {
        rows.resetSortKeys();
        sortAndRepaint();
    }

    public void scheduleRefresh() {
        refreshDelayed.trigger();
    }

    /**
     * After sorting and updating sort groups the whole table is redrawn; non-leg models then
     * rebuild the sort string and notify observers, and the header is repainted when a table with
     * a header is set.
     */
    public void sortAndRepaint() {
        logEvent("Sorting now ");
        rows.sort();
        rows.updateSortGroups();

        fireTableDataChanged();

        if (!legMode) {
            sortString = rows.getSortDescription(getColumns());
            observable.notifyObservers();
        }

        if (table == null) {
            return;
        }

        JTableHeader p = table.getTableHeader();
        if (p == null) {
            return;
        }

        p.repaint();

    }

    public ExecSortKey getSortKey(int l) {
        return rows.getSortKey(l);
    }

    public void setSortKeys(ExecSortKey l1, ExecSortKey l2, ExecSortKey l3) {
        this.rows.setSortKeys(l1, l2, l3);
    }

    public void addObserver(Observer o) {
        observable.addObserver(o);
    }

    public void removeObserver(Observer o) {
        observable.deleteObserver(o);
    }

    /** The summary of the table's selected rows; empty when none is selected. */
    public String getSummary() {
        // Without a table there is no selection, so the summary is empty.
        int[] selected = table != null ? table.getSelectedRows() : new int[0];
        return selected.length == 0 ? "" : buildSummary(selected);
    }

    /**
     * @param rows indexes of the selected rows, must not be empty
     * @return summary text with average price and quantity of the selected rows
     */
    public String buildSummary(int[] rows) {
        // realizedPl holds the summed quantity, costVal the summed cost and later the average
        // price, and pnl the count of skipped rows.
        double costVal = 0.0, realizedPl = 0.0;
        int pnl = 0;

        for (int i = 0; i < rows.length; i++) {
            ExecRow exRow = getRow(rows[i]);
            // Rows with totals add their total quantity and cost only when both are valid; a row
            // that is not skipped then also adds its own quantity and average price times
            // quantity.
            if (exRow.getTrade().hasTotals()) {
                double totalQty = exRow.getTrade().getTotalQuantity();
                double totalCost = exRow.getTrade().getTotalCost();

                if (StringUtils.isValid(totalQty)) {
                    if (StringUtils.isValid(totalCost)) {
                        realizedPl += totalQty;
                        costVal += totalCost;
                    }
                }
            }

            if (exRow.getTrade().isSkipped()) {
                pnl++;
            } else {
                realizedPl += exRow.getQuantity();
                costVal += exRow.getAvgPrice() * exRow.getQuantity();
            }
        }

        // The average is cost over quantity, so 100 at 10 plus 300 at 12 gives 4600 over 400,
        // which is 11.5; an invalid quantity sum gives 0.
        if (StringUtils.isValid(realizedPl)) {
            costVal = costVal / realizedPl;
        } else {
            costVal = 0;
        }

        // The first selected row's trade is used to format the quantity of the whole selection.
        Trade representativeOrder = getRow(rows[0]).getTrade();
        String priceStr = getPriceFormat().format(costVal);
        String qtyStr = Trade.formatQuantity(realizedPl, representativeOrder);
        String msg = StringUtils.format(Language.get("ExecFrame_Inform_7"), new String[]{priceStr, qtyStr});

        // A note with the skipped row count is added only when rows were skipped.
        if (pnl > 0) {
            msg += "\n\n" + ActionTags.SKIPPED_ROWS.format(new String[]{String.valueOf(Integer.valueOf(pnl))});
        }

        return msg;
    }

    public String getToolTip(int row, int column, MouseEvent event) {
        ColumnInfo info = getColumns().getColumn(column);
        ExecRow exRow = rows.get(row);
        // The column's own tooltip is preferred; the full cell text is used only when the column
        // gives none and the text does not fit the cell.
        String tt = info != null ? info.getCellToolTipText(this, exRow, event) : null;

        if (tt == null) {
            if (isTruncated(row, column)) {
                tt = (String) getValueAt(row, column);
            }
        }

        return tt;
    }

    /** Checks the truncated status for a given cell based on the preferred size. */
    private boolean isTruncated(int row, int column) {
        if (table == null) {
            return false;
        }

        String value = (String) getValueAt(row, column);
        TableCellRenderer fulm = table.getCellRenderer(row, column);
        if (!(fulm instanceof JLabel)) {
            return false;
        }

        JLabel label = (JLabel) fulm;
        label.setText(value);
        int width = table.getCellRect(row, column, false).width;

        return (width < label.getPreferredSize().width ? 1 : 0 & 1) != 0;
    }

    /** Registers a listener at the trade report storage. */
    public void subscribe() {
        // After this, refresh and dispose can use the listener for the CLIENT_SUMMARY source.
        reportListener = new ReportListener(this);
        TradeReportStorage.addListener(reportListener);
    }

    /**
     * Holds one trade per row in current row order, child rows included.
     */
    public TradeList copyOrders() {
        TradeList kk = new TradeList();
        for (ExecRow er : rows) {
            kk.add(er.getTrade());
        }

        return kk;
    }

    public void requestEndMarker() {
        updateQueue.enqueue(Trade.END_MARKER);
    }

    /**
     * True when any row's trade has the given perm id; null rows are skipped.
     */
    public boolean containsOrderId(long id) {
        int hmax = rows.size();
        boolean found = false;
        for (int i = 0; i < hmax; i++) {
            ExecRow row = rows.get(i);
            if (row == null) {
                continue;
            }

            found = (row.getTrade().getPermId() == id ? 1 : 0 & 1) != 0;
            if (found) {
                break;
            }
        }
        return found != false;
    }

    /**
     * Compares each row's type with the given key and stops at the first match.
     */
    public boolean hasRowWithKey(int key) {
        int hmax = rows.size();
        boolean found = false;
        for (int i = 0; i < hmax; i++) {
            final ExecRow row = rows.get(i);
            int type = row.getType();
            found = (type == key ? 1 : 0 & 1) != 0;
            if (found) {
                break;
            }
        }
        return found != false;
    }

    void queueUpdate(Trade o) {
        rerenderTask.add(o);

    }

    /**
     * Returns the trailing key known for the parent order when it differs from
     * the key of the given order, otherwise null.
     */
    public static TrailingKey getTrailingKey(Trade o) {
        // The do-while(false) acts as a block that can be left by break; the parent's key is
        // returned only for a trailing execution with a valid parent id whose cached attributes
        // carry a trailing key with another id than the execution's own.
        TrailingKey tr = null;

        TrailingKey trailMethod = o.getTrailingKey();
        final boolean is4xxx = o.isTrailing();

        do {
            if (!is4xxx) {
                break;
            }

            boolean ok = StringUtils.isValidId(o.getParentId());
            if (!ok) {
                break;
            }

            Attributes ordEnt = AppContext.getInstance().getOrderCache().getAttributes(o.getParentId());
            if (ordEnt == null) {
                break;
            }

            TrailingKey servKey = ordEnt.getTrailingKey();
            if (servKey == null) {
                break;
            }

            if (trailMethod != null) {
                if (trailMethod.getId() == servKey.getId()) {
                    break;
                }
            }

            tr = servKey;
        } while (false);
        return tr;
    }

    /**
     * Package-level static accessors expose the model's private state and addOrUpdateRow to code
     * in the same package.
     */
    static ExecutionFrame getListener(ExecTableModel model) {
        return model.listener;
    }

    static void addRowStatic(ExecTableModel model, Trade trade, boolean fromSave) {
        model.addOrUpdateRow(trade, fromSave);
    }

    static TaskTimer getFlushTask(ExecTableModel model) {
        return model.flushTask;
    }

    static boolean isLoopRunning(ExecTableModel model) {
        return model.loopRunning;
    }

    static void logStatic(ExecTableModel model, String msg) {
        model.logEvent(msg);
    }

    static ExecSortedList getRowsStatic(ExecTableModel model) {
        return model.rows;
    }

    /**
     * Returns the value just assigned.
     */
    static boolean setLoopRunning(ExecTableModel model, boolean val) {
        return model.loopRunning = val;
    }

    static boolean isLoopEnded(ExecTableModel model) {
        return model.loopEnded;
    }

    static boolean setLoopEnded(ExecTableModel model, boolean val) {
        return model.loopEnded = val;
    }

    static Set getPendingIds(ExecTableModel model) {
        return model.pendingOrderIds;
    }

    /**
     * Returns the same runnable that flushTask runs every 300 ms.
     */
    static Runnable getRefreshTask(ExecTableModel model) {
        return model.flushRunnable;
    }

}
