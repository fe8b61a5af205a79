package jclient.popup;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JPanel;

import feature.selector.FeatureKey;

import jclient.AppContext;

/**
 * A row of trade buttons in a context menu. Buttons that belong to a feature show only while
 * that feature is on.
 */
public class QuickActionBar extends JPanel {
    /**
     * Insertion-ordered, so updates walk the buttons in the order they were added.
     */
    private final Map<JButton, FeatureKey> featureButtons = new LinkedHashMap<JButton, FeatureKey>();

    /** A bar for the menu that owns it. */
    public QuickActionBar(Object owner) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 2));
        setOpaque(false);
    }

    public void addButton(JButton button) {
        add(button);
    }

    public void addFeatureButton(JButton button, FeatureKey feature) {
        // Adding the same button again replaces its feature.
        featureButtons.put(button, feature);
        add(button);
        // Shown or hidden at once, by the feature's current state.
        button.setVisible(isOn(feature));
    }

    private static boolean isOn(FeatureKey feature) {
        // With no context or no feature manager, every feature counts as on, so the buttons show.
        return !AppContext.hasInstance() || AppContext.getInstance().getFeatureManager() == null
                || AppContext.getInstance().getFeatureManager().isEnabled(feature);
    }

    /** Shows the feature buttons whose feature is on, hides the others. */
    public void updateButtons() {
        for (Map.Entry<JButton, FeatureKey> e : featureButtons.entrySet()) {
            e.getKey().setVisible(isOn(e.getValue()));
        }
        refreshLayout();
    }

    /** Enables each button as far as its action is enabled. */
    public void updateState() {
        for (Component c : getComponents()) {
            // Buttons without an action, and other components, keep their enabled state.
            if (c instanceof AbstractButton && ((AbstractButton) c).getAction() != null) {
                c.setEnabled(((AbstractButton) c).getAction().isEnabled());
            }
        }
    }

    public void applyFont(Font font) {
        setFont(font);
        for (Component c : getComponents()) {
            c.setFont(font);
        }
        refreshLayout();
    }

    public void refreshLayout() {
        revalidate();
        repaint();
    }

    public void dispose() {
        // Takes off plain and feature buttons alike; later updates then change nothing.
        removeAll();
        featureButtons.clear();
    }
}
