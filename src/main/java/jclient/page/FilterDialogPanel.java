/*
 * Popup body for filtering by event type, with an EventTypeListPanel in the centre and a footer
 * holding a filter toolbar and a close button. applyFilter loads the model's current selection
 * into the list. onFilter reads the list back into the list panel's set and then runs the filter
 * handler. Closing runs the close handler if one is set, otherwise it filters. dispose destroys
 * the PopupController and drops the model.
 */
package jclient.page;

import feature.selector.menu.OkHandler;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import veldaren.PopupContent;
import veldaren.PopupController;

import veldaren.enumfilter.EnumFilterModel;

import veldaren.plaf.DefaultColorsFactory;

import jtoolbar.ToolbarPanel2;

import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;

public class FilterDialogPanel extends JPanel implements PopupContent {

    private final EventTypeListPanel eventTypePanel;
    private final JButton actionButton = ActionTags.CLOSE.createButton();
    private EnumFilterModel filter;
    private OkHandler onFilterHandler;
    private OkHandler onCloseHandler;
    private PopupController componentHelper;

    public FilterDialogPanel(JComponent anchor, boolean resizable, EnumFilterModel filter) {
        super();
        this.filter = filter;

        this.eventTypePanel = new EventTypeListPanel();

        this.setLayout( new BorderLayout() );
        this.add( this.eventTypePanel, "Center" );

        ToolbarPanel2 buttonBar = new LoadTask(this, ActionTags.FILTER, ImageCatalog.FILTER).createToolbar();

        JPanel footer = SwingUiUtils.createBoxPanel( 2 );
        footer.add( Box.createHorizontalStrut( 5 ) );
        footer.add( buttonBar );
        footer.add( Box.createHorizontalStrut( 37 ) );
        footer.add( this.actionButton );
        this.actionButton.setAlignmentX( 0.5F );

        this.add( footer, "South" );

        this.actionButton.addActionListener( new CloseActionListener( this ) );

        SwingUiUtils.traverseAndSet( this, false );
        this.setOpaque( true );
        this.setBackground( DefaultColorsFactory.getInstance().getBackground() );
        this.setBorder( BorderFactory.createEmptyBorder( 0, 0, 5, 0 ) );

        // Kept so that dispose can destroy it; dispose then nulls it, so a second dispose skips
        // the destroy step.
        this.componentHelper = new PopupController( this, anchor, resizable, this );
    }

    public void dispose() {

        if (this.componentHelper != null) {
            this.componentHelper.destroy();
            this.componentHelper = null;
        }

        // With the model gone, applyFilter returns without touching the list.
        this.filter = null;
        this.eventTypePanel.onHidden();
    }

    private void onClose() {

        // A set close handler replaces filtering: on this path neither collectSelection nor the
        // filter handler runs.
        if (this.onCloseHandler != null) {
            this.onCloseHandler.onOK();
            return;
        }

        onFilter();
    }

    public void applyFilter() {
        if (this.filter == null)
            return;

        // Each element of the model's set is cast to CompletedEventType by the list panel, so the
        // set may hold only those values.
        this.eventTypePanel.setSelectedEventTypes( this.filter.getSelected() );
    }

    public EventTypeListPanel getEventTypePanel() {
        return this.eventTypePanel;
    }

    public void triggerFilter() {
        onFilter();
    }

    private void onFilter() {

        // Collects even when no handler is set, so the list panel's set matches the list after
        // every filter trigger.
        this.eventTypePanel.collectSelection();

        if (this.onFilterHandler == null)
            return;

        this.onFilterHandler.onOK();
    }

    public void setOnCloseHandler(OkHandler handler) {
        this.onCloseHandler = handler;
    }

    /**
     * Clears whatever handler is set; the argument is not compared.
     */
    public void clearCloseHandler(OkHandler handler) {
        this.onCloseHandler = null;
    }

    public void setOnFilterHandler(OkHandler handler) {
        this.onFilterHandler = handler;
    }

    /**
     * Static route into the private onClose for other classes in this package.
     */
    static void close(FilterDialogPanel panel) {
        panel.onClose();
    }
}
