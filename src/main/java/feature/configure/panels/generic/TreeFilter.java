package feature.configure.panels.generic;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The text the configuration tree is searched for; listeners hear of each change.
 */
public class TreeFilter {
    /**
     * Never null: setText turns null into empty.
     */
    private String text = "";
    private final List listeners = new ArrayList();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        String value = text != null ? text.trim() : "";
        // Compared after trimming, so " a " after "a" notifies nobody.
        if (value.equals(this.text)) {
            return;
        }
        this.text = value;
        ChangeEvent event = new ChangeEvent(this);
        // Listeners are called in the order added, on the caller's thread.
        for (int i = 0; i < listeners.size(); i++) {
            ((ChangeListener) listeners.get(i)).stateChanged(event);
        }
    }

    public boolean isEmpty() {
        return text.length() == 0;
    }

    /** True when the filter is empty or the name holds its text, ignoring case. */
    public boolean matches(String name) {
        // Lower-cases both sides on each call; "Sound" matches the filter "SOU".
        return isEmpty() || (name != null && name.toLowerCase().contains(text.toLowerCase()));
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }
}
