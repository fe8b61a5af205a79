package feature.customerpanel;

import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

class OpenCustomerPanelAction extends TaggedAction {

    final IdSet owner; 
    
    OpenCustomerPanelAction(IdSet component, ActionTag tag, Icon2 icon) {
        super(tag, icon);
        this.owner = component;
    }

    /**
     * Open the customer panel over the owner's frame, or over the main frame when the owner has none.
     * @param e
     */
    @Override
    public void execute(ActionEvent e) {
        // The owner may not sit in a JFrame, for example in a dialog or not yet shown, so the main
        // frame is used instead.
        Window window = SwingUtilities.getWindowAncestor(owner);
        JFrame frame;
        if (window instanceof JFrame) {
            frame = (JFrame) window;
        } else {
            frame = getApplication().getMainFrame();
        }
        getApplication().getPanelManager().showPanel("Customer_Panel", frame);

    }
}
