/*
 * Builds the blotter's button toolbars from configuration: the ButtonsPanel base gets the trader
 * config and button manager, and each group tag's toolbar is an empty AttachedToolBar filled with
 * the actions configured for that group.
 */
package feature.blotter;

import trader.action.ConfigureAction;
import trader.common.AttachedToolBar;
import trader.common.buttons.ButtonsPanel;
import trader.common.tag.ActionTag;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

class BlotterButtonsBuilder extends ButtonsPanel {
    final ButtonsOwner owner;

    BlotterButtonsBuilder(ButtonsOwner owner, TraderConfig configuration, ButtonsMgr buttonsManager) {
        super(configuration, buttonsManager);
        this.owner = owner;
    }

    @Override
    protected AttachedToolBar createToolBar(ActionTag groupTag)
    {
        // The two boolean flags go straight to AttachedToolBar.createEmpty; the other toolbars in
        // this package pass the same true, false pair.
        ConfigureAction[] actions = getActions(groupTag);
        return AttachedToolBar.createEmpty(actions, true, false);
    }

}
