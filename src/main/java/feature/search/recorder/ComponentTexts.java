package feature.search.recorder;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

/**
 * The keys and titles the search records components under.
 */
public final class ComponentTexts {

    private ComponentTexts() {
    }

    /** The key of a label: the text the recorder finds it by; null or empty for none. */
    public static String toKey(String label) {
        // The same rule the recorder uses, so keys match the names it finds labels by.
        return RecorderSupport.recorderFor(label);
    }

    /** The key of the component itself: its name, which the recorder looks it up by. */
    public static String keyOf(JComponent component) {
        return component == null ? null : component.getName();
    }

    /** The title of the tab that holds the component in its tabbed pane; null when none does. */
    public static String tabTitleOf(Component component) {
        // Only a direct child of a tabbed pane has a tab title; a component nested deeper gives
        // null.
        if (component == null || !(component.getParent() instanceof JTabbedPane)) {
            return null;
        }
        JTabbedPane tabs = (JTabbedPane) component.getParent();
        int index = tabs.indexOfComponent(component);
        // A negative index, when no tab holds the component, gives null.
        return index >= 0 ? tabs.getTitleAt(index) : null;
    }
}
