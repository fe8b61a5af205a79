/*
 * Builds the trades window around an ExecTableModel. The constructor creates the model with a
 * symbol filter and wires the table's tooltips, cell rendering, row opening, header clicks and
 * selection to it. It then adds the filter panel, an Edit menu with Copy and the status line, and
 * only after that registers the model's listener and lists the executions. Every filter setter
 * (underlying text, account filter, custom filter) stores its value and calls model.refresh(),
 * which lists the executions again through UnderlyingFilter. Package-level static accessors expose
 * the sync state, model, account spec, group and selector to other classes in the package.
 */
package talrenex;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.AppContext;

import jclient.ApplicationMode;
import ji18n.Language;
import pelbetec.HotkeyAction;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The window that lists the executions (trades) of the session.
 */
public class ExecutionFrame extends JFrame implements TradesWindow {

    private final AppContext context;
    private final ExecTableModel model;
    private final ExecPanelTable table;
    private final ExecMenus headerMenus = new ExecMenus(this);
    /**
     * Starts as a single space, and every cleared text goes back to a single space, so the label
     * keeps its line height when it shows nothing.
     */
    private final JLabel status = new JLabel(" ");
    /** The filters over the table: underlying, type, order ref, times, exchange, currency, submitter. */
    private final talrenex.filter.FilterPanel filterPanel;
    /**
     * Gets this frame in its constructor, so it always copies from this window.
     */
    private final TradeCopyAction copyAction = new TradeCopyAction(this);

