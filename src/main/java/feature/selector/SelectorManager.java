package feature.selector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Shows the feature selector's prompts: a message whose links (href = key) run the action the
 * caller gave for that key, then close the prompt.
 */
public class SelectorManager {
    private final Component owner;

    public SelectorManager() {
        this(null);
    }

    public SelectorManager(Component owner) {
        this.owner = owner;
    }

    /**
     * @param text the message, HTML with links whose href is a key of the map
     * @param messageType a JOptionPane message type
     * @param modal whether the prompt blocks until closed
     * @param links the action to run for each link key
     */
    public void show(String text, int messageType, boolean modal, final Map links) {
        JEditorPane pane = new JEditorPane("text/html", text);
        // Links fire hyperlink events only while the pane is not editable.
        pane.setEditable(false);
        // Not opaque, so the option pane's background shows through.
        pane.setOpaque(false);
        JOptionPane optionPane = new JOptionPane(pane, messageType);
        // A null owner gives a dialog with no parent component; the title is null.
        final JDialog dialog = optionPane.createDialog(owner, null);
        dialog.setModal(modal);
        pane.addHyperlinkListener(new HyperlinkListener() {
            @Override
            public void hyperlinkUpdate(HyperlinkEvent e) {
                // Only clicks count; hovering over a link is ignored, and so is every link when no
                // map was given.
                if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || links == null) {
                    return;
                }
                Object action = links.get(e.getDescription());
                // A key missing from the map, or mapped to something that is not a listener,
                // leaves the prompt open.
                if (action instanceof ActionListener) {
                    // The prompt closes before the action runs; the event's command is the link
                    // key.
                    dialog.dispose();
                    ((ActionListener) action).actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, e.getDescription()));
                }
            }
        });
        // When modal, this call blocks until the prompt is closed.
        dialog.setVisible(true);
    }
}
