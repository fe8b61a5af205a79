package feature.date;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import java.awt.event.MouseEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import jutils.StringUtils;

import jutils.ContractDetails;

/**
 * The date of a date cell editor: it shows the date in the editor's text field in the editor's
 * format, and knows the date the editor opens at when the cell holds none.
 */
public class DateHolder extends JPanel {
    private final JTextField field;
    private final SimpleDateFormat format;
    private ContractDetails defaultDate;
    private ContractDetails details;

    private JPopupMenu popup;
    private DateOptionPanel optionPanel;

    /** Text put before a typed time before it is read, such as a fixed date; null for none. */
    private String datePrefix;
    /** The zone a time typed without a zone is in; null for the JVM default. */
    private TimeZone defaultZone;
    /** The pattern a zone name ends a zoned format with. */
    private final String zonePattern = "z";
    private boolean zoneShown = true;
    private final java.util.List<ActionListener> listeners = new java.util.ArrayList<ActionListener>();
    /** Set while the shown date is refreshed from a model; picks are then not told to the listeners. */
    private boolean updating;
    private boolean buttonVisible = true;

    public DateHolder(JTextField field, SimpleDateFormat format) {
        this.field = field;
        this.format = format;
    }

    /** The date the editor opens at when the cell has none: the one set, else today. */
    public ContractDetails getDefaultDate() {
        return defaultDate != null ? defaultDate : new ContractDetails();
    }

    public void setDefaultDate(ContractDetails defaultDate) {
        this.defaultDate = defaultDate;
    }

    /** Shows the date in the field; null empties it. */
    public void setDate(ContractDetails date) {
        // Locked on the format because SimpleDateFormat keeps state while working and is not safe
        // for concurrent use; parsing takes the same lock.
        synchronized (format) {
            field.setText(date == null ? "" : format.format(date.getTime()));
        }
    }

    /** The date last shown through setDetails, or null. */
    public ContractDetails getDetails() {
        return details;
    }

    /** Shows the date, given as date details, another calendar or a Date; null empties the field. */
    public void setDetails(Object value) {
        if (value instanceof ContractDetails) {
            details = (ContractDetails) value;
        } else if (value instanceof Calendar) {
            details = new ContractDetails(((Calendar) value).getTimeInMillis());
        } else if (value instanceof Date) {
            details = new ContractDetails((Date) value);
        } else {
            // Any other type, null included, clears the kept details and empties the field.
            details = null;
        }
        setDate(details);
    }

    public void setCalendar(Calendar calendar) {
        setDetails(calendar);
    }

    /**
     * The date typed in the field, read in the field's format; the date last shown when the text
     * cannot be read, and null for an empty field.
     */
    public Object getValue() {
        String text = field.getText().trim();
        // An empty field reads as no date, not as the last one shown.
        if (text.isEmpty()) {
            return null;
        }
        try {
            synchronized (format) {
                return new ContractDetails(format.parse(text));
            }
        } catch (ParseException e) {
            // Unreadable text falls back to the date last given to setDetails, which may be null.
            return details;
        }
    }

    /** The component the date is edited in: the text field. */
    public JComponent getComponent() {
        return field;
    }

    public JTextField getTextField() {
        return field;
    }

    /** The text typed in the field. */
    public String getInputText() {
        return field.getText();
    }

    /** Listeners told when a date is picked in the popup. */
    public void addListener(ActionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActionListener listener) {
        listeners.remove(listener);
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /** Whether a button of its own opens the picker; without one, a click on the field does. */
    public void setButtonVisible(boolean visible) {
        this.buttonVisible = visible;
    }

    public boolean isButtonVisible() {
        return buttonVisible;
    }

    /** Tells the listeners that a date was picked, unless the date is being refreshed. */
    void firePicked() {
        if (updating) {
            return;
        }
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "picked");
        // Iterates over a copy, so a listener may add or remove listeners while it is being told.
        for (ActionListener listener : new java.util.ArrayList<ActionListener>(listeners)) {
            listener.actionPerformed(event);
        }
    }

    /** The popup the time is picked in, or null before it was first opened. */
    public JPopupMenu getPopup() {
        return popup;
    }

    /** A click on the editor opens the time picker once the event queue is done with the click. */
    public void processClick(MouseEvent event) {
        StringUtils.invokeLater(new PopupToggleTask(this, event));
    }

    /** A zone to keep on a format: the JVM default stands for a missing one. */
    static TimeZone normalizeZone(TimeZone zone) {
        return zone == null ? TimeZone.getDefault() : zone;
    }

    /** The text read whole in the holder's format, or null when it does not read that way. */
    Object tryParse(String text) {
        if (text == null) {
            return null;
        }
        ParsePosition position = new ParsePosition(0);
        Date date;
        synchronized (format) {
            // Parsing with a position does not throw; it returns null when nothing can be read.
            date = format.parse(text.trim(), position);
        }
        // Trailing text makes the whole read fail. For "yyyyMMdd", "20240131x" stops at index 8 of
        // 9 and gives null.
        return date != null && position.getIndex() == text.trim().length() ? date : null;
    }

    /** A text of its own for the date, or null to format it in the display format. */
    StringBuffer customFormat(Date date, ZonedDateFormat zonedFormat) {
        return date == null ? new StringBuffer() : null;
    }

    /** A zone name is appended only to a formatted time. */
    boolean acceptsZone(StringBuffer formatted) {
        return formatted != null && formatted.length() > 0;
    }

    static String datePrefixOf(DateHolder holder) {
        return holder.datePrefix;
    }

    static String timePatternOf(DateHolder holder) {
        return holder.format.toPattern();
    }

    static SimpleDateFormat parseFormatOf(DateHolder holder) {
        return holder.format;
    }

    static SimpleDateFormat displayFormatOf(DateHolder holder) {
        return holder.format;
    }

    static TimeZone defaultZoneOf(DateHolder holder) {
        return holder.defaultZone;
    }

    static String zonePatternOf(DateHolder holder) {
        return holder.zonePattern;
    }

    static boolean isZoneShown(DateHolder holder) {
        return holder.zoneShown;
    }

    static JPopupMenu popupOf(DateHolder holder) {
        return holder.popup;
    }

    /**
     * Shows the picker under the field, set to the field's date (or the default date); a time
     * picked there is shown in the field.
     */
    static void popupOpened(DateHolder holder, MouseEvent event) {
        if (holder.popup == null) {
            // Built on first opening only; later openings reuse the same panel and popup.
            holder.optionPanel = new DateOptionPanel(DateOptionPanel.MODE_SECOND, "", true) {
                @Override
                protected void onValueChanged() {
                    // A null calendar from the panel is ignored and is not told to the listeners.
                    ContractDetails picked = getCalendar();
                    if (picked != null) {
                        // setDetails goes first, so listeners that are told of the pick already
                        // find it in the field.
                        holder.setDetails(picked);
                        holder.firePicked();
                    }
                }
            };
            holder.popup = new JPopupMenu();
            holder.popup.add(holder.optionPanel);
        }
        // The picker opens at the typed date when it can be read, else at the last date shown,
        // else at the default date.
        Object value = holder.getValue();
        holder.optionPanel.setCalendar(value instanceof ContractDetails ? (ContractDetails) value : holder.getDefaultDate());
        // show places the popup from the field's screen location, which a field that is not
        // showing does not have.
        if (holder.field.isShowing()) {
            // Placed just below the field: x is 0, y is the field's height.
            holder.popup.show(holder.field, 0, holder.field.getHeight());
        }
    }
}
