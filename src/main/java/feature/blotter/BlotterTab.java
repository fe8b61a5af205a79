package feature.blotter;

import java.awt.BorderLayout;

import feature.destination.DestinationDescriptor;
import feature.destination.DestinationType;

import jclient.AppContext;

import trader.tab.TabPanel;

/**
 * The blotter page of a trade window: the tickets of a destination, shown by a blotter panel in
 * its Tickets section, whose toolbar imports and exports tickets, and its orders page.
 */
public class BlotterTab extends BlotterTabItem {
    private final BlotterPanel panel;
    private final DestinationType destinationType;

    /** A page filled by the content, which lays its blotter out when the user may see it. */
    private BlotterTab(BlotterContent content, DestinationType destinationType, TabPanel page) {
        // Without a BlotterLayout part on the page, panel stays null.
        BlotterLayout layout = (BlotterLayout) page.getPart(BlotterLayout.class);
        this.panel = layout == null ? null : layout.getPanel();
        this.destinationType = destinationType;
        setLayout(new BorderLayout());
        add(page, BorderLayout.CENTER);
        // The page is named with the content's page name.
        setName(content.getPageName());
    }

    /**
     * The blotter content of the user's own blotter, or of the entity, shown as a page; it is titled
     * with the content's page name.
     */
    public static BlotterTab create(String entityName, DestinationType destinationType) {
        // The blotter content belongs to the user of the current session.
        return of(new BlotterContent(AppContext.getInstance().getUserName(), entityName, destinationType), destinationType);
    }

    /** The content shown as a page of the destination type. */
    static BlotterTab of(BlotterContent content, DestinationType destinationType) {
        TabPanel page = new TabPanel();
        // The content is attached before the tab is built, so the constructor can find the layout
        // part.
        content.attach(AppContext.getInstance(), page);
        return new BlotterTab(content, destinationType, page);
    }

    public BlotterPanel getPanel() {
        return panel;
    }

    public DestinationType getDestinationType() {
        return destinationType;
    }

    /**
     * This is null until setDestination, and getTarget returns the same value.
     */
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
        // Activating only requests focus.
        focus();
    }
}