    /**
     * A window over the given report source: its table lists the executions grouped per order; a
     * double click expands or collapses a row, a click on a header sorts by that column.
     */
    public ExecutionFrame(AppContext context, ExecController controller, ExecTableColumnMgr columns) {
        super("Trades");
        this.context = context;
        // The model is made first because the table and every listener below refer to it.
        model = createModel(context, controller, columns, new UnderlyingFilter());
        table = new ExecPanelTable(model) {
            @Override
            public String getToolTipText(MouseEvent e) {
                int row = rowAtPoint(e.getPoint());
                int col = columnAtPoint(e.getPoint());
                // Outside a cell, rowAtPoint or columnAtPoint returns -1, and returning null shows
                // no tooltip.
                return row < 0 || col < 0 ? null : model.getToolTip(row, col, e);
            }
        };
        table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable t, Object value, boolean isSelected,
                    boolean hasFocus, int row, int column) {
                Component c = super.getTableCellRendererComponent(t, value, isSelected, hasFocus, row, column);
                // The default renderer sets the text and selection colours first; the model then
                // adjusts that component for the row and column.
                return model.renderCell(t, c, row, column, isSelected);
            }
        });
        // a double click opens the row (ExecutionTable's RowMouseHandler): it expands or collapses
        table.addPropertyChangeListener("openRow", e -> {
            int row = (Integer) e.getNewValue();
            // When collapseRowAt reports that it collapsed the row, nothing else happens;
            // otherwise the row is activated and sortAndRepaint puts the rows in order again.
            if (!model.collapseRowAt(row)) {
                model.activateRow(row);
                model.sortAndRepaint();
            }
        });
        table.getTableHeader().setDefaultRenderer(SortIconColumn.INSTANCE);
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int col = table.columnAtPoint(e.getPoint());
                ColumnInfo info = model.getColumns().getColumn(col);
                // A click that finds no ColumnInfo changes nothing.
                if (info != null) {
                    model.removeRow(info.getColId());
                    model.sortAndRepaint();
                }
            }

            @Override
            public void mousePressed(MouseEvent e) {
                // Press and release both go to showHeaderMenu because Swing reports the popup
                // trigger on press on some platforms and on release on others.
                showHeaderMenu(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                showHeaderMenu(e);
            }
        });
        table.getSelectionModel().addListSelectionListener(e -> {
            int row = table.getSelectedRow();
            ExecRow selected = model.rowAt(row);
            // When getSelectedRow yields no row from the model, the model's selection is left as
            // it is.
            if (selected != null) {
                model.setSelection(selected);
            }
        });
        // The model gets its table and listener before live updates begin; registering the
        // listener and listing the rows are left to the end of the constructor.
        model.setTable(table);
        model.setListener(this);
        model.setLiveUpdates(true);
        // Created after the model, which is why UnderlyingFilter checks filterPanel for null and
        // lets trades through while it is not set.
        filterPanel = new talrenex.filter.FilterPanel(this, null);
        getContentPane().add(filterPanel, BorderLayout.NORTH);
        // Edit > Copy (and Ctrl+C in the table) copies the selected rows with their summary
        javax.swing.Action copy = new javax.swing.AbstractAction(TradeCopyAction.COPY_TAG.getText()) {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                copyAction.actionPerformed(context, table);
            }
        };
        // The accelerator shows Ctrl+C in the menu, and putting the action under "copy" in the
        // table's action map makes Ctrl+C in the table run this copy instead of the table's own.
        copy.putValue(javax.swing.Action.ACCELERATOR_KEY, javax.swing.KeyStroke.getKeyStroke("ctrl C"));
        table.getActionMap().put("copy", copy);
        javax.swing.JMenu edit = new javax.swing.JMenu(trader.common.tag.ActionTags.EDIT.getText());
        edit.add(copy);
        javax.swing.JMenuBar menus = new javax.swing.JMenuBar();
        menus.add(edit);
        setJMenuBar(menus);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(status, BorderLayout.SOUTH);
        setSize(800, 400);
        // Listening and listing start last, once the table, filter panel, menus and status line
        // all exist.
        model.registerListener();
        model.refresh();
    }

    /**
     * The trades model over the session's execution reports in the columns, through the filter
     * (null lets all through): this window's, and the activity monitor's TRADES view.
     */
    public static ExecTableModel createModel(AppContext context, ExecController controller, ExecTableColumnMgr columns,
            TradeFilter filter) {
        return new ExecTableModel(context, controller, columns, false, filter,
                ExecReportTableModel.ReportSourceEnum.EXEC_REPORT_MGR, 0);
    }

    /** A popup click on the header offers to delete its column or to reset the sorting. */
    private void showHeaderMenu(MouseEvent e) {
        if (e.isPopupTrigger()) {
            // info may be null when the press falls outside any column, and it is passed to
            // headerMenus as it is.
            ColumnInfo info = model.getColumns().getColumn(table.columnAtPoint(e.getPoint()));
            headerMenus.show(info, e.getComponent(), e.getX(), e.getY());
        }
    }

    public AppContext getContext() {
        return context;
    }

    public ExecTableModel getTableModel() {
        return model;
    }

    public ExecPanelTable getTable() {
        return table;
    }

    /** While saved executions load, the status line says so. */
    public void setLoopRunning(boolean running) {
        status.setText(running ? "Loading..." : " ");
    }

    /** Copying needs selected rows. */
    public static boolean canCopy(ExecutionFrame frame) {
        return frame != null && frame.table.getSelectedRowCount() > 0;
    }

    /**
     * Copies the selected rows (their shown cells, tab-separated) to the clipboard and shows the
     * summary of the selection: average price, quantity and skipped rows.
     */
    public void onCopy() {
        // These are the table's selected row indices, passed directly to the model for both the
        // cells and the summary.
        int[] rows = table.getSelectedRows();
        if (rows.length == 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int row : rows) {
            // Each row becomes its cells joined by tabs and ended by a newline: cells a, b and c
            // give a, tab, b, tab, c, newline.
            for (int col = 0; col < model.getColumnCount(); col++) {
                if (col > 0) {
                    sb.append('\t');
                }
                sb.append(model.getValueAt(row, col));
            }
            sb.append('\n');
        }
        // The null owner means no notice is sent when other content later replaces the clipboard.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(sb.toString()), null);
        // The summary may span several lines, and newlines become spaces so it fits the one-line
        // status label.
        status.setText(model.buildSummary(rows).replace('\n', ' '));
    }

    @Override
    public void dispose() {
        // The model is disposed before the window itself.
        model.dispose();
        super.dispose();
    }

    public boolean isHidden() {
        return !isShowing();
    }

    /**
     * Lists the executions again when the filter panel's criteria changed; lays the window out
     * again and repaints it, so changed display settings show.
     */
    public void refresh() {
        // The executions are listed again only when the filter panel reports a change, but the
        // layout and repaint run every time.
        if (filterPanel != null && filterPanel.filterChanged()) {
            model.refresh();
        }
        getContentPane().invalidate();
        validate();
        repaint();
    }

    /** The underlying filter text kept while the filter panel is compact. */
    private String underlyingText = "";

    public String getUnderlyingText() {
        return underlyingText;
    }

    /** Sets the underlying filter text and lists the executions again through it. */
    public void setUnderlyingText(String underlyingText) {
        // Null is stored as an empty text, which lets every trade through.
        this.underlyingText = underlyingText == null ? "" : underlyingText;
        if (model != null) {
            model.refresh();
        }
    }

    /**
     * Lets through the executions that the filter panel's criteria match while it is shown, and
     * whose symbol or underlying is the filter text: a text "@id"
     * compares the contract id, and quotes around the text are dropped. An empty text passes all.
     */
    private class UnderlyingFilter extends TradeFilter {
        @Override
        public boolean matches(Trade trade) {
            // The panel's criteria apply only while the panel is active, and a failed criterion
            // rejects the trade before the text is looked at.
            if (filterPanel != null && filterPanel.isActive() && !filterPanel.matches(trade)) {
                return false;
            }
            String text = underlyingText.trim();
            // The length check above 1 keeps a lone quote as text; "AAPL" in quotes becomes AAPL,
            // and the second trim removes spaces just inside the quotes.
            if (text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
                text = text.substring(1, text.length() - 1).trim();
            }
            if (text.isEmpty()) {
                return true;
            }
            if (text.startsWith("@")) {
                // The rest of the text must equal the contract id written in decimal: @123 matches
                // only conid 123.
                return text.substring(1).equals(String.valueOf(trade.getConid()));
            }
            // The underlying is compared only when the trade's contract id is not 0, and both
            // comparisons ignore case.
            return text.equalsIgnoreCase(trade.getSymbol())
                    || trade.getConid() != 0 && text.equalsIgnoreCase(trade.getUnderlying());
        }
    }

    /** Whether the trades are synced again from the server, and whether such a sync is pending. */
    static class SyncState {
        /**
         * Volatile, so a flag set on one thread is seen by others without a lock; the two flags
         * are still not updated together as one step.
         */
        private volatile boolean enabled;
        private volatile boolean pending;

        boolean isEnabled() {
            return enabled;
        }

        void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        boolean isPending() {
            return pending;
        }

        void setPending(boolean pending) {
            this.pending = pending;
        }
    }

    private final SyncState syncState = new SyncState();

    static SyncState getSyncState(ExecutionFrame frame) {
        return frame.syncState;
    }

    static ExecTableModel getModel(ExecutionFrame frame) {
        return frame.model;
    }

    /** Shows the summary text on the status line; an empty text clears it. */
    static void showSummary(ExecutionFrame frame, String summary) {
        frame.status.setText(summary == null || summary.isEmpty() ? " " : summary.replace('\n', ' '));
    }

    /** The account, group or manager account whose executions are shown; null for all. */
    private Object filter;
    /** The filter that replaces the symbol filter while it is set. */
    private TradeFilter customFilter;

    public Object getFilter() {
        return filter;
    }

    /** Shows only the executions of the account spec, group or manager account; null shows all. */
    public void setFilter(Object filter) {
        this.filter = filter;
        model.refresh();
    }

    public boolean isCustomFilterActive() {
        return customFilter != null;
    }

    public boolean matchesCustomFilter(Trade trade) {
        // With no custom filter set, every trade matches.
        return customFilter == null || customFilter.matches(trade);
    }

    public void setCustomFilter(TradeFilter customFilter) {
        this.customFilter = customFilter;
        model.refresh();
    }

    /** The filter panel changed its height; the window lays out again. */
    public void filterPanelResized() {
        refresh();
    }

    /** The account selector of the window: which account or group the executions are shown for. */
    public static class AccountSelector {
        private jalrotor.AccountSelection selection = jalrotor.AccountSelection.ALL;

        public void select(jalrotor.AccountSelection selection) {
            this.selection = selection;
        }

        public jalrotor.AccountSelection getSelection() {
            return selection;
        }
    }

    private final AccountSelector accountSelector = new AccountSelector();
    private jalrotor.def.AccountSpec accountSpec;
    private jfa.groups.Group accountGroup;

    /** The account the executions are shown for; null for all. */
    public jalrotor.def.AccountSpec getAccountSpec() {
        return accountSpec;
    }

    /** The group the executions are shown for; null when none is chosen. */
    public jfa.groups.Group getAccountGroup() {
        return accountGroup;
    }

    static void setAccountSpec(ExecutionFrame frame, jalrotor.def.AccountSpec spec) {
        frame.accountSpec = spec;
    }

    static void setGroup(ExecutionFrame frame, jfa.groups.Group group) {
        frame.accountGroup = group;
    }

    static AccountSelector getAccountSelector(ExecutionFrame frame) {
        return frame.accountSelector;
    }

    /**
     * Hotkey action that copies from the owning execution frame; it is registered under the edit tag
     * and only for financial-data mode.
     */
    public static class TradeCopyAction extends HotkeyAction {
        private static final long serialVersionUID = 1L;
        public static final String ACTION_NAME = "PageTickerEditCopy";
        public static final ActionTag COPY_TAG = new ActionTag("Copy_to_clipboard");
        private final ExecutionFrame m_executionFrame;

        @Override
        public String getLabel() {
            return Language.get(ACTION_NAME);
        }

        public TradeCopyAction(ExecutionFrame m_executionFrame) {
            super(ACTION_NAME, ActionTags.EDIT, ApplicationMode.FINANCIAL_DATA);
            this.m_executionFrame = m_executionFrame;
        }

        @Override
        public void actionPerformed(AppContext ctx, Component c) {
            ExecutionFrame frame = m_executionFrame;
            // With Options.flowGuard off, a frame with no selected rows returns here; with it on,
            // onCopy is called directly and itself returns when no row is selected.
            if (!Options.flowGuard) {
                if (!ExecutionFrame.canCopy(frame)) {
                    return;
                }
                frame = m_executionFrame;
            }
            frame.onCopy();
        }
    }
}
