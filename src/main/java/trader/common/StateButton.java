/*
 * A button that swaps between on and off icons, rollover icons and tooltips according to a
 * selected flag. The flag is flipped by an attached `ToggleActionListener` through the
 * package-level static accessors.
 */
package trader.common;

import javax.swing.JButton;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class StateButton extends JButton {
    private boolean selected;
    private ActionTag onTip, offTip;

    public StateButton(final ConfigureAction action, final ActionTag onTip,
                       final ActionTag offTip) {
        super(action);
        this.onTip = onTip;
        this.offTip = offTip;
        this.addActionListener(new ToggleActionListener(this));
        selected = false;
        updateAppearance();
        this.setName(ActionTags.STATE_BUTTON.getText());
    }

    private void updateAppearance() {
        setIcon(selected ? ImageCatalog.STATE_ON.getIcon() :
                ImageCatalog.STATE_OFF.getIcon());
        setRolloverIcon(selected ? ImageCatalog.STATE_ON_ROLLOVER.getIcon() :
                        ImageCatalog.STATE_OFF_ROLLOVER.getIcon());
        // The tooltip shows `offTip` while selected and `onTip` while not.
        String text = selected ? offTip.getText() : onTip.getText();
        setToolTipText(text);
    }

    /**
     * Only stores the flag and returns it. Callers must follow with `refreshAppearance` for the
     * icons and tooltip to change.
     */
    static boolean storeSelected(StateButton button, boolean selected) {
        button.selected = selected;
        return selected;
    }

    static boolean selectedState(StateButton button) {
        return button.selected;
    }

    static void refreshAppearance(StateButton button) {
        button.updateAppearance();
    }
}
