package trader.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/** The title-bar button that applies a window policy, or runs a given action. */
public class PolicyButton extends JButton {
    public PolicyButton(final WindowPolicy policy) {
        this(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The window is found from the clicked component. Outside any window the policy is
                // given null.
                policy.apply(SwingUtilities.getWindowAncestor((java.awt.Component) e.getSource()));
            }
        });
    }

    public PolicyButton(ActionListener action) {
        super(ImageCatalog.closeWindowIcon.getIcon());
        // Not focusable, so clicking it leaves focus where it was.
        setFocusable(false);
        addActionListener(action);
    }
}
