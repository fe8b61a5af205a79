package feature.integratedticket.header;

import jclient.record.ChangeMode;

/**
 * The header's change cell: the change of the last price against the close, in points or percent.
 */
class LegSelector extends ChangeModeValueColumn {

    LegSelector(String name, String label, int width, ChangeMode changeMode) {
        // Adds nothing to ChangeModeValueColumn; changeMode chooses between points and percent.
        super(name, label, width, changeMode);
    }
}
