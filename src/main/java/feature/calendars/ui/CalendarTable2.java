package feature.calendars.ui;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import feature.analystaction.data.ContractIndicationType;

import feature.calendars.content.CalendarPeriod;

import jclient.Contract2;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;

import qmor.tickdot.TickDotSource;

import veldaren.wintab.grid.WintabViewMode;

/**
 * The table model of a calendar: its entries for one period, shown by the calendar columns in the
 * calendar's theme and view mode. An entry added to the table knows it.
 */
public class CalendarTable2 extends ColumnedTableModel {
    /**
     * The theme is taken from CalendarUi once, when the model is made.
     */
    private CalendarTheme theme = CalendarUi.calendarTheme();
    private WintabViewMode viewMode = WintabViewMode.FULL;
    private CalendarPeriod period;
    private TickDotSource tickDotSource;
    /**
     * Keyed by contract key, not by Contract2, so separate objects for one contract share an
     * indication.
     */
    private final Map<Object, ContractIndicationType> indications = new HashMap<>();
    private JTable view;

    public CalendarTable2(ColumnList columns) {
        super(columns);
    }

    public CalendarTheme getTheme() {
        return theme;
    }

    public void setTheme(CalendarTheme theme) {
        this.theme = theme;
    }

    public WintabViewMode getViewMode() {
        return viewMode;
    }

    public void setViewMode(WintabViewMode viewMode) {
        this.viewMode = viewMode;
        // A full data change, so every cell is redrawn in the new mode.
        fireTableDataChanged();
    }

    /** The period the table lists; null for one that spans several days. */
    public CalendarPeriod getPeriod() {
        return period;
    }

    /** The same as getPeriod: the period the table's dates are shown against. */
    public CalendarPeriod getCalendarDate() {
        return getPeriod();
    }

    public void setPeriod(CalendarPeriod period) {
        this.period = period;
    }

    /** The source of the tick dots the table's cells show; null for none. */
    public TickDotSource getTickDotSource() {
        return tickDotSource;
    }

    public void setTickDotSource(TickDotSource tickDotSource) {
        this.tickDotSource = tickDotSource;
    }

    /** What the user has in the contract, as its dot shows; null for nothing. */
    public ContractIndicationType getIndicationType(Contract2 contract) {
        return contract == null ? null : indications.get(contract.getContractKey());
    }

    public void setIndicationType(Contract2 contract, ContractIndicationType type) {
        // A null type clears the indication; contract must not be null here, unlike in
        // getIndicationType.
        if (type == null) {
            indications.remove(contract.getContractKey());
        } else {
            indications.put(contract.getContractKey(), type);
        }
        // The whole table is refreshed, since any row may show this contract.
        fireTableDataChanged();
    }

    /** The table that shows the model, whose column widths the columns read and set. */
    public void setView(JTable view) {
        this.view = view;
    }

    /** The width the column has in the table; 0 while the table is not shown. */
    public int getColumnWidth(IColumn column) {
        TableColumn tc = viewColumnOf(column);
        return tc == null ? 0 : tc.getWidth();
    }

    /** Widens or narrows the column in the table to the width. */
    public void setColumnWidth(IColumn column, int width) {
        TableColumn tc = viewColumnOf(column);
        if (tc != null) {
            // The preferred width is set too, so the next layout keeps the new width instead of
            // restoring the old one.
            tc.setPreferredWidth(width);
            tc.setWidth(width);
        }
    }

    private TableColumn viewColumnOf(IColumn column) {
        // The column's model index; the view may have moved or dropped columns, so it is converted
        // next.
        int modelIndex = getColumnList().indexOf(column);
        if (view == null || modelIndex < 0) {
            return null;
        }
        int viewIndex = view.convertColumnIndexToView(modelIndex);
        // A column not shown in the view converts to -1 and yields null.
        return viewIndex < 0 ? null : view.getColumnModel().getColumn(viewIndex);
    }

    @Override
    public int addRow(Object row) {
        // The entry is told its table before the row goes in.
        attach(row);
        return super.addRow(row);
    }

    @Override
    public void addRows(Collection newRows) {
        // A null collection attaches nothing and is handed on to the super call unchanged.
        if (newRows != null) {
            for (Iterator it = newRows.iterator(); it.hasNext();) {
                attach(it.next());
            }
        }
        super.addRows(newRows);
    }

    private void attach(Object row) {
        // Rows that are no CalendarEntry are added but not told the table.
        if (row instanceof CalendarEntry) {
            ((CalendarEntry) row).setTable(this);
        }
    }
}
