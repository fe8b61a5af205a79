package jfa;

import java.awt.Window;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * The actions of a list of allocation entries: create, edit and delete an entry. The editor is
 * given by the subclass; after a change the subclass refreshes the data the list shows.
 */
public abstract class ListActionHandler {
    private final MapListModel listModel;

    protected ListActionHandler(MapListModel listModel) {
        this.listModel = listModel;
    }

    /** Reloads the data the list shows. */
    public abstract void refresh();

    /**
     * Opens the editor of the entry (a new one when ioContext is null); true when the user
     * confirmed it.
     */
    public abstract boolean openEditor(Window wndOwner, Object ioContext);

    public ListModel getListModel() {
        return listModel;
    }

    /** Opens the editor on a new entry; the data is refreshed when the user confirms it. */
    public boolean create(Window owner) {
        // A null context tells the editor to make a new entry.
        boolean done = openEditor(owner, null);
        if (done) {
            refresh();
        }
        return done;
    }

    /** Opens the editor on the selected entry; the data is refreshed when the user confirms it. */
    public boolean edit(Window owner, Object selected) {
        if (selected == null) {
            return false;
        }
        // The editor gets the model's value for the selected name when there is one, and otherwise
        // the selected object itself.
        Object value = listModel.getValue(selected);
        boolean done = openEditor(owner, value != null ? value : selected);
        if (done) {
            refresh();
        }
        return done;
    }

    /** Drops the selected entry from the list. */
    public void delete(Object selected) {
        // Only the model's copy is dropped. The next reload brings the entry back unless the
        // source lost it too.
        listModel.remove(selected);
    }

    /** Reloads the list's entries and keeps the selected entry selected while it is still there. */
    public void syncSelection(JList list) {
        Object selected = list.getSelectedValue();
        listModel.reload();
        if (selected != null) {
            // The entry is matched by equals. The true argument scrolls it into view.
            list.setSelectedValue(selected, true);
        }
    }
}
