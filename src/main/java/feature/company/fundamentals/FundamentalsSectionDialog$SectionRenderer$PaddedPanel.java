package feature.company.fundamentals;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The cell of a section row in the section dialog: the row's check box, indented under its
 * heading, in the renderer's colours.
 */
class FundamentalsSectionDialog$SectionRenderer$PaddedPanel extends JPanel {
    private final SectionRenderer renderer;

    FundamentalsSectionDialog$SectionRenderer$PaddedPanel(SectionRenderer renderer) {
        super(new BorderLayout());
        this.renderer = renderer;
        // The 12-pixel left inset indents the row under its heading.
        setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));
    }

    /** Shows the component alone in the cell, on the renderer's current background. */
    void addComponent(Component component) {
        // Cleared first so the cell holds only this component, however often it is filled.
        removeAll();
        Color background = renderer.getBackground();
        setBackground(background);
        component.setBackground(background);
        if (component instanceof javax.swing.JComponent) {
            ((javax.swing.JComponent) component).setOpaque(false);
        }
        add(component, BorderLayout.CENTER);
    }
}
