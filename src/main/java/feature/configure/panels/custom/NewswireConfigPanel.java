package feature.configure.panels.custom;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import belvalio.NewswirePageContent;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.custom.panel.NewswirePlugin;
import feature.rss.newswire.NewswirePanel;

import ji18n.Language;

/**
 * The configuration page of one newswire: the title the user gives it, how many headlines it
 * loads and whether it updates by itself. The values are read from the newswire's page content
 * when the page is prepared, and handed back to the newswire as new page content when applied.
 */
public class NewswireConfigPanel extends GenericGroupPanel {
    private final NewswirePanel newswire;
    private final NewswirePlugin plugin;
    private final JTextField titleField = new JTextField(20);
    private final JSpinner limitSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100000, 50));
    private final JCheckBox autoUpdateCheck = new JCheckBox(Language.getString("Auto_Update"));

    public NewswireConfigPanel(NewswirePanel newswire, NewswirePlugin plugin) {
        this.newswire = newswire;
        this.plugin = plugin;
        JPanel titleRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        titleRow.add(new JLabel(Language.getString("Title")));
        titleRow.add(titleField);
        addPanel(titleRow);
        JPanel limitRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        limitRow.add(new JLabel(Language.getString("Headlines")));
        limitRow.add(limitSpinner);
        addPanel(limitRow);
        JPanel updateRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        updateRow.add(autoUpdateCheck);
        addPanel(updateRow);
        load();
    }

    /** The node this page belongs to. */
    public NewswirePlugin getPlugin() {
        return plugin;
    }

    private void load() {
        NewswirePageContent content = newswire.getPageContent();
        titleField.setText(content.getUserTitle() == null ? "" : content.getUserTitle());
        // A negative limit shows as 0, so applying the page then writes 0 back.
        limitSpinner.setValue(Integer.valueOf(Math.max(0, content.getLimit())));
        autoUpdateCheck.setSelected(content.isAutoUpdate());
    }

    @Override
    protected void beforeSave() {
        // Reloading on prepare drops unapplied edits and shows the content as it is now.
        load();
    }

    @Override
    protected void save(boolean active) throws ConfigValidationException {
        // A copy is edited and then set, so the newswire is handed a new content object rather
        // than having fields of its current one changed.
        NewswirePageContent content = newswire.getPageContent().copy();
        String title = titleField.getText().trim();
        // An empty title is stored as null, which load shows as an empty field.
        content.setUserTitle(title.length() > 0 ? title : null);
        content.setLimit(((Number) limitSpinner.getValue()).intValue());
        content.setAutoUpdate(autoUpdateCheck.isSelected());
        newswire.setPageContent(content);
    }
}
