/*
 * Base class for alert hotkeys. It finds the AlertActionsProvider around the initiating component
 * and hands that provider's actions to the subclass's executeOn. Because execute is final,
 * subclasses supply only executeOn. With no provider found, it logs an error and does nothing.
 */
package trader.alert.action;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.HotkeyAction;

import jutils.StringUtils;

public abstract class AlertHotkey extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public AlertHotkey(String localizedRoot) {
        super(localizedRoot, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public final void execute(AppContext ctx, Component initiator) {
        
        AlertActionsProvider provider = (AlertActionsProvider)locate(AlertActionsProvider.class, initiator);

        if (provider == null) {
            StringUtils.logError("can't locate IAlertActionsLocator implementer");
            return;
        }

        executeOn(provider.getActions(), initiator);
    }

    public abstract void executeOn(AlertActionsLocator locator, Component initiator);
    
}
