package trader.order.confirm.attribs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.details.common.DataModel;

/**
 * An entry of the order confirmation settings: a key, a name to show, the entries grouped under
 * it, and listeners that hear when the entry under a key changes.
 */
public abstract class ConfirmAttribBase {

    private final String key;
    private final String displayName;
    private final List<ConfirmAttribBase> attributes = new ArrayList<ConfirmAttribBase>();
    private final Map<String, List<PropertyChangeListener>> listeners = new HashMap<String, List<PropertyChangeListener>>();
    private ConfirmAttribBase parent;

    protected ConfirmAttribBase(String key, String displayName) {
        this.key = key;
        this.displayName = displayName;
    }

    public String getKey() {
        return key;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The entries grouped under this one. */
    public List<ConfirmAttribBase> getAttributes() {
        // A copy: changing the returned list adds or removes no entries; addAttribute does that.
        return new ArrayList<ConfirmAttribBase>(attributes);
    }

    /** Whether the entry's confirmation applies to the order of the model. */
    public abstract boolean isApplicable(DataModel model);

    protected void addAttribute(ConfirmAttribBase attribute) {
        attributes.add(attribute);
        // The parent link makes changes fired below reach this entry's listeners; an entry added
        // to two parents keeps only the last.
        attribute.parent = this;
    }

    /** Registers the listeners of the entries grouped under this one. */
    protected void registerListeners() {
        // Recurses through the whole subtree, so each entry below registers its own listeners.
        for (ConfirmAttribBase attribute : attributes) {
            attribute.registerListeners();
        }
    }

    /** The listener hears of changes of the entry under the key, here or below. */
    protected void addListener(String changeKey, PropertyChangeListener listener) {
        List<PropertyChangeListener> list = listeners.get(changeKey);
        if (list == null) {
            list = new ArrayList<PropertyChangeListener>();
            listeners.put(changeKey, list);
        }
        list.add(listener);
    }

    /** Tells the listeners of the key, here and in the entries above, of the change. */
    protected void fireChange(String changeKey, Object oldValue, Object newValue) {
        List<PropertyChangeListener> list = listeners.get(changeKey);
        if (list != null) {
            PropertyChangeEvent event = new PropertyChangeEvent(this, changeKey, oldValue, newValue);
            // Iterates a copy, so a listener may add listeners for the same key while it is being
            // told.
            for (PropertyChangeListener listener : new ArrayList<PropertyChangeListener>(list)) {
                listener.propertyChange(event);
            }
        }
        // Each level builds its own event, so the source a listener sees is the entry it
        // registered on, not the one that changed.
        if (parent != null) {
            parent.fireChange(changeKey, oldValue, newValue);
        }
    }
}
