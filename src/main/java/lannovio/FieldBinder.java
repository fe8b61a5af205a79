package lannovio;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import feature.group.GroupEvent;
import feature.group.GroupManager;
import jclient.Contract2;
import trader.common.Icon2;

/**
 * The link action of a deep book window's quote panel: it sends the window's contract to the
 * window groups.
 */
class FieldBinder extends AbstractAction {

    private static final long serialVersionUID = 1L;

    final DeepBookFrame frame;

    FieldBinder(DeepBookFrame frame, String name, Icon2 icon) {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e) {
        Contract2 contract = DeepBookFrame.accountOf(frame);
        // A window with no contract publishes nothing.
        if (contract != null) {
            GroupManager.getInstance().publish(new GroupEvent(contract, null));
        }
    }
}
