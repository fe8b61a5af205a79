package jclient;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

import feature.selector.TradingFeatures;
import feature.wizard.WizardLauncher;

import ji18n.Language;

import pelbetec.HotkeyAction;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.alert.AlertHost;
import trader.alert.AlertView;
import trader.alert.action.AlertActionsProvider;
import trader.alert.data.Alert;
import trader.alert.wizard.AlertWizard;
import trader.common.tag.ActionTags;

/**
 * The alert commands of a trading window's alert pages, as menu items: remove, edit, edit the
 * conditions, copy and duplicate. Each runs on the alert selected in the page the menu was opened
 * from. Returned by {@link TradingWindow#getAlertActions()}.
 */
public class WindowAlertActions {

    /**
     * Each item is made once, when this object is built. At run time it finds its page from the
     * event source, so one item serves whichever page opened the menu.
     */
    private final JMenuItem removeItem = new RemoveAction().createMenuItem();
    private final JMenuItem editItem = new EditAction().createMenuItem();
    private final JMenuItem customEditItem = new CustomEditAction().createMenuItem();
    private final JMenuItem copyItem = new CopyAction().createMenuItem();
    private final JMenuItem duplicateItem = new DuplicateAction().createMenuItem();

    public JMenuItem getRemoveItem() {
        return removeItem;
    }

    public JMenuItem getEditItem() {
        return editItem;
    }

    public JMenuItem getCustomEditItem() {
        return customEditItem;
    }

    public JMenuItem getCopyItem() {
        return copyItem;
    }

    public JMenuItem getDuplicateItem() {
        return duplicateItem;
    }

    /** The items are offered while the alerts feature is on. */
    public void updateState() {
        // Read on each call, so the items follow the feature flag only when updateState runs
        // again.
        boolean enabled = AppContext.getInstance().getFeatures().isEnabled(TradingFeatures.alerts);
        removeItem.setEnabled(enabled);
        editItem.setEnabled(enabled);
        customEditItem.setEnabled(enabled);
        copyItem.setEnabled(enabled);
        duplicateItem.setEnabled(enabled);
    }

    /** The alert page the menu item was started from, or null. */
    private static AlertHost hostOf(ActionEvent e) {
        Object source = e.getSource();
        // A source that is not a Component finds no page, and the command then does nothing.
        return source instanceof Component ? (AlertHost) HotkeyAction.locate(AlertHost.class, (Component) source) : null;
    }

    /** The alert selected in the page the menu item was started from, or null. */
    private static Alert selectedAlert(ActionEvent e) {
        AlertHost host = hostOf(e);
        Alert alert = host == null ? null : host.getLocator().getSelectionModel().getSelected();
        // Only a warning is logged; callers must still return on null.
        if (alert == null) {
            StringUtils.warn("no alert selected");
        }
        return alert;
    }

    /** Cancels the selected alert and drops it from the page. */
    private static class RemoveAction extends TaggedAction {
        RemoveAction() {
            super(ActionTags.DELETE);
        }

        @Override
        public void execute(ActionEvent e) {
            // Remove, edit and duplicate pass the source component to the page's actions, which
            // find the selection themselves; they do not call selectedAlert.
            AlertHost host = hostOf(e);
            if (host != null) {
                ((AlertActionsProvider) host).getActions().cancel((Component) e.getSource());
            }
        }
    }

    /** Opens the selected alert in its window. */
    private static class EditAction extends TaggedAction {
        EditAction() {
            super(ActionTags.EDIT);
        }

        @Override
        public void execute(ActionEvent e) {
            AlertHost host = hostOf(e);
            if (host != null) {
                host.getActions().view((Component) e.getSource());
            }
        }
    }

    /** Opens the selected alert and starts the alert wizard on its first condition. */
    private static class CustomEditAction extends TaggedAction {
        CustomEditAction() {
            super(Language.getString("Edit_Conditions"));
        }

        @Override
        public void execute(ActionEvent e) {
            AlertHost host = hostOf(e);
            Alert alert = selectedAlert(e);
            if (host == null || alert == null) {
                return;
            }
            // The alert is opened in the editor first, so the wizard works on that view's
            // condition list.
            AlertView view = host.getLocator().getEditor().edit(alert);
            trader.alert.data.ListFactory conditions = view.getModel().getListFactory();
            // With no conditions the wizard starts empty; otherwise it opens on the first
            // condition.
            WizardLauncher.launch(conditions.isEmpty()
                    ? AlertWizard.create(conditions, true)
                    : AlertWizard.create(conditions, conditions.get(0), true), view);
        }
    }

    /** Copies the selected alert's name, as the page lists it, to the clipboard. */
    private static class CopyAction extends TaggedAction {
        CopyAction() {
            super(Language.getString("Copy"));
        }

        @Override
        public void execute(ActionEvent e) {
            Alert alert = selectedAlert(e);
            if (alert == null) {
                return;
            }
            // Copies the alert's toString text; the null owner means no notice when the clipboard
            // content is replaced.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(alert.toString()), null);
        }
    }

    /** Makes an inactive copy of the selected alert and opens it. */
    private static class DuplicateAction extends TaggedAction {
        DuplicateAction() {
            super(ActionTags.DUPLICATE);
        }

        @Override
        public void execute(ActionEvent e) {
            AlertHost host = hostOf(e);
            if (host != null) {
                host.getActions().duplicate((Component) e.getSource());
            }
        }
    }
}
