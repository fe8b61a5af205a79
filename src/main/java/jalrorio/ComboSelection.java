package jalrorio;

/**
 * What a combo selector stands for while it shows a list: the selection its list events are
 * reported for.
 */
class ComboSelection {
    private final String label;

    ComboSelection(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // A combo box shows this label as the item's text.
        return label;
    }
}
