package trader.alert.wizard;

import trader.alert.data.ItemData;

/**
 * Finds the wizard page that follows the choice of a condition type.
 */
final class SelectableField {

    private SelectableField() {
    }

    /** The page that edits conditions of the chosen type; the type grid when the type has none. */
    static WizardPage pageFor(ItemData data) {
        WizardPage page = data == null ? null : data.getType().getPage();
        return page != null ? page : FieldGridPage.FACTORY;
    }
}
