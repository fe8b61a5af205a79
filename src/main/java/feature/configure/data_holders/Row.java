package feature.configure.data_holders;

import javax.swing.JLabel;

import rallero.ESignalSettings;

/**
 * The note next to the throttling pace: the range a pace may take.
 */
class Row extends JLabel {
    private static final long serialVersionUID = 1L;

    Row() {
        // The range is built from the constants, so the note follows any change to them.
        super("(" + ESignalSettings.PACE_NONE + " - " + ESignalSettings.PACE_MAX + ")");
    }
}
