package feature.configure.panels.custom.monitored_panels;

import java.util.Iterator;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.GenericGroupPanel;

import jclient.AppContext;

import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarItem;

import trader.common.tag.TagButton;

/**
 * The toolbar page: the items of the toolbar's default model that are not on the main window's
 * toolbar, and the toolbar's items in their order. Add puts the chosen item after the selected
 * toolbar item, or last; Remove takes the selected toolbar item off. The page is loaded when it is
 * prepared; when it is applied, the toolbar shows the page's items, which the settings keep.
 */
public class ToolbarItemsPanel extends GenericGroupPanel {
    private final AppContext context;
    private final DefaultListModel available = new DefaultListModel();
    private final DefaultListModel shown = new DefaultListModel();
    private final JList availableList = new JList(available);
    private final JList shownList = new JList(shown);

    /**
     * Both lists stay empty until prepare fills them from the toolbar.
     */
    public ToolbarItemsPanel(AppContext context) {
        this.context = context;
        TagButton add = new TagButton("Add");
        TagButton remove = new TagButton("Remove");
        add.addActionListener(e -> onAdd());
        remove.addActionListener(e -> onRemove());
        JPanel buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));
        buttons.add(add);
        buttons.add(remove);
        buttons.add(Box.createVerticalGlue());
        JPanel lists = new JPanel();
        lists.setLayout(new BoxLayout(lists, BoxLayout.X_AXIS));
        lists.add(new JScrollPane(availableList));
        lists.add(buttons);
        lists.add(new JScrollPane(shownList));
        addPanel(lists);
    }

    private JtsToolbar toolbar() {
        return context.getToolbar();
    }

    private void onAdd() {
        Object item = availableList.getSelectedValue();
        if (item == null) {
            return;
        }
        // The item moves from one list to the other, so it is never in both.
        available.removeElement(item);
        int index = shownList.getSelectedIndex();
        // With no toolbar item selected the item goes last; with the item at index 2 selected it
        // goes to index 3.
        shown.add(index < 0 ? shown.size() : index + 1, item);
        // Selects and scrolls to the new item, so a next Add goes after it.
        shownList.setSelectedValue(item, true);
    }

    private void onRemove() {
        Object item = shownList.getSelectedValue();
        if (item == null) {
            return;
        }
        shown.removeElement(item);
        // Separators are not put back: prepare never lists them as available either.
        if (!((ToolbarItem) item).isSeparator()) {
            available.addElement(item);
        }
    }

    @Override
    protected void beforeSave() {
        // Both lists are rebuilt from the toolbar, dropping edits that were not applied.
        shown.clear();
        available.clear();
        // Without a toolbar both lists stay empty.
        if (toolbar() == null) {
            return;
        }
        for (Iterator it = toolbar().getModel().iterator(); it.hasNext();) {
            shown.addElement(it.next());
        }
        for (Iterator it = toolbar().getDefaultItems().iterator(); it.hasNext();) {
            ToolbarItem item = (ToolbarItem) it.next();
            // Offers only default items not already on the toolbar, and never a separator.
            if (!item.isSeparator() && !shown.contains(item)) {
                available.addElement(item);
            }
        }
    }

    @Override
    protected void loadChildren(boolean active) throws ConfigValidationException {
        // Without a toolbar, apply stores nothing.
        if (toolbar() == null) {
            return;
        }
        // The model is cleared before the items are added back, so it ends in the page's order
        // with no duplicates.
        toolbar().clearModel();
        for (int i = 0; i < shown.size(); i++) {
            toolbar().getModel().add(shown.get(i));
        }
        // Rebuilt only after the model is full, so the toolbar shows all the new items.
        toolbar().rebuild();
    }
}
