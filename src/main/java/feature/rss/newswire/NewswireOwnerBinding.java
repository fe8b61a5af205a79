package feature.rss.newswire;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.NewswirePageContent;

import trader.common.tag.ActionTags;

/**
 * The configuration dialog of a newswire page: edits a copy of the page's title and auto-update
 * setting and hands it to the panel on OK.
 */
class NewswireOwnerBinding implements trader.common.ui.ContentDialogs.Binding {
	final NewswirePanel panel;
	final GridView grid;
	final NewswirePageContent content;
	final trader.tab.TabFrame window;
	/** The feed shown when the dialog was opened, and the settings its rows are taken with. */
	final feature.rss.FeedSource source;
	final NewswirePageContent config;
	private JTextField titleField;
	private JCheckBox autoUpdateBox;

	NewswireOwnerBinding(NewswirePanel panel, GridView grid, NewswirePageContent content, trader.tab.TabFrame window) {
		this.panel = panel;
		this.grid = grid;
		this.content = content;
		this.window = window;
		this.source = panel.getSelection();
		// config is the same object as content, not a copy. Edits go to the copy made in apply.
		this.config = content;
	}

	public String getTitle() {
		return ActionTags.CONFIGURE.getText();
	}

	public JComponent createEditor() {
		JPanel editor = new JPanel(new GridLayout(2, 2, 5, 5));
		// A null title shows as an empty field.
		titleField = new JTextField(content.getUserTitle() == null ? "" : content.getUserTitle(), 20);
		autoUpdateBox = new JCheckBox("", content.isAutoUpdate());
		editor.add(new JLabel(ActionTags.DEFAULT_TITLE.getText()));
		editor.add(titleField);
		editor.add(new JLabel(ActionTags.AUTO_UPDATE.getText()));
		editor.add(autoUpdateBox);
		return editor;
	}

	public void apply() {
		// the table's column settings go with the edited copy
		grid.saveSettings();
		NewswirePageContent edited = content.copy();
		String title = titleField.getText().trim();
		// A blank or all-space title is stored as null.
		edited.setUserTitle(title.length() == 0 ? null : title);
		edited.setAutoUpdate(autoUpdateBox.isSelected());
		panel.setPageContent(edited);
		// The title is refreshed after the content is set, so it reads the edited copy.
		panel.refreshTitle();
	}
}
