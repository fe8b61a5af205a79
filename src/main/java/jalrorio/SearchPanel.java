package jalrorio;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * The strategy search: the chosen contracts are the source, the combos found the result. While a
 * search's results are shown, changes of the source no longer restart it, and changes of the
 * results refresh the table.
 */
class SearchPanel extends JPanel {

    /** Tells its attached listeners of each change. */
    static class Model {
        /**
         * A copy-on-write list lets a listener attach or detach while fireChanged is running
         * without a ConcurrentModificationException. The loop goes over the list as it was when
         * firing began.
         */
        private final List listeners = new CopyOnWriteArrayList();

        void attach(Runnable listener) {
            // A listener that is already attached is not added again, so each fire runs it at most
            // once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        void detach(Runnable listener) {
            listeners.remove(listener);
        }

        /**
         * A listener attached during this loop first runs on the next fire.
         */
        void fireChanged() {
            for (Object listener : listeners) {
                ((Runnable) listener).run();
            }
        }
    }

    private final Model sourceModel = new Model();
    private final Model resultModel = new Model();
    private final ResultTableModel tableModel = new ResultTableModel();
    /**
     * Reruns the search with the last context. Before the first search it is null, and search then
     * does nothing.
     */
    private final Runnable sourceListener = new Runnable() {
        public void run() {
            search(context);
        }
    };
    private final Runnable resultListener = new Runnable() {
        public void run() {
            refreshResults();
        }
    };
    private SearchContext context;

    SearchPanel() {
        super(new BorderLayout());
        add(new JScrollPane(new JTable(tableModel)), BorderLayout.CENTER);
        // Only the source listener is attached here. The result listener is handed out for others
        // to attach.
        sourceModel.attach(sourceListener);
    }

    /** Runs the search of the context and shows what it found. */
    void search(SearchContext context) {
        // A null context keeps the previous context and its results.
        if (context == null) {
            return;
        }
        // The context is stored before refreshing, so the source listener reruns this same
        // context.
        this.context = context;
        context.refresh();
        new SubmitCallback(this).onResult(context);
    }

    TableModel getTableModel() {
        return tableModel;
    }

    Object getContext() {
        return context;
    }

    /** Shows the combos the context holds now. */
    void refreshResults() {
        tableModel.fireTableDataChanged();
    }

    static Model getSourceModel(SearchPanel panel) {
        return panel.sourceModel;
    }

    static Runnable getSourceListener(SearchPanel panel) {
        return panel.sourceListener;
    }

    static Model getResultModel(SearchPanel panel) {
        return panel.resultModel;
    }

    static Runnable getResultListener(SearchPanel panel) {
        return panel.resultListener;
    }
}
