package veldaren;

import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * The button bar of a settings dialog; it holds the help button.
 */
public class DialogButtonBar extends JPanel {
    /**
     * Made together with the bar. Callers set its topic through getHelpButton.
     */
    private final DialogHelpButton helpButton = new DialogHelpButton();

    public DialogButtonBar() {
        super(new FlowLayout(FlowLayout.RIGHT));
        add(helpButton);
    }

    public DialogHelpButton getHelpButton() {
        return helpButton;
    }
}
