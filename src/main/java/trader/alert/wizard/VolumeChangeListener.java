package trader.alert.wizard;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tells the wizard that the value of the VolumeAlertPage changed.
 */
class VolumeChangeListener implements ChangeListener {

    final VolumeAlertPage page;

    VolumeChangeListener(VolumeAlertPage page) {
        this.page = page;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // The event's details are ignored; every change makes the page notify.
        page.notifyChanged();
    }
}
