/*
 * Swing panel that shows company events in a CompanyEventTable inside a scroll pane, wrapped by a
 * PanelContainer. Static column definitions turn each CompanyEvent into date, title, type, status
 * and amount cells, and the fundamentals context drops the date column. Events are handed in
 * through loadEvents, which defers the work to a DynamicColorsListener task. Package-level static
 * accessors let the helper classes in this package read and replace the panel's event lists,
 * table, scroll pane and spacers. hasEventOn and selectEventsOn answer date queries, the first
 * against the held event list and the second against the table model's rows.
 */
package feature.company;

import feature.company.events.data.CompanyEvent;
import feature.company.events.data.CompanyEventList;
import feature.company.events.data.NonCalendarEvent;
import feature.company.events.data.StatusEvent;
import feature.company.events.data.ValueEvent;
import feature.oats.table.column.AbstractIDColumn;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.AppContext;

import pelbetec.selection.Context;

import belvalio.AbstractContent;
import belvalio.DefaultContent;
import belvalio.IContentProvider;

import jtable.basic.ColumnList;

import veldaren.PanelContainer;

import jutils.ContractDetails;
import jutils.StringUtils;

import trader.action.TaggedAction;

public class CompanyEventPanel extends JPanel implements IContentProvider {
    
    /**
     * Gap sizes shared with EventCellRenderer, which places the narrow one between its left and
     * middle panels and the wide one between its middle and right panels.
     */
    private static final Dimension wideSpacer = new Dimension(10, 2);
    private static final Dimension narrowSpacer = new Dimension(5, 2);
    
    public static final AbstractIDColumn dateColumn = new AbstractIDColumn( 0,
            IdToStringCodes.getText( IdToStringCodes._93), IdToStringCodes.getText( IdToStringCodes._94), false, 30, 80, Integer.MAX_VALUE){
        @Override
        public Object valueOf(Object object, boolean issummaryrow) {
            CompanyEvent event = (CompanyEvent) object;
            // Status events show the detailed date format, and every other event type shows the
            // compact one.
            int fmt = DateUtils.COMPACT_DATE_FORMAT;
            if (event instanceof StatusEvent) {
                fmt = DateUtils.DETAIL_DATE_FORMAT;
            }
            return DateUtils.format(event.getDate(), fmt);
        }
    };
    
    public static final AbstractIDColumn titleColumn = new AbstractIDColumn( 1,
            IdToStringCodes.getText( IdToStringCodes._82), IdToStringCodes.getText( IdToStringCodes._89), false, 350, Integer.MAX_VALUE, Integer.MAX_VALUE){
        @Override
        public Object valueOf(Object object, boolean issummaryrow) {
            CompanyEvent event = (CompanyEvent) object;
            return event.getTitle();
        }        
    }; 
      
    public static final AbstractIDColumn typeColumn = new AbstractIDColumn( 2,
            IdToStringCodes.getText( IdToStringCodes._95), IdToStringCodes.getText( IdToStringCodes._96), false, 70, Integer.MAX_VALUE, Integer.MAX_VALUE){
        @Override
        public Object valueOf(Object object, boolean issummaryrow) {
            CompanyEvent event = (CompanyEvent) object;
            // The type text comes from the event's info object, not from the event itself.
            return event.getInfo().getTypeDesc();
        }        
    }; 
    
    private static final AbstractIDColumn statusColumn = new AbstractIDColumn( 3,
            IdToStringCodes.getText( IdToStringCodes._97), IdToStringCodes.getText( IdToStringCodes._97), false, 80, 90, Integer.MAX_VALUE){
        @Override
        public Object valueOf(Object object, boolean issummaryrow) {
            CompanyEvent event = (CompanyEvent) object;
            // Only status events carry a status; every other row shows an empty string.
            if (event instanceof StatusEvent) {
                return ((StatusEvent) event).getStatus();
            }
            return "";
        }        
    }; 
    
