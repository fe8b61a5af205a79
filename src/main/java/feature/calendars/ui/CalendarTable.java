package feature.calendars.ui;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jclient.Contract2;

import pelbetec.selection.Context;
import pelbetec.selection.Copyable;
import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

/**
 * The table of a calendar: its selection is the contracts of the selected entries, in row order.
 */
public class CalendarTable extends JTable implements Copyable {
    private static final long serialVersionUID = 1L;

    private final SelectionProvider selection;

    public CalendarTable(CalendarTable2 model) {
        super(model);
        // The selection is worked out afresh from the selected rows on every call.
        selection = new SelectionProvider(null, Context.COMPANY_CALENDAR, this) {
            @Override
            public SelectionItem[] getSelections2() {
                return selectedItems();
            }
        };
        // Several ranges can be selected at once; all their contracts are reported.
        getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Waits until the drag ends, so listeners hear one change rather than one per row
                // passed.
                if (!e.getValueIsAdjusting()) {
                    selection.fireSelectionChanged();
                }
            }
        });
    }

    /** The selection of the table, which listeners and the copy hotkey read. */
    public SelectionProvider selectionProvider() {
        return selection;
    }

    private SelectionItem[] selectedItems() {
        int[] rows = getSelectedRows();
        java.util.List<SelectionItem> items = new java.util.ArrayList<SelectionItem>(rows.length);
        for (int row : rows) {
            // Row indexes are turned into model order, so a sorted or filtered view still picks
            // the right entries.
            Object entry = ((CalendarTable2) getModel()).getRow(convertRowIndexToModel(row));
            Contract2 contract = entry instanceof CalendarEntry ? ((CalendarEntry) entry).getContract() : null;
            // Rows whose contract Contract2.isEmpty rejects are left out, so the array can be
            // shorter than the selection, or empty.
            if (!Contract2.isEmpty(contract)) {
                items.add(new SelectedItem(contract, null, selection));
            }
        }
        return items.toArray(new SelectionItem[items.size()]);
    }
}
