/*
 * Turns order events into inline-editor actions on its InlineFeature owner, and ignores any event
 * that has no target. Id 1 with a target not yet handled opens the inline editor, but only once
 * the owner's inline model has a data model. Id 5 shows the event's detail unless the owner is
 * suspended or no detail is attached. All other ids are ignored.
 */
package feature.inline;

import feature.details.order.OrderException;
import feature.details.order.ui.InputField;
import feature.details.order.ui.OrderEvent;
import feature.details.order.ui.OrderEventListener;

import javax.swing.JComponent;

class InlineActionHandler implements OrderEventListener {
    final InlineFeature owner;
    InlineActionHandler(InlineFeature owner) {
        this.owner = owner;
    }

    @Override
    public void handleAction(OrderEvent action) throws OrderException {
        if (action.getTarget() == null) {
            return;
        }
        switch (action.getId()) {
            case 1: {
                if (!action.getTarget().isHandled()) break;
                return;
            }
            case 5: {
                if (InlineFeature.isSuspended(this.owner) || action.getDetail() == null) return;
                // An InputField source is unwrapped, so showDetail gets the field's inner Swing
                // component rather than the wrapper.
                JComponent source = action.getComponent() instanceof InputField ? ((InputField)action.getComponent()).getComponent() : action.getComponent();
                InlineFeature.showDetail(this.owner, action.getDetail(), source);
                return;
            }
            default: {
                return;
            }
        }
        if (this.owner.getInlineModel().getModel() == null) {
            return;
        }
        InlineFeature.showInline(this.owner, action.getComponent(), action.getTarget());
    }

    InlineActionHandler(InlineFeature owner, InlineAccessTag tag) {
        this(owner);
    }
}
