package veldaren;

/**
 * How an editable combo shows its value: only viewed, edited, or edited later when it is still
 * empty then.
 */
public enum BladeEditableComboMode {
    VIEW,
    EDIT,
    /**
     * Editing is put off and happens only if the value is still empty then.
     */
    EDIT_IF_EMPTY_LATER
}
