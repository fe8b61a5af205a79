package feature.date;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import veldaren.plaf.DefaultColorsFactory;

/**
 * A date (yyyyMMdd) typed into a field or picked from a month of day buttons that opens below
 * it; the day under the mouse is highlighted, the day in the field is shown selected.
 */
public class HoverState extends JPanel {
    private static final String FORMAT = "yyyyMMdd";

    private final JTextField textField = new JTextField(9);
    private final JButton popupButton = new JButton("...");
    private final JPopupMenu popup = new JPopupMenu();
    private final Calendar month = Calendar.getInstance();
    private JButton hoveredButton;
    private JButton selectedButton;

    public HoverState() {
        super(new BorderLayout());
        popupButton.setMargin(new Insets(0, 2, 0, 2));
        // The month opens at the typed date, or at this month when the text is empty or cannot be
        // read.
        popupButton.addActionListener(e -> showMonth(parse(getInputText())));
        add(textField, BorderLayout.CENTER);
        add(popupButton, BorderLayout.EAST);
    }

    public JComponent getComponent() {
        return this;
    }

    public JTextField getTextField() {
        return textField;
    }

    public String getInputText() {
        return textField.getText().trim();
    }

    public void setInputText(String text) {
        textField.setText(text == null ? "" : text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        popupButton.setEnabled(enabled);
    }

    private static Date parse(String text) {
        if (text.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(FORMAT);
            // Strict, so an impossible day such as 20240231 reads as no date.
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Shows the month of the date (this month when none) below the field. */
    private void showMonth(Date date) {
        month.setTime(date != null ? date : new Date());
        // The month is kept at its first day, so the leading blanks below can be counted from it.
        month.set(Calendar.DAY_OF_MONTH, 1);
        rebuildMonth(date);
        popup.show(this, 0, getHeight());
    }

    private void moveMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        rebuildMonth(parse(getInputText()));
        // Packed again because the new month may need a different number of rows.
        popup.pack();
    }

    private void rebuildMonth(Date selected) {
        // The whole popup is rebuilt, so the hovered and selected buttons of the old month are
        // forgotten.
        popup.removeAll();
        hoveredButton = null;
        selectedButton = null;
        Calendar selectedDay = null;
        if (selected != null) {
            selectedDay = Calendar.getInstance();
            selectedDay.setTime(selected);
        }

        JPanel header = new JPanel(new BorderLayout());
        JButton previous = new JButton("<");
        previous.addActionListener(e -> moveMonth(-1));
        JButton next = new JButton(">");
        next.addActionListener(e -> moveMonth(1));
        header.add(previous, BorderLayout.WEST);
        header.add(new JLabel(new SimpleDateFormat("MMMM yyyy").format(month.getTime()), SwingConstants.CENTER),
                BorderLayout.CENTER);
        header.add(next, BorderLayout.EAST);

        JPanel days = new JPanel(new GridLayout(0, 7));
        Calendar day = (Calendar) month.clone();
        // Blank cells before day 1 put it under its weekday, and adding 7 keeps the remainder
        // non-negative. For example, with Sunday (1) as the first day of the week and a month
        // starting on Wednesday (4), there are 3 blanks.
        int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < lead; i++) {
            days.add(new JLabel());
        }
        // The real length of this month, for example 29 for February in a leap year.
        int length = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        ButtonHoverListener hoverListener = new ButtonHoverListener(this);
        for (int d = 1; d <= length; d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            // Each day's text is fixed here, because the loop keeps changing one shared Calendar
            // that the button's action must not read later.
            final String text = new SimpleDateFormat(FORMAT).format(day.getTime());
            JButton button = new JButton(String.valueOf(d));
            button.setMargin(new Insets(1, 1, 1, 1));
            button.setBackground(DefaultColorsFactory.getInstance().getButtonBackground());
            button.addMouseMotionListener(hoverListener);
            button.addActionListener(e -> {
                setInputText(text);
                popup.setVisible(false);
            });
            // Marked as selected when both the year and the day of the year match the date in the
            // field.
            if (selectedDay != null && selectedDay.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && selectedDay.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                button.setBackground(DefaultColorsFactory.getInstance().getSelectedBackground());
                selectedButton = button;
            }
            days.add(button);
        }

        JPanel content = new JPanel(new BorderLayout());
        content.add(header, BorderLayout.NORTH);
        content.add(days, BorderLayout.CENTER);
        popup.add(content);
    }

    static JButton getHoveredButton(HoverState state) {
        return state.hoveredButton;
    }

    static void setHoveredButton(HoverState state, JButton button) {
        state.hoveredButton = button;
    }

    static JButton getSelectedButton(HoverState state) {
        return state.selectedButton;
    }
}
