/*
 * Reacts when the header's expandable display panel opens or closes. It stores the new state in
 * the config, saves it and forwards the change to the owner's external listener. The owner's
 * switching flag is set while saving and forwarding. With enabled false, events that arrive while
 * it is set are dropped, so refreshView's own setExpanded call does not loop back into a save.
 */
package feature.integratedticket.header;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class HeaderChangeListener implements ChangeListener {
    final IntegratedHeaderPanel owner;

    HeaderChangeListener(IntegratedHeaderPanel integratedHeaderPanel) {
        this.owner = integratedHeaderPanel;
    }

    @Override // javax.swing.event.ChangeListener
    public void stateChanged(ChangeEvent changeEvent) {
        boolean flag = IntegratedHeaderPanel.enabled;
        boolean state = IntegratedHeaderPanel.isSwitching(this.owner);
        if (!flag) {
            if (state) {
                return;
            }
            // The expanded state is read from the display panel itself, not from the event.
            state = IntegratedHeaderPanel.getDisplayPanel(this.owner).isExpanded();
        }
        boolean expanded = state;
        IntegratedHeaderPanel.getConfig(this.owner).setQuotePanelExpanded(expanded);
        IntegratedHeaderPanel.setSwitching(this.owner, true);
        IntegratedHeaderPanel.getConfig(this.owner).getStorage().save();
        if (!flag) {
            if (IntegratedHeaderPanel.getChangeListener(this.owner) != null) {
                // The forwarded event's source is a Boolean holding the new state, whereas
                // refreshView forwards the display panel as the source, so receivers see both
                // forms.
                IntegratedHeaderPanel.getChangeListener(this.owner).stateChanged(new ChangeEvent(Boolean.valueOf(expanded)));
            }
        }
        // Cleared only after the save and the forwarding, so nested events raised by either are
        // ignored.
        IntegratedHeaderPanel.setSwitching(this.owner, false);
    }
}
