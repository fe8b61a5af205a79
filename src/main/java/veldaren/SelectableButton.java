package veldaren;

/**
 * A button with a toggled state of its own (independent of the button model's selection); borders
 * draw such a button pressed while it is toggled.
 */
public interface SelectableButton {

    /**
     * The button model's selected state is not consulted for this.
     */
    boolean isToggled();
}
