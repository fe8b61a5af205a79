/*
 * Shows the CompletedEventType.FILTER values as a check list under a bold header, and keeps a
 * separate set of chosen types. setSelectedEventTypes pushes a set into the list. collectSelection
 * pulls the list's current picks back into the set that getSelectedEventTypes returns, and applyTo
 * hands that set to an EnumFilterModel. createPanel wraps a list in a FilterDialogPanel whose
 * filter action is a FilterOkHandler.
 */
package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.CheckList;

import veldaren.enumfilter.EnumFilterModel;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagLabel;

public class EventTypeListPanel extends JPanel {
    private final Set selectedEventTypes = new HashSet();
    private CheckList eventTypeList;
    private JPanel headerPanel;

    public EventTypeListPanel() {
        buildUi();
        SwingUiUtils.traverseAndSet( this, false );
    }

    private void buildUi() {
        this.setLayout( new FlowLayout() );
        this.eventTypeList = new CheckList(CompletedEventType.FILTER,
                true, true);
        this.eventTypeList.setAllEntryShown(true);

        JPanel content = new JPanel( new BorderLayout() );

        JLabel title = new TagLabel(ActionTags.EVENT_TYPES.getText());
        title.setFont( SwingUiUtils.boldFont( title.getFont() ) );
        this.headerPanel = SwingUiUtils.createBoxPanel( 2 );
        this.headerPanel.add( title );
        this.headerPanel.add( SwingUiUtils.createGlue() );
        content.add( this.headerPanel, "North" );

        content.add( this.eventTypeList, "Center" );
        // One row more than there are types, leaving room for the all entry switched on above.
        this.eventTypeList.setVisibleRowCount( CompletedEventType.FILTER.length + 1 );
        this.eventTypeList.setBorder( null );
        this.add( content );
    }

    /**
     * Returns the live set, which changes only when collectSelection runs, not on each click in
     * the list.
     */
    public Set getSelectedEventTypes() {
        return this.selectedEventTypes;
    }

    public void setSelectedEventTypes(Set eventTypes) {

        this.eventTypeList.clearSelection();

        for (Object o : eventTypes) {
            CompletedEventType eventType = (CompletedEventType) o;
            this.eventTypeList.setSelectedValue(eventType, true);
        }

        // Compares counts only: when the set holds as many types as FILTER, the all entry is
        // checked too.
        if (eventTypes.size() == CompletedEventType.FILTER.length) {
            this.eventTypeList.setSelectedValue(CheckList.ALL, true);
        }
    }

    public void collectSelection() {

        this.selectedEventTypes.clear();

        // Only CompletedEventType values are kept, so the all entry never enters the set.
        for (Object selected : this.eventTypeList.getSelectedValues()) {
            if (selected instanceof CompletedEventType)
                this.selectedEventTypes.add( (CompletedEventType) selected );
        }
    }

    public JPanel getHeaderPanel() {
        return this.headerPanel;
    }

    /**
     * Does nothing; FilterDialogPanel.dispose calls it.
     */
    public void onHidden() {
    }

    public static FilterDialogPanel createPanel(JComponent anchor, boolean resizable, EnumFilterModel filter) {
        FilterDialogPanel panel = new FilterDialogPanel( anchor, resizable, filter );
        panel.setOnFilterHandler( new FilterOkHandler( panel, filter ) );
        return panel;
    }

    private static void applySelection(EventTypeListPanel panel, EnumFilterModel filter) {
        // Passes the panel's own set object, as last filled by collectSelection.
        filter.setSelected( panel.getSelectedEventTypes() );
    }

    static void applyTo(EventTypeListPanel panel, EnumFilterModel filter) {
        applySelection( panel, filter );
    }
}
