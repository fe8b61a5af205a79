package trader.alert.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Tells the wizard that the value of the VolumeAlertPage changed.
 */
class VolumeActionListener implements ActionListener {

    final VolumeAlertPage page;

    VolumeActionListener(VolumeAlertPage page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The event itself is ignored; any action only makes the page notify.
        page.notifyChanged();
    }
}
