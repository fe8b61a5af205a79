package veldaren.plaf;

import javax.swing.Action;

import trader.common.Icon2;

/**
 * The title pane's maximize/restore button; its icon is switched by the pane as the frame state
 * changes.
 */
class MaximizeButton extends TitleButton {
    final BladeTitlePane pane;

    MaximizeButton(BladeTitlePane pane, Action action, Icon2 icon) {
        super(action, icon);
        this.pane = pane;
    }

    /**
     * Returns the pane given at construction; it never changes afterwards.
     */
    BladeTitlePane getPane() {
        return pane;
    }
}
