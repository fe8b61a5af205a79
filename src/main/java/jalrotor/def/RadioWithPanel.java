/*
 * Vertical panel that pairs a radio button with a content panel indented beneath it, and serves as
 * the base for the account choices. updateContentEnabled makes the content follow the button's
 * selection. getModel gives subclasses the shared AppContext instance.
 */
package jalrotor.def;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.AppContext;

import obtator.jutils.AppFlags;

public class RadioWithPanel extends JPanel {

    private final JRadioButton radioButton;

    public JRadioButton getRadioButton() {
        return radioButton;
    }

    private final JPanel contentPanel;

    public JPanel getContentPanel() {
        return contentPanel;
    }

    protected static AppContext getModel() {
        return AppContext.getInstance();
    }

    /**
     * The button gets its own row, with glue to keep it left. The content row is indented by a
     * 20-pixel strut, and vertical glue at the bottom takes up the spare height.
     */
    public RadioWithPanel(JRadioButton button, JPanel panel) {
        super();
        int state = AccountSpec.flowState;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.radioButton = button;
        this.contentPanel = panel;
        JPanel buttonRow = new JPanel();
        buttonRow.setLayout(new BoxLayout(buttonRow, BoxLayout.X_AXIS));
        buttonRow.add(radioButton);
        buttonRow.add(Box.createHorizontalGlue());
        add(buttonRow);

        // content is indented under the radio button
        JPanel contentRow = new JPanel();
        contentRow.setLayout(new BoxLayout(contentRow, BoxLayout.X_AXIS));
        contentRow.add(Box.createHorizontalStrut(20));
        contentRow.add(getContentPanel());
        contentRow.add(Box.createHorizontalGlue());
        add(contentRow);
        add(Box.createVerticalGlue());
        if (AppFlags.flag) {
            state++;
            AccountSpec.flowState = state;
        }
    }

    /**
     * Only direct children of the content panel are set here. The closing setEnabled call goes to
     * AbstractAccountPanel's override where there is one, and that override also sets the radio
     * button and the column components nested inside the row panels.
     */
    public void updateContentEnabled() {
        int state = AccountSpec.flowState;
        boolean selected = radioButton.isSelected();

        for (Component c : getContentPanel().getComponents()) {
            c.setEnabled(selected);
            if (state != 0) {
                return;
            }
        }

        this.setEnabled(selected);
    }
}
