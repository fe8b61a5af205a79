package feature.calendars.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import veldaren.wintab.WintabModelEvent;
import veldaren.wintab.WintabModelListener;
import veldaren.wintab.grid.WintabViewMode;

import feature.calendars.CalendarContext;
import feature.calendars.CalendarPanel;
import feature.calendars.CalendarViewCallback;
import feature.calendars.StreetCalendarModel;
import feature.calendars.content.CalendarContentHandle;

/**
 * The calendar view of one calendar: a table of the events of the model's content, reloaded at
 * each model event and filtered by the panel's search text and contract keys.
 */
public class DefaultCalendarView extends CalendarView implements WintabModelListener {
    private final CalendarContext context;
    private final CalendarPanel panel;
    private final CalendarViewCallback callback;
    /**
     * Cells are never editable; the table only shows events.
     */
    private final DefaultTableModel tableModel = new DefaultTableModel(new Object[] { "Event" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(tableModel);
    private final JScrollPane scroll = new JScrollPane(table);
    /**
     * Replaced as a whole at each reload and only read here.
     */
    private List events = new ArrayList();
    /**
     * Never null: applyFilter turns null into "", and an empty query lets every event through.
     */
    private String query = "";
    /**
     * Null lets every event through.
     */
    private Set scope;
    /**
     * While true the scope is not checked at all.
     */
    private boolean allEvents = true;
    private boolean compact;
    private boolean detailsShown = true;

    public DefaultCalendarView(CalendarContext context, CalendarPanel panel, CalendarViewCallback callback) {
        this.context = context;
        this.panel = panel;
        this.callback = callback;
        add(scroll, "Center");
        // The model keeps this view as a listener until dispose removes it.
        context.getModel().addListener(this);
    }

    public void onModelEvent(WintabModelEvent event) {
        // The table may only be changed on the event thread; events from other threads are handed
        // to it.
        if (SwingUtilities.isEventDispatchThread()) {
            reload();
        } else {
            SwingUtilities.invokeLater(this::reload);
        }
    }

    /** Takes the events of the model's current content and shows those that pass the filter. */
    public void reload() {
        StreetCalendarModel model = context.getModel();
        // Without a navigation context nothing is loaded and the table is emptied.
        CalendarContentHandle content = model.getNavContext() == null ? null : model.loadContent(model.getNavContext());
        events = content == null ? new ArrayList() : content.getData().getEvents();
        showEvents();
        // An empty reload does not call dataReceived.
        if (!events.isEmpty()) {
            callback.dataReceived();
        }
    }

    @Override
    public void applyFilter(String query, Set scope, boolean allEvents) {
        this.query = query == null ? "" : query;
        this.scope = scope;
        this.allEvents = allEvents;
        showEvents();
    }

    private void showEvents() {
        // Emptied first so the rows are rebuilt and do not pile up.
        tableModel.setRowCount(0);
        for (Iterator it = events.iterator(); it.hasNext();) {
            Object event = it.next();
            String text = String.valueOf(event);
            // Matches on the event's String.valueOf text.
            if (query.length() > 0 && !text.toLowerCase().contains(query)) {
                continue;
            }
            // The scope is checked only when allEvents is off.
            if (!allEvents && !inScope(text)) {
                continue;
            }
            tableModel.addRow(new Object[] { event });
        }
    }

    private boolean inScope(String text) {
        if (scope == null) {
            return true;
        }
        for (Iterator it = scope.iterator(); it.hasNext();) {
            // Substring match on the key's text: a key "AB" also passes an event holding "ABC".
            if (text.contains(String.valueOf(it.next()))) {
                return true;
            }
        }
        return false;
    }

    public int getShownCount() {
        return tableModel.getRowCount();
    }

    public CalendarPanel getPanel() {
        return panel;
    }

    @Override
    public void setViewMode(WintabViewMode mode) {
        // Only COMPACT turns compact on; every other mode turns it off.
        setCompact(mode == WintabViewMode.COMPACT);
    }

    @Override
    public void setCompact(boolean compact) {
        this.compact = compact;
        // Compact hides the column header; the rows stay.
        table.getTableHeader().setVisible(!compact);
    }

    public boolean isCompact() {
        return compact;
    }

    @Override
    public void setDetailsShown(boolean visible) {
        this.detailsShown = visible;
        // Hides the whole scroll pane with its table; revalidate lays the panel out again.
        scroll.setVisible(visible);
        revalidate();
    }

    public boolean isDetailsShown() {
        return detailsShown;
    }

    @Override
    public void dispose() {
        // Undoes the addListener of the constructor.
        context.getModel().removeListener(this);
    }
}
