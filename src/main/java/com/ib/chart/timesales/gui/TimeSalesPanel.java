package com.ib.chart.timesales.gui;

import com.ib.chart.timesales.hotkey.TimeSalesAction;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import ji18n.Language;

import jclient.AppContext;
import jclient.Instrument2;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;

import pelbetec.HotkeyMgr;
import trader.common.hotkey.HotkeyHandler;
import trader.common.hotkey.HotkeyTarget;

/**
 * The Time and Sales window of an instrument: one row per bar or trade. Its hotkeys move the
 * selection to the previous or next row and reverse the order of the rows.
 */
public class TimeSalesPanel extends JFrame implements HotkeyTarget, feature.group.GroupEntry {
    /**
     * Shared by all windows. It is set when a window is created or activated, and cleared when
     * that window closes or is made inactive.
     */
    private static TimeSalesPanel current;

    private final Instrument2 instrument;
    private final HotkeyMgr hotkeyMgr;
    private final TimeSalesAction handler;
    private final ReversibleModel rows;
    private final JTable table;
    private int tickOffset = Integer.MAX_VALUE;
    private boolean active = true;
    private boolean closed;

    public TimeSalesPanel(AppContext app, Instrument2 instrument, ColumnedTableModel rows, HotkeyMgr hotkeyMgr) {
        super(Language.getString("Time_and_Sales") + symbol(instrument));
        this.instrument = instrument;
        this.hotkeyMgr = hotkeyMgr;
        this.rows = new ReversibleModel(rows);
        this.table = new TableFlags(this.rows, null);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Starts at 75 pixels per column and 300 high, until pack sizes the window.
        table.setPreferredScrollableViewportSize(new java.awt.Dimension(75 * table.getColumnCount(), 300));
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        this.handler = new TimeSalesAction(app, this);
        // Only the first window that finds the manager without a context prepares it.
        if (hotkeyMgr != null && hotkeyMgr.getContext() == null) {
            hotkeyMgr.prepare(app);
        }
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                // The window activated last becomes the current one.
                current = TimeSalesPanel.this;
            }

            @Override
            public void windowClosed(WindowEvent e) {
                // Also runs after onClose. markClosed only sets flags, so running it twice leaves
                // the same state.
                markClosed();
            }
        });
        // A new window is current even before it is first activated.
        current = this;
    }

    /** The local symbol of the instrument, else its symbol, after a space; empty without one. */
    private static String symbol(Instrument2 instrument) {
        if (Instrument2.isUnavailable(instrument)) {
            return "";
        }
        return " " + (instrument.getLocalSymbol() != null ? instrument.getLocalSymbol() : instrument.getSymbol());
    }

    /** The Time and Sales window used last, or null. */
    public static TimeSalesPanel getCurrent() {
        return current;
    }

    public HotkeyHandler getHotkeyHandler() {
        return handler;
    }

    public HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public JTable getTable() {
        return table;
    }

    /** The offset in ticks shown beside the values; Integer.MAX_VALUE when none is shown. */
    public int getTickOffset() {
        return tickOffset;
    }

    public void setTickOffset(int tickOffset) {
        this.tickOffset = tickOffset;
        // The offset changes every cell, so the whole table is redrawn.
        rows.fireTableDataChanged();
    }

    /** Shows the rows in the opposite order, keeping the selected row selected. */
    public void onReverse() {
        // Read before reversing, because the data change clears the table's selection.
        int selected = table.getSelectedRow();
        rows.setReversed(!rows.isReversed());
        if (selected >= 0) {
            // Row r in one order is row count-1-r in the other. With 10 rows, selected row 2
            // becomes row 7.
            select(rows.getRowCount() - 1 - selected);
        }
    }

    public void onPrevBar() {
        select(table.getSelectedRow() - 1);
    }

    public void onNextBar() {
        select(table.getSelectedRow() + 1);
    }

    private void select(int row) {
        int count = table.getRowCount();
        // setRowSelectionInterval would throw on an empty table.
        if (count == 0) {
            return;
        }
        // Clamped to the first or last row. With no selection, getSelectedRow is -1, so both next
        // and previous select row 0.
        row = Math.max(0, Math.min(count - 1, row));
        table.setRowSelectionInterval(row, row);
        table.scrollRectToVisible(table.getCellRect(row, 0, true));
    }

    public boolean isLive() {
        return active;
    }

    /** A window that is not active keeps its rows but is no longer the current one. */
    public void setActive(boolean active) {
        this.active = active;
        if (!active && current == this) {
            current = null;
        }
    }

    /** Loads the rows of a time window. */
    public interface RowSource {
        void load(long from, long to);
    }

    private RowSource rowSource;
    private long from;
    private long to;

    public void setRowSource(RowSource rowSource) {
        this.rowSource = rowSource;
    }

    /** The start of the time window shown. */
    public long getFrom() {
        return from;
    }

    /** The end of the time window shown. */
    public long getTo() {
        return to;
    }

    /**
     * Shows the rows from the time on, for the span (in milliseconds); the title names the window
     * in the time zone.
     */
    public void show(Instrument2 contract, long from, long span, java.util.TimeZone zone) {
        this.from = from;
        // Both ends are in milliseconds.
        this.to = from + span;
        if (rowSource != null) {
            // Without a row source, only the title and the stored times change.
            rowSource.load(this.from, this.to);
        }
        // Without a zone, the title uses the default time zone.
        java.text.DateFormat format = new java.text.SimpleDateFormat("MM/dd HH:mm:ss");
        if (zone != null) {
            format.setTimeZone(zone);
        }
        setTitle(Language.getString("Time_and_Sales") + symbol(contract) + " " + format.format(new java.util.Date(this.from)));
        // Makes the window live again; only windowActivated makes it the current one.
        setActive(true);
        // Packs only on first showing, so an open window keeps its size.
        if (!isVisible()) {
            pack();
            setVisible(true);
        }
        toFront();
    }

    public boolean isClosed() {
        return closed;
    }

    public void onClose() {
        markClosed();
        dispose();
    }

    private void markClosed() {
        closed = true;
        // A closed window is also inactive.
        active = false;
        if (current == this) {
            current = null;
        }
    }

    /**
     * The rows of the source model, in their order or reversed, in its columns, which fill each
     * cell from the cell's row.
     */
    private static final class ReversibleModel extends ColumnedTableModel implements TableModelListener {
        private final ColumnedTableModel source;
        private boolean reversed;

        ReversibleModel(ColumnedTableModel source) {
            // Uses the source's columns, so a row's cells are filled the same way in either order.
            super(source.getColumns());
            this.source = source;
            source.addTableModelListener(this);
        }

        boolean isReversed() {
            return reversed;
        }

        void setReversed(boolean reversed) {
            this.reversed = reversed;
            fireTableDataChanged();
        }

        @Override
        public int getRowCount() {
            return source.getRowCount();
        }

        @Override
        public Object getRow(int row) {
            // With 5 rows reversed, view row 0 shows source row 4.
            return source.getRow(reversed ? source.getRowCount() - 1 - row : row);
        }

        public void tableChanged(TableModelEvent e) {
            // A header-row update means the source's columns changed. Any other change redraws
            // every row, because reversed indexes do not match the source's.
            if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == TableModelEvent.HEADER_ROW) {
                fireTableStructureChanged();
            } else {
                fireTableDataChanged();
            }
        }
    }
}
