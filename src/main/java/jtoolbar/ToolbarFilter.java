package jtoolbar;

import java.awt.Component;

import javax.swing.JComponent;

import feature.selector.FeatureKey;

/**
 * Decides which items a toolbar shows in place and which go to its overflow list.
 */
public interface ToolbarFilter {

    /** True when the item (a toolbar item or its component) is shown in place. */
    boolean accepts(Object item);

    /** The toolbar component installed in the given host component, or null. */
    Component toolbarFor(JComponent host);

    /** The feature that the item belongs to, or null. */
    FeatureKey featureOf(Object item);
}
