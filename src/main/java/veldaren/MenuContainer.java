package veldaren;

import java.awt.Component;

/**
 * A menu whose items can be walked.
 */
public interface MenuContainer {
    /**
     * JMenu already has this method, so a JMenu subclass implements it as is.
     */
    Component[] getMenuComponents();
}
