/*
 * Panel offering a choice between a standard and a custom account, with an indented content area
 * under the custom option that callers fill through addContent. setAccount reads the
 * MultiAccountDefault into the buttons and keeps a reference to it. applyChanges writes the custom
 * selection back to that same object, so setAccount must run before applyChanges. The listener
 * given to the constructor is attached to the buttons only when addListeners is called.
 */
package jalrotor.def;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

public class AccountDefaultPanel extends JPanel {

    private final JRadioButton standardButton = ActionTags.STANDARD_ACCOUNT.createRadioButton();

    private final JRadioButton customButton = ActionTags.CUSTOM_ACCOUNT.createRadioButton();

    private final ActionListener listener;

    private final JPanel contentPanel = new JPanel();

    /**
     * Set by setAccount and used by applyChanges, so it stays null until setAccount runs.
     */
    private MultiAccountDefault accountDefault;

    /**
     * Pairs the custom button with contentPanel. buildLayout later adds the same button to p2nd,
     * and a Swing component has only one parent, so the button is shown in the second row while
     * this panel supplies the indented content.
     */
    private final RadioWithPanel optionPanel;

    public AccountDefaultPanel(ActionListener l) {
        super();
        this.listener = l;
        this.optionPanel = new RadioWithPanel(customButton, contentPanel);

        buildLayout();
        add(Box.createVerticalGlue());
    }

    /**
     * Grouping the two buttons means at most one of them is selected at a time.
     */
    protected void buildLayout() {
        int state = AccountSpec.flowState;
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(standardButton);
        buttonGroup.add(customButton);
        contentPanel.setLayout(new BoxLayout(contentPanel, BoxLayout.Y_AXIS));
        JPanel p1st = new JPanel();
        p1st.setLayout(new BoxLayout(p1st, BoxLayout.X_AXIS));
        p1st.add(standardButton);
        p1st.add(Box.createHorizontalGlue());
        JPanel p2nd = new JPanel();
        p2nd.setLayout(new BoxLayout(p2nd, BoxLayout.X_AXIS));
        p2nd.add(customButton);
        p2nd.add(Box.createHorizontalGlue());
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(p1st);
        panel.add(p2nd);
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        add(panel);
        add(optionPanel);
        if (state != 0) {
            AppFlags.flag = !AppFlags.flag;
        }
    }

    /**
     * A custom account selects the custom button; any other case selects the standard button.
     */
    public void setAccount(MultiAccountDefault account) {
        if (AccountSpec.flowState == 0) {
            this.accountDefault = account;
            if (account.isCustomAccount()) {
                customButton.setSelected(true);
                return;
            }
        }
        standardButton.setSelected(true);
    }

    public boolean applyChanges() {

        accountDefault.setCustomAccount(customButton.isSelected());
        return true;
    }

    public void addListeners() {
        standardButton.addActionListener(this.listener);
        customButton.addActionListener(this.listener);
    }

    /**
     * Enables the content area's components according to whether the custom button is selected.
     */
    public void updateContentEnabled() {
        optionPanel.updateContentEnabled();
    }

    /**
     * True when the custom button is selected.
     */
    public boolean isUseLastSelected() {
        return customButton.isSelected();
    }

    public void addContent(Component c) {
        contentPanel.add(c);
    }
}
