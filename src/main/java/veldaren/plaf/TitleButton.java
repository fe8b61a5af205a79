package veldaren.plaf;

import javax.swing.Action;
import javax.swing.JButton;

import trader.common.Icon2;

/**
 * A button of a blade's title pane (minimize, maximize, close): flat, unfocusable, showing only
 * its icon.
 */
public class TitleButton extends JButton {

    public TitleButton(Action action, Icon2 icon) {
        super(action);
        // The action's name stays off the button.
        setHideActionText(true);
        setFocusable(false);
        setBorderPainted(false);
        setContentAreaFilled(false);
        // Needed for the rollover icon to show.
        setRolloverEnabled(true);
        setTitleIcon(icon);
    }

    /** Shows the icon, and its rollover image under the mouse. */
    public void setTitleIcon(Icon2 icon) {
        // A null icon clears both images.
        setIcon(icon == null ? null : icon.getIcon());
        setRolloverIcon(icon == null ? null : icon.getRollover());
    }
}
