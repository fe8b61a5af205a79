/*
 * Change listener added through addHeaderSyncListener that copies the header's expansion into the
 * trader config and notifies the config's observers. Changes made during refresh, or ones already
 * equal to the stored flag, cause no write and no notification.
 */
package trader.common.buttons;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class HeaderToggleSyncListener implements ChangeListener {
    final ButtonsPanel panel;

    HeaderToggleSyncListener(ButtonsPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent event) {
        if (ButtonsPanel.isHeaderCheckedOf(this.panel))
            return;

        boolean checked = this.panel.header.isExpanded();
        // nothing to store when the saved state already matches
        if (checked == ButtonsPanel.getConfigOf(this.panel).isButtonsExpanded())
            return;

        ButtonsPanel.getConfigOf(this.panel).setButtonsExpanded(
                this.panel.header.isExpanded());
        // After addConfigObserver, the notification also reaches the panel's observer, which runs
        // onButtonsChanged.
        ButtonsPanel.getConfigOf(this.panel).getChangeSupport()
                .fireChanged();
    }
}
