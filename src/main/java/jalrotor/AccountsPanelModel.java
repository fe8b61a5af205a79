package jalrotor;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import jclient.AppContext;

/**
 * The clearing accounts settings of the session: whether clearing accounts are used. The choice
 * is kept when onOk is called.
 */
public class AccountsPanelModel extends JPanel {
    private final AppContext context;
    private final JCheckBox useClearingAccounts = new JCheckBox("Use clearing accounts");

    public AccountsPanelModel(AppContext context) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.context = context;
        // The box starts from the session's current setting.
        useClearingAccounts.setSelected(context.hasClearingAccounts());
        add(useClearingAccounts);
    }

    public void onOk() {
        // Only this call writes the choice; without it the session keeps its setting.
        context.setClearingAccounts(useClearingAccounts.isSelected());
    }
}
