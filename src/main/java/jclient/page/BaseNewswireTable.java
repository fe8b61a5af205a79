package jclient.page;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JToggleButton;

import jtoolbar.ToolbarPanel2;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * A page's toolbar button: shows the tag's text as its tooltip and tells the page's handler each
 * time it is pressed. As a toggle it keeps its pressed state.
 */
public class BaseNewswireTable extends ToolbarPanel2 {

    private final MouseHandler handler;

    public BaseNewswireTable(MouseHandler handler, ActionTag tag, Icon2 icon) {
        // A null tag leaves the button without tooltip text. The action cannot take this before
        // super returns, so its owner is set just after; until then a press does nothing.
        super(new PressAction(), icon, tag == null ? null : tag.getText());
        this.handler = handler;
        ((PressAction) getToolBarButton().getAction()).owner = this;
    }

    /** Makes the button keep its pressed state until pressed again, or a plain button. */
    public BaseNewswireTable setToggle(boolean toggle) {
        // A plain button gets a fresh model, so any pressed state it had is dropped.
        javax.swing.ButtonModel model = new javax.swing.DefaultButtonModel();
        if (toggle) {
            // A page's button shares the page's toggle state.
            model = handler instanceof AttributeWriter ? ((AttributeWriter) handler).toggle : new JToggleButton.ToggleButtonModel();
        }
        getToolBarButton().setModel(model);
        return this;
    }

    /** Whether the toggle is pressed. */
    public boolean isSelected() {
        return getToolBarButton().isSelected();
    }

    public JComponent getComponent() {
        return getToolBarButton();
    }

    public void destroy() {
        // Detaching the action stops later presses from reaching the handler.
        getToolBarButton().setAction(null);
        removeAll();
    }

    private static final class PressAction extends AbstractAction {
        BaseNewswireTable owner;

        public void actionPerformed(ActionEvent e) {
            // Presses before the owner is set, or with no handler, are ignored.
            if (owner != null && owner.handler != null)
                owner.handler.buttonPressed();
        }
    }
}
