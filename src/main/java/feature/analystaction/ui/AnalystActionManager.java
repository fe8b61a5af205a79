package feature.analystaction.ui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import feature.analystaction.AnalystActionContent;
import feature.analystaction.AnalystActionNavContext;
import feature.analystaction.AnalystActionPeriod;
import feature.analystaction.AnalystActionRegion;
import feature.analystaction.data.AnalystActionModel;

import jclient.AppContext;
import trader.common.factory.ResolvedValue;

/**
 * Hosts the analyst actions window: the list of today's analyst actions in the US that its model
 * asks the analyst actions service for, and under it the service's last message.
 */
public class AnalystActionManager implements ResolvedValue {
    /**
     * Both stay null until the first show builds them.
     */
    private JFrame window;
    private AnalystActionModel model;

    /** The model of the open window; null before it is first shown. */
    public AnalystActionModel getModel() {
        return model;
    }

    /** Shows the window, built the first time, and asks the service for its actions again. */
    public void show() {
        if (window == null) {
            AnalystActionContent content = new AnalystActionContent();
            content.setRegion(AnalystActionRegion.US);
            content.setPeriod(AnalystActionPeriod.TODAY);
            // The lambda captures this content, so the model's host always gives this same object.
            model = new AnalystActionModel(() -> content);
            JLabel status = new JLabel(" ");
            // A null message shows a single space, so the label keeps its height.
            model.addListener(event -> status.setText(event.getMessage() != null ? event.getMessage() : " "));
            window = new JFrame("Analyst Actions");
            window.add(new JScrollPane(new JList(model.createAllListModel())), BorderLayout.CENTER);
            window.add(status, BorderLayout.SOUTH);
            window.setSize(500, 400);
            window.setLocationRelativeTo(AppContext.getMainWindow());
            // Set last, after the listener and list exist, so the first answer has somewhere to
            // show.
            model.setNavContext(new AnalystActionNavContext(content.getRegion(), content.getPeriod()), true);
        } else {
            // Later shows ask again for the existing nav context instead of building a new window.
            model.refreshNavContext();
        }
        window.setVisible(true);
        window.toFront();
    }
}
