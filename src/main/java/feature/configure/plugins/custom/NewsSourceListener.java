package feature.configure.plugins.custom;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * When the news sources change, the information tools node builds its sections again.
 */
class NewsSourceListener implements PropertyChangeListener {
    private final InformationToolsPlugin owner;

    NewsSourceListener(InformationToolsPlugin owner) {
        this.owner = owner;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        // Children are dropped before the sections are built again, so no section for an old
        // source stays.
        owner.clearChildren(true);
        InformationToolsPlugin.refreshSections(owner);
    }
}
