package feature.company;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import feature.company.events.data.CompanyEvent;

import pelbetec.selection.Context;

/**
 * The company calendar of a calendar dialog: the events of its contracts in the range picked at
 * the top (the next week, month or quarter), one row each. Picking another range asks the event
 * source for the events again.
 */
class CompanyCalendarTask extends JPanel {
    private static final String[] RANGE_NAMES = { "1 Week", "1 Month", "3 Months" };
    /**
     * Days for each range, index for index with RANGE_NAMES: a month counts 31 days and a quarter
     * 92.
     */
    private static final int[] RANGE_DAYS = { 7, 31, 92 };

    final OpenCalendarTask owner;
    private final Context context;
    private final FlowGuard source;
    private final JComboBox rangeBox = new JComboBox(RANGE_NAMES);
    private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Date", "Symbol", "Event", "Type" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            // Rows are read-only.
            return false;
        }
    };

    CompanyCalendarTask(OpenCalendarTask owner, Context context, Object unused, FlowGuard source, Object unused2) {
        super(new BorderLayout());
        this.owner = owner;
        this.context = context;
        this.source = source;
        // A month is picked before the listener is added, so this first selection asks for
        // nothing.
        rangeBox.setSelectedIndex(1);
        // Each pick asks again for the events of the owner's items and keeps that request as the
        // source's pending one.
        rangeBox.addActionListener(e -> FlowGuard.setPendingRequest(source,
                source.requestEvents(owner.items, FlowGuard.listenerOf(source), getSelectedRange())));
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel("Range:"));
        top.add(rangeBox);
        add(top, BorderLayout.NORTH);
        JScrollPane scroll = new JScrollPane(new JTable(model));
        scroll.setPreferredSize(new Dimension(520, 320));
        add(scroll, BorderLayout.CENTER);
    }

    /** The number of days ahead the events are asked for. */
    int getSelectedRange() {
        // With nothing selected (index -1), the first range of 7 days is used.
        return RANGE_DAYS[Math.max(0, rangeBox.getSelectedIndex())];
    }

    /** Shows the events, replacing those shown before. */
    void setEvents(List events) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Old rows are cleared first, so an empty list leaves the table empty.
        model.setRowCount(0);
        for (Object o : events) {
            // Every element must be a CompanyEvent; anything else throws here.
            CompanyEvent event = (CompanyEvent) o;
            // An unconfirmed date gets " ?" after it, and an event without a date gets an empty
            // cell.
            String date = event.getDate() == null ? ""
                    : format.format(new Date(event.getDate().getTimeInMillis())) + (event.getDate().isUnconfirmed() ? " ?" : "");
            String symbol = event.getCompany() == null ? "" : event.getCompany().getSymbol();
            model.addRow(new Object[] { date, symbol, event.getTitle(), event.getType() });
        }
    }
}
