/*
 * Keeps a Row's combined option box checked while at least one of its first, second or third
 * option boxes is checked, and unchecked when none of them is.
 */
package feature.customerpanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnSelectionSyncListener implements ActionListener {

    final Row panel;

    ColumnSelectionSyncListener(Row panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The chained conditional is a plain OR of the three states; for example, only the third
        // box checked yields true.
        boolean selected = Row.getFirstOptionBox(panel).isSelected() ? true
                : Row.getSecondOptionBox(panel).isSelected() ? true : Row
                        .getThirdOptionBox(panel).isSelected() ? true : false;
        Row.getCombinedOptionBox(panel).setSelected(selected);
    }

}
