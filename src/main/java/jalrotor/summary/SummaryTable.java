/*
 * Swing table showing a SummaryModel laid out by a JtsTableLayout. The constructor attaches the
 * layout and installs a header mouse listener tied to the app's layout store plus a
 * TableMouseListener. Clicks on the drill-down column expand or collapse rows. sort reorders the
 * model while keeping the same SummaryRow objects selected, and destroy releases sort support and
 * unregisters the table from the app's sortables.
 */
package jalrotor.summary;

import jalrotor.HeaderMouseListener;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import jclient.AppContext;

import jcolumn.sort.SortSupportFactory;
import jcolumn.sort.SortableTable;

import belvalio.IContentProvider;

import jtable.basic.IColumn;
import jtable.basic.JtsTableHeader;
import jtable.row.JtsTableLayout;

import veldaren.TableStyle;

import jutils.StringUtils;

import trader.common.ui.ProfilableJtsTable;

import obtator.trader.common.SortSupport;

public class SummaryTable extends ProfilableJtsTable implements SortableTable {

    private static final String TABLE_TITLE = "Account Summary Report Table";


    /**
     * Initialized after the superclass constructor and before the constructor body, with this
     * table.
     */
    private final SortSupport m_sortSupport =
            SortSupportFactory.create(this);

    /**
     * The constructor hands a SummaryModel to super, so this cast matches it.
     */
    SummaryModel summaryModel() {
        return (SummaryModel) getModel();
    }


    public SummaryTable(SummaryModel model, JtsTableLayout layout,
                        IContentProvider sp, String programName) {
        super(model, model.getSettings().getTableColumns(), sp, TABLE_TITLE,
                TableStyle.STANDARD);

        layout.attach(this);

        getTableHeader().addMouseListener(
                new HeaderMouseListener(this, layout, AppContext.getInstance().getLayoutStore(),
                        programName));
        addMouseListener( new TableMouseListener( this ) );
    }


    /**
     * Maps the click to a model column. In mode 0 only the drill-down column acts: the row under
     * the point is fetched, a null row is ignored, and an expandable row is toggled.
     */
    void onClicked( MouseEvent mouseEvent ) {
        int mode = Settings2.mode;

        int id = convertColumnIndexToModel(columnAtPoint(mouseEvent.getPoint()));

        IColumn column = summaryModel().getColumn(id, -1);

        if ((mode == 0) && !(column instanceof SummaryColumn)) return;

        int rowIdx = ((SummaryColumn) column).isDrillDown() ? 1 : 0;

        if (mode == 0) {
            if (rowIdx == 0) return;

            rowIdx = rowAtPoint( mouseEvent.getPoint() );
        }

        SummaryRow row = summaryModel().getRow(rowIdx);

        if ((mode == 0) && (row == null)) return;

        if (row.isExpandable())
            summaryModel().toggleExpanded(row);
    }

    /**
     * Adds each row's current index to the selection; a row the model no longer holds (index -1)
     * is logged and skipped.
     */
    private void setSelected(SummaryRow[] summaries) {
        int mode = Settings2.mode;

        for (int i = 0; i < summaries.length; i++) {
            int selectedRow = summaryModel().indexOf(summaries[i]);

            if ((mode == 0) && (selectedRow != -1)) {
                getSelectionModel().addSelectionInterval(selectedRow, selectedRow);
            } else {
                StringUtils.warn("can't find summary [" + summaries[i] + "]");
            }

            if (mode != 0)
                break;
        }
    }

    /**
     * Collects the SummaryRow objects behind the selected indexes, skipping indexes the model has
     * no row for, so sort can restore the selection by object rather than by position.
     */
    private SummaryRow[] getSelectedSummaries() {
        int mode = Settings2.mode;

        int[] selectedRows = getSelectedRows();
        ArrayList result = new ArrayList();

        int i = 0;

        while (i < selectedRows.length) {
            boolean hasRow = summaryModel().hasRow(selectedRows[i]);

            if ((mode == 0) && hasRow) {
                result.add(summaryModel().getRow(selectedRows[i]));
            }

            i++;

            if (mode != 0) break;
        }

        return (SummaryRow[])result.toArray(new SummaryRow[result.size()]);
    }

    @Override
    protected JtsTableHeader createTableHeader() {
        // Installs the header class that supplies per-column tooltips.
        return new SummaryTableHeader(this, columnModel);
    }

    @Override
    public void destroy() {
        super.destroy();

        m_sortSupport.destroy();
        AppContext.getInstance().getServices().getTables().getSortables().unregister(this);
    }

    /**
     * Selection is captured as row objects before sorting because indexes shift, then cleared and
     * re-applied at the new positions; every row is reported as updated so the cells repaint.
     */
    public void sort() {
        SummaryRow[] selected = getSelectedSummaries();

        summaryModel().getSorter().sort();

        summaryModel().fireTableRowsUpdated(0, summaryModel().getRowCount());

        getSelectionModel().clearSelection();
        setSelected(selected);
    }


}
