package feature.configure.plugins.custom.section;

import jclient.ApplicationMode;

/**
 * The title line of the FX Matrix configuration page: a text-only line, as the description below it, in bold.
 */
@SuppressWarnings("serial")
class MatrixTitleRow extends MatrixDescriptionRow {

    MatrixTitleRow(MatrixTabSection owner, String text, ApplicationMode mode) {
        super(owner, text, mode);
        // Only the weight changes; the inherited font's family and size stay.
        label.setFont(label.getFont().deriveFont(java.awt.Font.BOLD));
    }
}
