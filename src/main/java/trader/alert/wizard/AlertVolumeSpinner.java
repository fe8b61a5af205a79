package trader.alert.wizard;

import veldaren.spinner.VolumeSpinner;

/**
 * The volume spinner of the volume alert page; its field starts empty.
 */
class AlertVolumeSpinner extends VolumeSpinner {

    AlertVolumeSpinner() {
        // Runs after the superclass constructor, so it overrides whatever text that set.
        setValueText(null);
    }
}
