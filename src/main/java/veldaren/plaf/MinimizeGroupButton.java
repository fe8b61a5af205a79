package veldaren.plaf;

import javax.swing.Action;

import trader.common.Icon2;

/**
 * The title pane's group button; shown only for windows that belong to a window group.
 */
class MinimizeGroupButton extends TitleButton {
    final BladeTitlePane pane;

    MinimizeGroupButton(BladeTitlePane pane, Action action, Icon2 icon) {
        super(action, icon);
        this.pane = pane;
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // Visibility is decided each time the button joins a hierarchy. A later change in group
        // membership shows only after the next addNotify.
        setVisible(pane.isGroupWindow());
    }
}
