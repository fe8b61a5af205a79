package feature.wizard;

import javax.swing.JPanel;

/**
 * What a wizard step shows in the wizard's page, under the step's title.
 */
public class WizardPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction; the panel has no setter for it.
     */
    private final String title;

    public WizardPanel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
