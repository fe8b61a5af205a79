package feature.search.local.locator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLabel;

import norrivio.Attribute;

import trader.common.composite.ComponentElement;
import trader.common.tag.ActionTag;
import trader.order.entry.OrderEntryComponent;

import feature.search.SearchCallback;
import feature.search.animation.Animations;
import feature.search.recorder.RecorderSupport;

/**
 * Brings the user to an order attribute in the order ticket that is showing: the ticket's part
 * (its layout element) when one is given, else the field labelled with the attribute's tag.
 */
public class AttributeLocator extends SearchLocatorBase {
    private final Attribute attribute;
    private final ComponentElement element;
    /** True when the result stands for the element's whole section of the ticket. */
    private final boolean section;

    public AttributeLocator(Attribute attribute) {
        this(attribute, null, false);
    }

    public AttributeLocator(Attribute attribute, ComponentElement element, boolean section) {
        this.attribute = attribute;
        this.element = element;
        this.section = section;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public boolean isSection() {
        return section;
    }

    @Override
    public void locate(SearchCallback callback) {
        // All of the application's windows, including hidden ones, which the loop skips.
        Window[] windows = Window.getWindows();
        // The newest showing window that holds the attribute wins.
        for (int i = windows.length - 1; i >= 0; i--) {
            if (!windows[i].isShowing()) {
                continue;
            }
            // A given element is matched by its component id. Otherwise the field is found through
            // the attribute's tag label.
            Component target = element != null ? findElement(windows[i], element.getName()) : findField(windows[i]);
            if (target != null) {
                // Only the first window with a match is brought to the front.
                windows[i].toFront();
                if (target instanceof JComponent) {
                    ((JComponent) target).scrollRectToVisible(new Rectangle(0, 0, target.getWidth(), target.getHeight()));
                }
                // Progress is reported before the highlight animation starts.
                callback.advance(0);
                Animations.highlight(target, null, animationFor(callback));
                return;
            }
        }
        // Reached when no showing window holds the element or field.
        callback.onFailure("Order ticket not found");
    }

    /** The showing part of the order entry whose id is the element's name. */
    private static Component findElement(Component root, String id) {
        // Depth first: the root is checked before its children, and the first match in component
        // order wins.
        if (root instanceof OrderEntryComponent && root.isShowing()
                && id.equals(((OrderEntryComponent) root).getComponentId())) {
            return root;
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                Component found = findElement(child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The showing field labelled with the attribute's tag, or the label when it points at none. */
    private Component findField(Component root) {
        ActionTag tag = LocatorRegistry.getInstance().tagOf(attribute);
        // The tag text and each label's text both pass through recorderFor, so they are compared
        // in the same form.
        String text = tag == null ? null : RecorderSupport.recorderFor(tag.getText());
        // Without a tag, or with empty text, no label is searched.
        if (text == null || text.length() == 0) {
            return null;
        }
        JLabel label = findLabel(root, text);
        if (label == null) {
            return null;
        }
        // The component the label is set for is preferred; the label itself stands in when it is
        // set for none.
        return label.getLabelFor() != null ? label.getLabelFor() : label;
    }

    private static JLabel findLabel(Component root, String text) {
        if (root instanceof JLabel && root.isShowing() && text.equals(RecorderSupport.recorderFor(((JLabel) root).getText()))) {
            return (JLabel) root;
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                JLabel found = findLabel(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