    private static final AbstractIDColumn amountColumn = new AbstractIDColumn( 4,
            IdToStringCodes.getText( IdToStringCodes._98), IdToStringCodes.getText( IdToStringCodes._98), true, 80, 90, Integer.MAX_VALUE){

        @Override
        public Object valueOf(Object object, boolean issummaryrow) {
            CompanyEvent event = (CompanyEvent) object;
            // The subtypes are tried in this order, and the first match supplies the amount; an
            // event of none of these types shows an empty string.
            if (event instanceof NonCalendarEvent) {
                return ((NonCalendarEvent) event).getAmount();
            }
            if (event instanceof StatusEvent) {
                return ((StatusEvent) event).getAmount();
            }
            if (event instanceof ValueEvent) {
                return ((ValueEvent) event).getAmount();
            }
            return "";
        }
        
    }; 
    
    /**
     * Two column sets are built once in the static block below; both hold the same column
     * instances, and fundamentalsColumns is allColumns without the date column.
     */
    private static final ColumnList allColumns = new ColumnList();
    private static final ColumnList fundamentalsColumns = new ColumnList();
    static {
        allColumns.add(dateColumn);
        allColumns.add(titleColumn);
        allColumns.add(typeColumn);
        allColumns.add(statusColumn);
        allColumns.add(amountColumn);
        fundamentalsColumns.add(titleColumn);
        fundamentalsColumns.add(typeColumn);
        fundamentalsColumns.add(statusColumn);
        fundamentalsColumns.add(amountColumn);
    }
    
    private static AppContext getClientInstance(){
        return AppContext.getInstance();
    }
 
    private static FlowGuard getCurrentPortfolio() {
        return getClientInstance().getFeatures().getFlowGuard();
    } 
    
    private final JPanel contentPanel = new JPanel();    

    private final EventTableModel tableModel;
    final private CompanyEventTable eventTable;
    /**
     * Scratch date object reused by hasEventOn for every event checked, so no object is allocated
     * per event; after a call it holds the date of the last event compared.
     */
    private final ContractDetails calendar = new ContractDetails();

    /**
     * Raw lists written only through the static setters below; events is null until one of them
     * assigns it.
     */
    private List events;
    private List filteredEvents;
    
    
    private ColumnList getCurrentColumns() {
        // Read once by the constructor, so the column set is fixed for the panel's lifetime even
        // if the context later changes.
        return context.isFundamentals() ? fundamentalsColumns : allColumns;        
    }
    private final Context context;
    private JScrollPane scrollPane;
    private AbstractContent content;
    private final PanelContainer wrapperPanel;
        
    public CompanyEventPanel(Context context, TaggedAction action) {
        super();
        this.context = context;
        contentPanel.setLayout(new BorderLayout());
        // The model gets its columns before the table is built on it; the table then receives this
        // panel as well.
        tableModel = new EventTableModel(getCurrentColumns());
        eventTable = new CompanyEventTable(tableModel, this);
        eventTable.setSpacing(20);
        eventTable.applySettings();
        scrollPane = new JScrollPane(eventTable);
        contentPanel.add(scrollPane, BorderLayout.CENTER);
        // The content panel, with the scroll pane in its center, is wrapped once, and the wrapper
        // is the only child of this panel.
        wrapperPanel = new PanelContainer(contentPanel, 0, 500, action);
        setLayout(new BorderLayout());
        add(wrapperPanel, BorderLayout.CENTER);
    }
    
    public void refresh() {
        tableModel.reload();        
    }

    /**
     * The revalidate runs after the model reload so that the scroll pane lays out against the
     * reloaded rows.
     */
    public void refreshLayout() {
        refresh();
        scrollPane.revalidate();
    }
    
