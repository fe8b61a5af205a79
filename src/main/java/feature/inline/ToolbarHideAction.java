package feature.inline;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Hides the inline editor: the model is told (INLINE_HIDDEN) and the panel's parent is laid out
 * again.
 */
class ToolbarHideAction extends AbstractAction {
    final InlineToolbarPanel panel;

    ToolbarHideAction(InlineToolbarPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        // With no model, nothing is told, but the parent layout is still updated.
        InlineModel model = this.panel.getModel();
        if (model != null) {
            model.fireEvent(InlineModelEvent.EventType.INLINE_HIDDEN);
        }
        // The parent is laid out again in every case, so the hidden editor gives its space back.
        this.panel.updateParentLayout(true);
    }
}
