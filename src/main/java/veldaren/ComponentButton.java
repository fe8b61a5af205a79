package veldaren;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A button that shows or hides a component, e.g. the options of a filter. Subclasses give its text
 * and whether it is inactive or shown at all; the button reads them when it is added to a window, after
 * each click and on refresh.
 */
public abstract class ComponentButton extends JButton {
    private final Component component;

    protected ComponentButton(Component component) {
        this.component = component;
        addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                toggleComponent();
            }
        });
    }

    @Override
    public void addNotify() {
        // Refreshed after super, so the subclass state is read once the button is in a window.
        super.addNotify();
        refresh();
    }

    /** The text of the button in the current state. */
    protected abstract String getButtonText();

    /** Whether the button can't be used now. */
    protected abstract boolean isInactive();

    /** Whether the button is shown at all. */
    protected abstract boolean isOptionShown();

    public Component getComponent() {
        return component;
    }

    /** Shows the hidden component, or hides the shown one. */
    protected void toggleComponent() {
        // Without a component, a click only refreshes the button.
        if (component != null) {
            component.setVisible(!component.isVisible());
        }
        // Refreshed after the toggle, so the text can reflect the new visibility.
        refresh();
    }

    /** Takes the text, the enabled state and the visibility from the subclass again. */
    public void refresh() {
        // The text, enabled state and visibility are read from the subclass each time. Nothing is
        // cached.
        setText(getButtonText());
        setEnabled(!isInactive());
        setVisible(isOptionShown());
    }
}
