package jclient;

import java.awt.BorderLayout;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Returned by {@link Windows#calendarViewer()}: opens a window with the company calendar of a
 * contract, its recent and upcoming events as market data delivered them.
 */
public class CalendarViewer {

    /** Opens the calendar window of the contract. */
    public void open(Contract2 contract) {
        // With no contract, no window opens and nothing is reported.
        if (contract == null) {
            return;
        }
        // Three untitled columns: the kind of event, its text and its formatted time.
        DefaultTableModel model = new DefaultTableModel(new Object[] { "", "", "" }, 0);
        // If either level is missing, the recent rows are left out without failing.
        CompanyCalendar recent = contract.events() != null ? contract.events().companyCalendar() : null;
        if (recent != null) {
            addRow(model, "Recent earnings", recent.recentEarnings(), recent.recentEarningsTime());
            addRow(model, "Recent analyst meeting", recent.recentAnalystMeeting(), recent.recentAnalystMeetingTime());
            addRow(model, "Recent event", recent.recentMiscEvent(), recent.recentMiscEventTime());
        }
        // Likewise, a missing company or missing upcoming events leaves out the upcoming rows.
        UpcomingEvents upcoming = contract.getCompany() != null ? contract.getCompany().getUpcomingEvents() : null;
        if (upcoming != null) {
            addRow(model, "Upcoming event", upcoming.getDescription(), upcoming.getDateMillis());
            addRow(model, "Upcoming earnings", upcoming.getEarningsDescription(), upcoming.getEarningsTimeMillis());
            addRow(model, "Upcoming analyst meeting", upcoming.getAnalystMeetingDescription(),
                    upcoming.getAnalystMeetingTimeMillis());
            addRow(model, "Upcoming event", upcoming.getMiscEventDescription(), upcoming.getMiscEventTimeMillis());
        }
        // The dialog is owned by the main window and placed relative to it.
        Window owner = AppContext.getMainWindow();
        JDialog dialog = new JDialog(owner, contract.getDescription());
        dialog.getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        // Made visible on a later event-queue turn, after open has returned.
        SwingUtilities.invokeLater(() -> dialog.setVisible(true));
    }

    // Long.MIN_VALUE stands for no event time; an event with neither text nor time is left out
    private static void addRow(DefaultTableModel model, String kind, String text, long time) {
        if (text == null && time == Long.MIN_VALUE) {
            return;
        }
        // A new formatter on each call, in the default time zone; with a UTC default, time 0 shows
        // as 1970-01-01 00:00.
        String when = time == Long.MIN_VALUE ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
        model.addRow(new Object[] { kind, text == null ? "" : text, when });
    }
}
