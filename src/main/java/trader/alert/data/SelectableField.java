package trader.alert.data;

import trader.alert.wizard.FieldGridPage;
import trader.alert.wizard.WizardPage;

/**
 * Finds the wizard page that follows the choice of a condition type.
 */
public final class SelectableField {

    private SelectableField() {
    }

    /** The page that edits conditions of the chosen type; the type grid when the type has none. */
    public static WizardPage pageFor(ItemData data) {
        // Null data also leads to the type grid.
        WizardPage page = data == null ? null : data.getType().getPage();
        return page != null ? page : FieldGridPage.FACTORY;
    }
}
