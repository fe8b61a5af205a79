package feature.dmm;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Re-checks whether OK may be pressed each time the price or the quantity changes.
 */
class SpinnerListener implements ChangeListener {

  final DepthOrderDialog dialog;

  SpinnerListener(DepthOrderDialog dialog) {
    this.dialog = dialog;
  }

  public void stateChanged(ChangeEvent e) {
    // The event source is not read, so one listener can serve both spinners.
    DepthOrderDialog.scheduleUpdateOf(dialog);
  }
}
