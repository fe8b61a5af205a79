/*
 * Mouse listener for the condition table. Releasing a double-click asks the controller to edit. A
 * popup trigger selects the row under the pointer and shows the controller's popup menu.
 */
package trader.alert.table.condition;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ConditionMouseHandler extends MouseAdapter {
    final ConditionTableController controller;
    final ConditionTable table;

    ConditionMouseHandler(ConditionTable table, ConditionTableController c) {
        this.table = table;
        this.controller = c;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        handlePopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // The popup trigger is checked on both press and release because platforms differ in which
        // event carries it. With flag 0, a double-click returns before that check.
        if (e.getClickCount() == 2) {
            controller.onEdit();
            if (ConditionCellEditorBase.flag == 0) return;
        }
        handlePopup(e);
    }

    private void handlePopup(MouseEvent e) {
        if (e.isPopupTrigger()) {
            table.selectRowAt(e);
            controller.handleMouse(e);
        }
    }
}
