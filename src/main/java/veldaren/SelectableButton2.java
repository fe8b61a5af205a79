package veldaren;

/**
 * A button that keeps a selected state and is drawn pressed while selected.
 */
public interface SelectableButton2 {

    /**
     * Same signature as AbstractButton.isSelected, so a Swing button subclass meets it without new
     * code.
     */
    boolean isSelected();
}