    boolean hasEventOn( int year, int month, int day) {
        boolean ok = false;
        // Returns false before any events have been set, and also for an empty list.
        if (events == null) return false;
        for (CompanyEvent next : (List<CompanyEvent>) events) {
            // Non-calendar events have no meaningful date for this check and are skipped.
            if (next instanceof NonCalendarEvent) continue;
            calendar.setTimeInMillis(next.getDate().getTimeInMillis());
            // All three fields come from the same get call on the scratch object, so month must
            // use whatever numbering that object returns for Calendar.MONTH. The loop stops at the
            // first match.
            if ( (calendar.get(Calendar.DAY_OF_MONTH)) == day &&
                    (calendar.get(Calendar.MONTH)) == month &&
                            (calendar.get(Calendar.YEAR)) == year ) {
                ok = true;
                break;
            }
        }
        return ok;
    }
    public void loadEvents(List list) {
        // Nothing is changed here directly; the list goes to a DynamicColorsListener task, and
        // StringUtils.runLater runs it later.
        DynamicColorsListener task = new DynamicColorsListener(this, list);
        StringUtils.runLater(task);
    }
    
    /**
     * Matching uses DAY_OF_YEAR and YEAR, so only events on the chosen date match. Events with
     * an empty title are skipped.
     */
    void selectEventsOn(ContractDetails calendar){
        // The old selection is cleared first; otherwise the events of the previously chosen date
        // would stay selected alongside the new ones.
        eventTable.clearSelection();
        CompanyEventList list = tableModel.getRows();
        
        for (CompanyEvent e : list) {
            if (StringUtils.isEmpty(e.getTitle())) continue;
            if (e.getDate().get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR)
                    && e.getDate().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)){
                eventTable.addSelected(e);
            }
        }
        
        // The table is asked for its selection rather than tracking matches locally, and when
        // nothing matched it returns before scrolling.
        CompanyEvent[] selectedEvents = eventTable.getSelectedEvents();
        if (selectedEvents == null){
            return;
        }
        
        if (selectedEvents.length <= 0){
            return;
        }
        
        // Only the first selected event is scrolled into view: its model row index gives the
        // rectangle of its first cell, with spacing included.
        int index  = tableModel.getRowIndex(selectedEvents[0]);
        eventTable.scrollRectToVisible(eventTable.getCellRect(index, 0, true));
        
    }

    public AbstractContent getContent() {
        // Created lazily on the first call, and the same instance is returned afterwards.
        if (content == null) {
            content = new DefaultContent();
        }
        return content;
    }

    List getEvents() {
        return events;
    }

    List getFilteredEvents() {
        return filteredEvents;
    }

    CompanyEventTable getEventTable() {
        return eventTable;
    }

    PanelContainer getWrapperPanel() {
        return wrapperPanel;
    }

    // Package access for the helper classes of this panel.
    static FlowGuard currentPortfolio() {
        return getCurrentPortfolio();
    }

    static EventTableModel tableModelOf(CompanyEventPanel panel) {
        return panel.tableModel;
    }

    /**
     * The setters return the list they store, so a caller can assign and use it in one expression.
     */
    static List setEvents(CompanyEventPanel panel, List events) {
        panel.events = events;
        return events;
    }

    static List setFilteredEvents(CompanyEventPanel panel, List filteredEvents) {
        panel.filteredEvents = filteredEvents;
        return filteredEvents;
    }

    static List filteredEventsOf(CompanyEventPanel panel) {
        return panel.filteredEvents;
    }

    static List eventsOf(CompanyEventPanel panel) {
        return panel.events;
    }

    static CompanyEventTable eventTableOf(CompanyEventPanel panel) {
        return panel.eventTable;
    }

    static JPanel contentPanelOf(CompanyEventPanel panel) {
        return panel.contentPanel;
    }

    static JScrollPane scrollPaneOf(CompanyEventPanel panel) {
        return panel.scrollPane;
    }

    static Dimension getNarrowSpacer() {
        return narrowSpacer;
    }

    static Dimension getWideSpacer() {
        return wideSpacer;
    }

    static AppContext clientInstance() {
        return getClientInstance();
    }

}
