/*
 * Maps each alert command to a shared AlertAction and runs it against an AlertLocator. Create and
 * view run with no alert. The other commands act on the alert returned by the AlertSelector found
 * around the initiating component: submit and cancel ask it with applyAll false, while save,
 * activate, deactivate and duplicate ask with true. The action classes send alerts through the
 * static transmit helpers.
 */
package trader.alert.action;

import java.awt.Component;

import pelbetec.HotkeyAction;

import jutils.StringUtils;

import feature.messages.ConfirmationMessages;

import trader.alert.AlertLocator;
import trader.alert.data.Alert;
import trader.alert.detail.AlertDetailView;

public class AlertActions implements AlertActionsLocator {
    /**
     * These instances are shared by every AlertActions. The shown action classes keep no fields,
     * so no state carries over from one use to the next.
     */
    private static final AlertAction viewAction = new AlertViewAction();
    private static final AlertAction submitAction = new AlertSubmitAction();
    private static final AlertAction saveAction = new AlertSaveAction();
    private static final AlertAction activateAction = new AlertActivateAction();
    private static final AlertAction deactivateAction = new AlertDeactivateAction();
    private static final AlertAction cancelAction = new AlertCancelAction();
    private static final AlertAction createAction = new AlertCreateAction();
    private static final AlertAction duplicateAction = new AlertDuplicateAction();

    private final AlertLocator locator;
    
    protected AlertLocator getLocator() {
        return this.locator;
    }

    public AlertActions(AlertLocator locator) {
        this.locator = locator;
    }

    public void submit(Component initiator) {
        applyToSelected(initiator, submitAction);
    }

    public void save(Component initiator) {
        applyToSelectedAll(initiator, saveAction);
    }

    public void activate(Component initiator) {
        applyToSelectedAll(initiator, activateAction);
    }

    public void deactivate(Component initiator) {
        applyToSelectedAll(initiator, deactivateAction);
    }

    public void cancel(Component initiator) {
        applyToSelected(initiator, cancelAction);
    }

    public void duplicate(Component initiator) {
        applyToSelectedAll(initiator, duplicateAction);
    }

    public void createNew(Component initiator) {
        apply(createAction);
    }

    public void view(Component initiator) {
        apply(viewAction);
    }

    //---------------------------------
    public void apply(AlertAction action) {
        // The alert passed is null, so only actions that need no selection belong here.
        action.apply(this.locator, null);
    }
    
    private void applyToSelected(Component initiator, AlertAction action) {
        applyToAlert(initiator, action, false);
    }

    private void applyToSelectedAll(Component initiator, AlertAction action) {
        applyToAlert(initiator, action, true);
    }

    protected void applyToAlert(Component initiator, AlertAction action, boolean applyAll) {
        // The lookup starts at the initiating component. If no selector is found, the command logs
        // an error and stops; if the selector yields no alert, it only warns.
        AlertSelector loader = (AlertSelector)HotkeyAction.locate(AlertSelector.class, initiator);

        if (loader == null) {
            StringUtils.logError("alert locator is null");
            return;
        }

        try {
            Alert alert = loader.getSelectedAlert(applyAll);
            if (alert == null) {
            StringUtils.warn("no alert selected");
            return;
            }

            action.apply(this.locator, alert);
        }
        catch (AlertDetailView dv) {
            this.locator.handleError(dv);
            return;
        }
    }

    private static void transmit(AlertLocator loc, Alert alert) {
        if (!alert.canTransmit()) {
            StringUtils.logError("this alert could not be transmitted ["+alert+']');
            return;
        }
        // Prepare, set parent and transmit run only after confirmation passes, so a declined
        // prompt leaves the alert untouched by this method.
        boolean ok = isTransmittable(loc, alert);
        if (ok) {
            alert.prepareTransmit();
            alert.setParent(loc.getParentFor(alert));
            alert.transmit();
        }
    }

    /**
     * Returns true without prompting when the alert needs no confirmation. Otherwise it returns
     * the user's answer to the confirm dialog shown against the alert's parent.
     */
    private static boolean isTransmittable(AlertLocator loc, Alert detail) {
        boolean confirm = detail.needsConfirmation();
        if (confirm) {
            confirm = ConfirmationMessages.CONFIRM_ALERT.confirm(loc.getParentFor(detail));
            if (!confirm) return false;
        }
        return true;
    }
    
    /**
     * Package-visible entry to the private transmit, used by the action classes.
     */
    static void transmitAlert(AlertLocator loc, Alert alert) {
        AlertActions.transmit(loc, alert);
    }
}
