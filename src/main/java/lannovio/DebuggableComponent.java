package lannovio;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import belvalio.IContentProvider;
import jclient.AppContext;
import jclient.Order;
import pelbetec.selection.SelectionGroup;
import trader.action.ActionSet;
import trader.action.ConfigureAction;
import trader.common.activity.ActivityHandler;
import trader.common.activity.ActivityHost;
import trader.common.activity.ActivityView;

/**
 * The activity log of a book window: the executions log and commissions summary of its activity
 * host, the views made of them, and the selection groups that work on the log.
 */
public class DebuggableComponent implements ContractFundamentalsListener {

    /** The table of the log; it can be recoloured and drawn in the pink theme. */
    public static class LogTable extends JTable {
        private static final long serialVersionUID = 1L;
        private boolean pink;

        public LogTable(TableModel model) {
            super(model);
        }

        public void setBackgroundColor(Color color) {
            setBackground(color);
        }

        public void goPink(boolean pink) {
            this.pink = pink;
            repaint();
        }

        public boolean isPink() {
            return pink;
        }
    }

    private final ActivityHost host;
    private final List<SelectionGroup> selectionGroups = new ArrayList<SelectionGroup>();
    private final List<JTable> tables = new ArrayList<JTable>();
    private LogTable editor;
    private ActivityView view;
    private boolean activityShown = true;

    public DebuggableComponent(ActivityHost host) {
        this.host = host;
    }

    public ActivityHost getHost() {
        return host;
    }

    public boolean isActivityShown() {
        return activityShown;
    }

    public void setActivityShown(boolean shown) {
        this.activityShown = shown;
    }

    /** Makes the activity view of the log: orders, executions and commissions tabs. */
    public ActivityView createView(IContentProvider provider, Object settings) {
        // The editor and the executions table share the log model; only the commissions table
        // shows the summary.
        editor = new LogTable(host.getLogModel());
        LogTable executions = new LogTable(host.getLogModel());
        LogTable commissions = new LogTable(host.getSummaryModel());
        tables.add(editor);
        tables.add(executions);
        tables.add(commissions);
        view = new ActivityView(provider, new JScrollPane(editor), new JScrollPane(executions),
                new JScrollPane(commissions), new ConfigureAction[0]);
        return view;
    }

    public ActivityHandler createHandler(JSplitPane pane) {
        return new ActivityHandler(pane);
    }

    public void addSelectionGroup(SelectionGroup group) {
        selectionGroups.add(group);
        // Before createView there is no editor, so the group is only kept; createView does not add
        // the editor to groups kept earlier.
        if (editor != null) {
            group.add(editor);
        }
    }

    public void removeSelectionGroup(SelectionGroup group) {
        selectionGroups.remove(group);
        if (editor != null) {
            group.remove(editor);
        }
    }

    public boolean hasEditor() {
        return editor != null;
    }

    public LogTable getEditor() {
        return editor;
    }

    /** Starts the log again for a new contract. */
    public void reset() {
        clearLog();
    }

    public void clearLog() {
        // Only a DefaultTableModel can be emptied here; any other log model is left as it is.
        if (host.getLogModel() instanceof DefaultTableModel) {
            ((DefaultTableModel) host.getLogModel()).setRowCount(0);
        }
    }

    /** The orders the window's actions work on: the open orders of the session. */
    public ActionSet getActionSet() {
        // The orders are read on each call, so they are those open at that moment; with no app or
        // order manager the set is empty.
        return new ActionSet() {
            public Order[] getOrders() {
                AppContext app = AppContext.getInstance();
                if (app == null || app.getOrderManager() == null) {
                    return new Order[0];
                }
                List<Order> orders = app.getOrderManager().getOrders();
                return orders.toArray(new Order[orders.size()]);
            }
        };
    }

    public void setTableFont(Font font) {
        for (JTable table : tables) {
            table.setFont(font);
        }
    }

    public void goPink(boolean pink) {
        for (JTable table : tables) {
            ((LogTable) table).goPink(pink);
        }
    }

    public void destroy() {
        // Walks a copy because removeSelectionGroup removes from the list; walking the list itself
        // would throw ConcurrentModificationException.
        for (SelectionGroup group : new ArrayList<SelectionGroup>(selectionGroups)) {
            removeSelectionGroup(group);
        }
        if (view != null) {
            view.release();
        }
        // Afterwards hasEditor is false and addSelectionGroup only keeps the groups it gets.
        tables.clear();
        editor = null;
    }
}
