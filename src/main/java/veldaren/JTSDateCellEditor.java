package veldaren;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import feature.date.DateHolder;
import jutils.ContractDetails;

/**
 * A cell editor for a date, or a date and time, typed in a text field in a given format.
 */
public class JTSDateCellEditor extends JTSCellEditor {
    /**
     * Eight-digit date, then 24-hour time with seconds, separated by one space.
     */
    private static final String DATE_TIME_PATTERN = "yyyyMMdd HH:mm:ss";

    private final boolean withTime;
    private final DateHolder datePanel;

    protected JTSDateCellEditor(boolean withTime, SimpleDateFormat format) {
        super(new JTextField());
        this.withTime = withTime;
        // The date holder works on this editor's own text field, so typing there edits the cell.
        this.datePanel = new DateHolder((JTextField) getComponent(), format);
    }

    /** An editor of dates in the given format; withTime tells that the format holds a time too. */
    public static JTSDateCellEditor createDateEditorInstance(boolean withTime, SimpleDateFormat format) {
        return new JTSDateCellEditor(withTime, format);
    }

    /** An editor of a date and a time. */
    public static TableCellEditor newDateTimeEditorInstance() {
        // A fresh format per editor, since SimpleDateFormat must not be shared between threads.
        return new JTSDateCellEditor(true, new SimpleDateFormat(DATE_TIME_PATTERN));
    }

    public boolean isWithTime() {
        return withTime;
    }

    /** The date the editor opens at when the cell holds none; null means today. */
    public void defaultDate(Date date) {
        datePanel.setDefaultDate(date == null ? null : new ContractDetails(date));
    }

    /** The date shown by the editor. */
    public DateHolder datePanel() {
        return datePanel;
    }
}
