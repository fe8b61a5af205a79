package jutils;

/**
 * Something that is on or off, such as a check box menu item.
 */
public interface Toggle {
    boolean isSelected();

    /**
     * Turns it on for true and off for false.
     */
    void setSelected(boolean selected);
}
