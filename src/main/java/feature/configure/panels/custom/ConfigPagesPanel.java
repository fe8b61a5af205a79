package feature.configure.panels.custom;

import java.awt.FlowLayout;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.GenericGroupPanel;

import jclient.AppContext;
import jclient.SessionPages;
import jclient.TablePage;

import ji18n.Language;

/**
 * The configuration page of one of the session's pages: its title, shown when the page is
 * prepared and written back when it is applied, and the button that applies it at once.
 */
public class ConfigPagesPanel extends GenericGroupPanel {
    private final int index;
    private final JTextField titleField = new JTextField(20);
    /**
     * Reloads the title and refreshes the layout. getUpdateTask always hands out this same
     * instance.
     */
    private final Runnable updateTask = new Runnable() {
        public void run() {
            load();
            revalidate();
            repaint();
        }
    };

    public ConfigPagesPanel(Action action, int index) {
        this.index = index;
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(Language.getString("Title")));
        row.add(titleField);
        if (action != null) {
            action.putValue(Action.NAME, Language.getString("Apply"));
            row.add(new JButton(action));
        }
        addPanel(row);
        load();
    }

    /** The page this panel edits, or null when the session has no page at the index any more. */
    private TablePage getPage() {
        SessionPages pages = AppContext.getInstance().getPages();
        // The index is checked on every call, because the session may no longer have a page there.
        return index >= 0 && index < pages.getPageCount() ? pages.getPage(index) : null;
    }

    private void load() {
        TablePage page = getPage();
        titleField.setText(page == null || page.getTitle() == null ? "" : page.getTitle());
    }

    /** Shows the page's current values again. */
    public Runnable getUpdateTask() {
        return updateTask;
    }

    @Override
    protected void beforeSave() {
        // Each time the page is prepared, the field shows the page's current title and unapplied
        // edits are dropped.
        load();
    }

    @Override
    protected void save(boolean active) throws ConfigValidationException {
        TablePage page = getPage();
        String title = titleField.getText().trim();
        // A blank title is not stored, so the page keeps its former title. A page gone from the
        // session is skipped.
        if (page != null && title.length() > 0) {
            page.setTitle(title);
        }
    }
}
