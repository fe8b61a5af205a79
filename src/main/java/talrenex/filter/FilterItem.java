package talrenex.filter;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * One execution filter as the filter panel shows it: a title, shown in the cell before it, and
 * the field its subclass adds. Its criteria are read from the field when the panel checks for a
 * change; any edit asks the panel's model to refresh.
 */
public abstract class FilterItem extends JPanel implements FilterNode {
    private static final long serialVersionUID = 1L;

    private final JLabel title;
    private final FilterPanel panel;

    FilterItem(String title, FilterPanel panel) {
        super(new BorderLayout());
        this.title = new JLabel(Language.get(title));
        this.panel = panel;
    }

    public Component getTitleComponent() {
        return title;
    }

    /** The kind of filter, at the head of its part of the change text. */
    protected String getFilterType() {
        return getClass().getSimpleName();
    }

    /** Reads the criteria from the field and keeps them for matching; returns them as text. */
    protected abstract String captureValue();

    public void appendTo(StringBuilder sb) {
        sb.append(getFilterType()).append('=').append(captureValue()).append(';');
    }

    /** The title is shown and hidden with the filter. */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        title.setVisible(visible);
    }

    /** The criteria were edited. */
    void changed() {
        panel.refreshModel();
    }
}
