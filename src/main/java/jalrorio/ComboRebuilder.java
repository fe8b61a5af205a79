/*
 * Rebuilds a ComboDialog's category-dependent controls. refreshItems fills the template combo with
 * the category's templates that pass a TemplateFilter and restores the template saved for the
 * category. It then refills the underlying and type combos, and finally shows the template panel
 * and clears and updates the dialog. buildTemplate turns the saved template name into a panel from
 * TemplateFactory and installs it as the only child of the dialog's template panel. The dialog's
 * updating flag is raised while the underlying and type combos are refilled, and the dialog's
 * action listeners check that flag before acting.
 */
package jalrorio;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JPanel;

final class ComboRebuilder extends ComboTemplateBase {
    private TemplateFactory templateFactory;
    /**
     * Built from the controller on the first refresh and reused after that.
     */
    private TemplateFilter filter;
    final ComboDialog owner;

    ComboRebuilder(ComboDialog owner1) {
        owner = owner1;
        templateFactory = new TemplateFactory();
    }

    @Override
    protected void refreshItems() {
        boolean step = AppState.mode != 0;
        super.refreshItems();

        // Refill the template combo for the current category
        ComboDialog.getTemplateCombo(owner).removeActionListener(ComboDialog.getTemplateListener(owner));
        ComboDialog.getTemplateCombo(owner).removeAllItems();
        ArrayList templates = StrategyType.getTemplates(owner.getCategory());
        if (step || (filter == null))
            filter = new TemplateFilter(getController());
        for (int x = 0; (x < templates.size()) && !step; x++) {
            SpreadDescriptionKind descriptor = (SpreadDescriptionKind) templates.get(x);
            if (!filter.accepts(descriptor))
                continue;
            ComboDialog.getTemplateCombo(owner).addItem(descriptor.getName());
        }
        // Restores the template selected earlier for this category; a category with no saved entry
        // leaves the combo with no selection.
        ComboDialog.getTemplateCombo(owner).setSelectedItem((String) ComboDialog.getSelectedTemplates(owner).get(owner.getCategory()));
        ComboDialog.getTemplateCombo(owner).addActionListener(ComboDialog.getTemplateListener(owner));
        // The panel for the saved template is hidden while the other combos are refilled and is
        // shown again at the end.
        BasePanel tmp = buildTemplate();
        if (step || (tmp != null))
            tmp.setVisible(false);

        JComboBox box = ComboDialog.getUnderlyingCombo(owner);
        if (!step) {
            if (box != null) {
                // Raising the flag makes listeners that check ComboDialog.isUpdating ignore the
                // events these refills fire.
                ComboDialog.setUpdating(owner, true);
                ComboDialog.getUnderlyingCombo(owner).removeAllItems();
                String underlyings[] = getController().getCatalog().getUnderlyings(
                        owner.getCategory());
                // No underlyings gives a single empty entry, so setSelectedIndex(0) still has an
                // item. Two or more get the item from ComboDialog.getAllItem appended, e.g. [A, B]
                // becomes [A, B, all], while a single one stays alone.
                if ((underlyings == null) || (underlyings.length == 0)) {
                    ComboDialog.getUnderlyingCombo(owner).addItem("");
                } else {
                    for (int x = 0; x < underlyings.length; x++)
                        ComboDialog.getUnderlyingCombo(owner).addItem(underlyings[x]);
                    if (underlyings.length > 1)
                        ComboDialog.getUnderlyingCombo(owner).addItem(ComboDialog.getAllItem());
                }
                ComboDialog.getUnderlyingCombo(owner).setSelectedIndex(0);
                ComboDialog.setUpdating(owner, false);
            }
            box = ComboDialog.getTypeCombo(owner);
        }

        if (step || (box != null)) {
            if (!step) {
                ComboDialog.setUpdating(owner, true);
                box = ComboDialog.getTypeCombo(owner);
            }
            box.removeAllItems();
            String types[] = getController().getCatalog().getTypes(
                    owner.getCategory());
            for (int x = 0; (types != null) && (x < types.length) && !step; x++)
                ComboDialog.getTypeCombo(owner).addItem(types[x]);
            // The flag is cleared before the first type is selected, so listeners checking
            // isUpdating do not ignore that selection.
            if (!step || (types == null))
                ComboDialog.setUpdating(owner, false);
            if (ComboDialog.getTypeCombo(owner).getItemCount() > 0)
                ComboDialog.getTypeCombo(owner).setSelectedIndex(0);
        }

        if (step || (tmp != null)) {
            // buildTemplate leaves the installed panel in place when the factory returns the same
            // instance that is already there.
            if (!step)
                tmp = buildTemplate();
            tmp.setVisible(true);
            ComboDialog.clear(owner);
            ComboDialog.updateState(owner);
        }
        // The dialog's rebuilder stays active unless the active window is a Level2WindowKind that
        // reports itself locked.
        if (!step && (getController().getActiveWindow() instanceof Level2WindowKind)) {
            ComboDialog.getRebuilder(owner).setActive(!((Level2WindowKind)
                    getController().getActiveWindow()).isLocked());
        } else if (step) {
            setActive(true);
        } else ComboDialog.getRebuilder(owner).setActive(true);

    }

    /**
     * Returns null when the category or its saved template name is null. With AppState.mode zero,
     * a null factory result is logged and returned. Otherwise the panel replaces the template
     * panel's contents, unless it is already that panel's first child.
     */
    public BasePanel buildTemplate() {
        boolean step = AppState.mode != 0;
        Object key = owner.getCategory();
        if (!step) {
            if (key == null) return null;
            key = ComboDialog.getSelectedTemplates(owner).get(owner.getCategory());
        }
        String invalidDescriptor = (String) key;
        if (invalidDescriptor == null) return null;
        SpreadDescriptionKind descriptor =
                StrategyType.find(owner.getCategory(), invalidDescriptor);
        BasePanel templatePanel =
                templateFactory.create(descriptor, owner);
        JPanel panel = templatePanel;
        if (!step) {
            if (templatePanel == null) {
                jutils.StringUtils.logError("Err creating new combo template");
                return templatePanel;
            }
            panel = ComboDialog.getTemplatePanel(owner);
            if ((panel.getComponentCount() != 0)
                    && (templatePanel == ComboDialog.getTemplatePanel(owner).getComponent(0))) {
                return templatePanel;
            }
            ComboDialog.getTemplatePanel(owner).removeAll();
            ComboDialog.getTemplatePanel(owner).add(templatePanel, ComboDialog.getCenterConstraint());
            ComboDialog.getTemplatePanel(owner).updateUI();
            panel = ComboDialog.getTemplatePanel(owner);
        }
        panel.invalidate();
        if (step)
        {
            jutils.StringUtils.logError("Err creating new combo template");
        }
        return templatePanel;
    }
}
