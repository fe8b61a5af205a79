package feature.blotter;

import java.awt.BorderLayout;

import feature.destination.DestinationDescriptor;
import feature.destination.DestinationType;

import jclient.EventSource;

import ji18n.Language;

import trader.order.OrderSource;

/**
 * The blotter page of a trade window: the tickets of a destination, shown by a blotter panel in
 * its Tickets section, whose toolbar imports and exports tickets.
 */
public class BlotterTab extends BlotterTabItem {
    private final BlotterPanel panel;
    private final DestinationType destinationType;

    public BlotterTab(BlotterPanel panel, DestinationType destinationType) {
        this.panel = panel;
        this.destinationType = destinationType;
        setLayout(new BorderLayout());
        add(new TicketsPanel(panel), BorderLayout.CENTER);
    }

    /**
     * A page showing every ticket of the destination; it is titled with the entity's name, or as
     * the user's own blotter when there is none.
     */
    public static BlotterTab create(String entityName, DestinationType destinationType) {
        BlotterPanel panel = new BlotterPanel(new BlotterPanelSettings(), new TicketManager(), true,
                OrderSource.BLOTTER, new EventSource());
        BlotterTab tab = new BlotterTab(panel, destinationType);
        tab.setName(entityName != null ? entityName : Language.getString("My_Blotter"));
        return tab;
    }

    public BlotterPanel getPanel() {
        return panel;
    }

    public DestinationType getDestinationType() {
        return destinationType;
    }

    private DestinationDescriptor destination;

    /** The destination whose tickets the page shows; null for the user's own blotter. */
    public DestinationDescriptor getDestination() {
        return destination;
    }

    public void setDestination(DestinationDescriptor destination) {
        this.destination = destination;
    }

    @Override
    Object getTarget() {
        return destination;
    }

    /** The table of the page's tickets. */
    public TicketsTable getTable() {
        return panel.getTable();
    }

    /** Brings the blotter page forward in its window. */
    public void activate() {
        focus();
    }
}
