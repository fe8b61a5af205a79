/*
 * Hotkey that starts creating a new alert: AlertHotkey routes execution to createNew on the
 * located actions. The hotkey is enabled only when the first selected item has an instrument with
 * a supported contract type, and it is available only while the alerts feature is on.
 */
package trader.alert.action;

import feature.selector.TradingFeatures;

import java.awt.Component;

import jclient.Instrument2;

import pelbetec.selection.SelectedItem;
import pelbetec.selection.Selection;
import pelbetec.selection.SelectionAware;

import ji18n.Language;

import trader.common.action.HotkeyActionFactory;
import trader.common.tag.ActionTags;

public class NewAlertHotkey extends AlertHotkey implements SelectionAware {
    public static final HotkeyActionFactory action = new HotkeyActionFactory(NewAlertHotkey.class, ActionTags.HR);
    private static final long serialVersionUID = 1L;
    public static final String label = ActionTags.CL.getKey();
    /** The key the hotkey settings know this action by: its label key. */
    public static final String KEY = label;

    public NewAlertHotkey() {
        super(label);
    }

    @Override
    public String getLabel() {
        return Language.translate(label);
    }

    /**
     * Only the first selected item is checked. A null or empty selection, a missing instrument or
     * a missing contract type disables the hotkey.
     */
    public boolean isEnabledFor(Selection context) {
        SelectedItem[] nodes = context.getItems();
        if ((nodes == null) || (nodes.length <= 0)) return false;
        Instrument2 instrument = nodes[0].getInstrument();
        if (instrument == null) return false;
        return (instrument.getContractType() != null) && instrument.getContractType().isSupported();
    }

    public boolean isAvailable(Selection context) {
        return getApplication().getFeatures().isEnabled(TradingFeatures.alerts);
    }

    @Override
    public void executeOn(AlertActionsLocator locator, Component initiator) {
        locator.createNew(initiator);
    }
    
}
