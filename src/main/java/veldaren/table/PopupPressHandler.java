/*
 * Mouse-press handler for the combo UI. After the inherited press handling it schedules a press
 * task with the event after a delay of 100 when the press came from a button; presses from any
 * other source schedule nothing.
 */
package veldaren.table;

import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.plaf.basic.BasicComboPopup;

import obtator.jutils.thread.DelayedTask;

class PopupPressHandler extends ComboUI.PressHandler {
    final ComboUI outer;

    PopupPressHandler(ComboUI comboUI) {
        comboUI.super();
        this.outer = comboUI;
    }

    @Override
    public void mousePressed(MouseEvent mouseEvent) {
        super.mousePressed(mouseEvent);
        int delay = mouseEvent.getSource() instanceof JButton ? 1 : 0;
        if (StyledTextCell.mode == 0) {
            if (delay == 0) {
                return;
            }
            delay = 100;
        }
        DelayedTask.schedule(delay, new PressTask(this, mouseEvent));
    }
}
