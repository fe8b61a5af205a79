package trader.common.quote;

import javax.swing.JScrollPane;

import jclient.Contract2;
import jclient.popup.PopupAdapter;

import feature.ui.ExpandablePanel;

import obtator.trader.common.ConditionComponent;

import trader.common.InstrumentList2;
import trader.common.tag.ActionTag;

/**
 * A folding panel with a quote table: one row per contract. Its rows' popup menu is installed on
 * the table.
 */
public abstract class QuoteView extends ExpandablePanel {
    private static final long serialVersionUID = 1L;

    private final QuoteModel model;
    private final QuoteTable table;
    private final PopupAdapter popup = new PopupAdapter();

    protected QuoteView(ActionTag tag, String key, QuoteModel model) {
        // The table cannot be kept in a field before super returns, so it is built here and read
        // back from the viewport below.
        super(tag, key, true, new JScrollPane(new QuoteTable(model)));
        this.model = model;
        // This cast only holds while getComponent returns the scroll pane passed to super.
        this.table = (QuoteTable) ((JScrollPane) getComponent()).getViewport().getView();
        popup.attach(table, null);
    }

    public QuoteTable getTable() {
        return table;
    }

    public QuoteModel getModel() {
        return model;
    }

    /** The menu of the table's rows. */
    public ConditionComponent getPopupCondition() {
        return popup;
    }

    /** The panel the view is shown in: the view itself. */
    public ExpandablePanel getPanel() {
        return this;
    }

    /** The conid of the underlying the view shows (its first row); 0 when it shows none. */
    public int getUnderlyingId() {
        // This is model index 0, so sorting the table does not change which contract counts as the
        // underlying.
        Contract2 first = model.getContract(0);
        return first != null ? first.getConid() : 0;
    }

    public void setContracts(InstrumentList2 contracts) {
        // A null list empties the model instead of leaving the old contracts.
        model.setContracts(contracts != null ? contracts.toArray() : new Contract2[0]);
    }

    /** The contract of the table row. */
    public Contract2 getContract(int row) {
        // The row is a view index, so it is checked against the table's row count and then
        // converted, because sorting can reorder rows.
        if (row < 0 || row >= table.getRowCount()) {
            return null;
        }
        return model.getContract(table.convertRowIndexToModel(row));
    }

    /** The table takes its columns again, after the settings changed. */
    public void refreshLayout() {
        // A structure change makes the table rebuild its columns from the model.
        model.fireTableStructureChanged();
        revalidate();
        repaint();
    }

    @Override
    public void destroy() {
        popup.destroy();
        super.destroy();
    }
}
