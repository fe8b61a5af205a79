package feature.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import jutils.StringUtils;

import jutils.ContractDetails;

/**
 * The date of a date cell editor: it shows the date in the editor's text field in the editor's
 * format, and knows the date the editor opens at when the cell holds none.
 */
public class DateHolder {
    private final JTextField field;
    private final SimpleDateFormat format;
    private ContractDetails defaultDate;
    private ContractDetails details;

    private JPopupMenu popup;
    private DateOptionPanel optionPanel;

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
        if (text.isEmpty()) {
            return null;
        }
        try {
            synchronized (format) {
                return new ContractDetails(format.parse(text));
            }
        } catch (ParseException e) {
            return details;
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

    static JPopupMenu popupOf(DateHolder holder) {
        return holder.popup;
    }

    /**
     * Shows the picker under the field, set to the field's date (or the default date); a time
     * picked there is shown in the field.
     */
    static void popupOpened(DateHolder holder, MouseEvent event) {
        if (holder.popup == null) {
            holder.optionPanel = new DateOptionPanel(DateOptionPanel.MODE_SECOND, "", true) {
                @Override
                protected void onValueChanged() {
                    ContractDetails picked = getCalendar();
                    if (picked != null) {
                        holder.setDetails(picked);
                    }
                }
            };
            holder.popup = new JPopupMenu();
            holder.popup.add(holder.optionPanel);
        }
        Object value = holder.getValue();
        holder.optionPanel.setCalendar(value instanceof ContractDetails ? (ContractDetails) value : holder.getDefaultDate());
        if (holder.field.isShowing()) {
            holder.popup.show(holder.field, 0, holder.field.getHeight());
        }
    }
}
