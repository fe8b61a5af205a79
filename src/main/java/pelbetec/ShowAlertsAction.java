package pelbetec;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ApplicationMode;

import trader.alert.AlertListPanel;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that shows the list of the session's alerts in a window of its own, made once
 * and brought to the front on later presses.
 */
public class ShowAlertsAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String KEY = "Show_Alerts";

    private static JDialog s_window;

    public ShowAlertsAction() {
        super(KEY, ActionTags.ALERTS, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        AlertListPanel list = context.getFeatures().getAlerts().getList();
        // The alerts the session keeps (such as those made from a chart) are listed too.
        for (trader.alert.data.Alert alert : context.getAlertManager().getAlerts())
            list.add(alert);
        synchronized (ShowAlertsAction.class) {
            if (s_window == null || !s_window.isDisplayable()) {
                Window owner = source == null ? null : SwingUtilities.getWindowAncestor(source);
                s_window = new JDialog(owner, ActionTags.ALERTS.getText());
                s_window.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                s_window.getContentPane().add(list);
                s_window.setSize(300, 400);
                s_window.setLocationRelativeTo(owner);
            }
            s_window.setVisible(true);
            s_window.toFront();
        }
    }
}
