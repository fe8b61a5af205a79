package feature.search.recorder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import feature.search.animation.AnimationState;
import feature.search.animation.Animations;

/**
 * Finds recorded components in a panel and highlights them.
 */
public final class RecorderUtils {

    private RecorderUtils() {
    }

    /** The first component of the type in the tree below the root, the root included, or null. */
    public static Component findComponent(Class type, Component root) {
        if (root == null) {
            return null;
        }
        // Depth first, the root before its children, so the first match in the first branch wins.
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                Component found = findComponent(type, child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Highlights the component of the panel that is named fieldName, else the one labelled
     * componentName; the label's own component when a label points at one. When none is found the
     * animation finishes at once.
     */
    public static void highlight(JComponent panel, String componentName, String fieldName, AnimationState state) {
        // A match by field name takes precedence over a match by label text.
        Component target = findNamed(panel, fieldName);
        if (target == null) {
            target = findLabelled(panel, componentName);
        }
        // A label that points at its field through labelFor yields that field, so the field is
        // highlighted rather than its caption.
        if (target instanceof JLabel && ((JLabel) target).getLabelFor() != null) {
            target = ((JLabel) target).getLabelFor();
        }
        // When nothing is found, the animation is finished so that its state does not wait on a
        // highlight that never comes.
        if (target == null) {
            state.finish();
            return;
        }
        // The rectangle is in the component's own coordinates and covers all of it, so the whole
        // component is scrolled into view before the highlight.
        if (target instanceof JComponent) {
            ((JComponent) target).scrollRectToVisible(new Rectangle(0, 0, target.getWidth(), target.getHeight()));
        }
        Animations.highlight(target, null, state);
    }

    private static Component findNamed(Component root, String name) {
        // A null name finds nothing, not even a component that has no name.
        if (name == null || root == null) {
            return null;
        }
        if (name.equals(root.getName())) {
            return root;
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                Component found = findNamed(child, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Component findLabelled(Component root, String text) {
        if (text == null || root == null) {
            return null;
        }
        // Texts are cleaned the way keys are recorded, so a label "Size:" is found by "Size". A
        // component without text never matches, since recorderFor gives null for it.
        if (text.equals(RecorderSupport.recorderFor(textOf(root)))) {
            return root;
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                Component found = findLabelled(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String textOf(Component component) {
        if (component instanceof JLabel) {
            return ((JLabel) component).getText();
        }
        if (component instanceof AbstractButton) {
            return ((AbstractButton) component).getText();
        }
        // Only labels and buttons have text to match.
        return null;
    }
}
