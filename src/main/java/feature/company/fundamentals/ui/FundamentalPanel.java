package feature.company.fundamentals.ui;

import javax.swing.JPanel;

import feature.company.fundamentals.ActiveSections;

/**
 * A fundamentals page whose sections the user picks in the section dialog; the active sections
 * are a bound property, so the page's views follow each change.
 */
public class FundamentalPanel extends JPanel {
    public static final String ACTIVE_SECTIONS = "activeSections";

    /**
     * Starts from the current sections, not from an empty set.
     */
    private ActiveSections activeSections = ActiveSections.getCurrent();

    public ActiveSections getActiveSections() {
        return activeSections;
    }

    public void setActiveSections(ActiveSections sections) {
        ActiveSections old = activeSections;
        activeSections = sections;
        // Component.firePropertyChange sends nothing when old and new are equal and non-null.
        firePropertyChange(ACTIVE_SECTIONS, old, sections);
    }
}
