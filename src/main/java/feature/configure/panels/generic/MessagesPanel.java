package feature.configure.panels.generic;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;

import feature.configure.ConfigValidationException;
import feature.messages.ConfirmationMessages;
import feature.messages.Message;

/**
 * The messages page: a box for each message the session may show, ticked while the message is
 * still shown. The boxes are loaded when the page is prepared and written back when it is applied.
 */
public class MessagesPanel extends GenericGroupPanel {
    /**
     * The two lists run in parallel: index i of one belongs to index i of the other.
     */
    private final List messages = new ArrayList();
    private final List boxes = new ArrayList();

    public MessagesPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The messages are fixed when the page is made; one shown later gets no box.
        Message[] visible = ConfirmationMessages.getVisibleMessages();
        for (int i = 0; i < visible.length; i++) {
            // a box is named by the label the message is registered under: not every message has a tag
            JCheckBox box = new JCheckBox(ji18n.Language.get(visible[i].getLabel()), visible[i].isActive());
            messages.add(visible[i]);
            boxes.add(box);
            add(box);
        }
    }

    @Override
    protected void beforeSave() {
        // Prepare resets each box from its message, dropping unticks that were not applied.
        for (int i = 0; i < messages.size(); i++) {
            ((JCheckBox) boxes.get(i)).setSelected(((Message) messages.get(i)).isActive());
        }
    }

    /** Cancel shows the boxes as the messages stand again, so an untick that was not kept is gone. */
    @Override
    protected void beforeReset() {
        beforeSave();
    }

    @Override
    protected void loadChildren(boolean active) throws ConfigValidationException {
        // Only apply writes to the messages; ticking a box alone changes nothing.
        for (int i = 0; i < messages.size(); i++) {
            ((Message) messages.get(i)).setActive(((JCheckBox) boxes.get(i)).isSelected());
        }
    }
}
