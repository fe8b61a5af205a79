package feature.algotrader.validation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shows the messages of a validation chain, one per line, in red.
 */
public class ValidationPanel extends JPanel {
    private final ValidationStep step;
    private final JLabel label = new JLabel();

    public ValidationPanel(ValidationStep step) {
        super(new BorderLayout());
        this.step = step;
        label.setForeground(Color.RED);
        add(label, BorderLayout.CENTER);
        // The listener is stored on the chain's first step, so a change in any step of the chain
        // refreshes the panel.
        step.addChangeListener(e -> refresh());
        refresh();
    }

    public void refresh() {
        List<String> messages = step.getMessages();
        if (messages.isEmpty()) {
            // With no messages the label is left empty, with no html wrapper.
            label.setText("");
            return;
        }
        StringBuilder text = new StringBuilder("<html>");
        for (int i = 0; i < messages.size(); i++) {
            if (i > 0) {
                text.append("<br>");
            }
            // Only & and < are escaped, and & goes first; in the other order, the & of &lt; would
            // turn into &amp;lt;.
            text.append(messages.get(i).replace("&", "&amp;").replace("<", "&lt;"));
        }
        label.setText(text.append("</html>").toString());
    }
}
