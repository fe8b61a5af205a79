package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TimeSale;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import cybezo.settings.ColumnDescription;
import cybezo.settings.DataPublisher;

import jtable.basic.ColumnedTableModel;

/**
 * The time of the row, as its date or as its time of day.
 */
public class DateTimeColumn extends ColoredColumn {
    private final ColumnDescription description;
    private final SimpleDateFormat format;

    private DateTimeColumn(ColumnDescription description, String pattern) {
        this.description = description;
        // SimpleDateFormat is not thread-safe, so every use goes through the synchronized format
        // method.
        this.format = new SimpleDateFormat(pattern);
    }

    public static DateTimeColumn createDateColumn() {
        // Formats in the JVM's default time zone, as does the time column.
        return new DateTimeColumn(DataPublisher.DATE, "yyyyMMdd");
    }

    public static DateTimeColumn createTimeColumn() {
        return new DateTimeColumn(DataPublisher.TIME, "HH:mm:ss");
    }

    @Override
    protected void paintColumn(ColumnedTableModel model, TimeSale tick, Component c, boolean isSelected, boolean hasFocus) {
        // Only label renderers are filled; a missing row shows an empty cell.
        if (c instanceof javax.swing.JLabel) {
            ((javax.swing.JLabel) c).setText(tick == null ? "" : format(tick.getTime()));
            ((javax.swing.JLabel) c).setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        }
    }

    /** The date or time of the millisecond time; the formatter is not shared between threads. */
    private synchronized String format(long time) {
        return format.format(new Date(time));
    }

    @Override
    public ColumnDescription getDescription() {
        return description;
    }
}
