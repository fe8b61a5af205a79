package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.ib.chart.ChartWindow;

import jclient.AppContext;

import ji18n.Language;

import jutils.BaseDialog;
import jutils.StringUtils;

/**
 * Asks the name of a new chart template and saves the window's settings under it, as a ".tpl"
 * file in the settings folder, where the chart templates are kept.
 */
public class SaveTemplateDialog extends BaseDialog {

	/**
	 * OpenTemplateDialog lists and opens files by this extension too.
	 */
	static final String EXTENSION = ".tpl";

	private final ChartWindow window;
	private final JTextField nameField = new JTextField(20);

	public SaveTemplateDialog(ChartWindow window) {
		super(window, Language.get("Save_Template_As"), true);
		this.window = window;
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(new JLabel(Language.get("Template_Name")), BorderLayout.WEST);
		content.add(nameField, BorderLayout.CENTER);

		setContent(content);
		pack();
		setLocationRelativeTo(window);
	}

	/** The file of a template of that name in the settings folder. */
	static String templateFile(String name) {
		// The name "Daily" gives Daily.tpl in the settings folder.
		return new File(AppContext.getInstance().getSettingsDirectory(), name + EXTENSION).getPath();
	}

	/** Saves the template under the typed name; without a name the dialog stays open. */
	@Override
	public boolean onOk() {
		// A name made only of spaces counts as empty.
		String name = nameField.getText() == null ? "" : nameField.getText().trim();
		if (StringUtils.isEmpty(name)) {
			return false;
		}
		// The layout is stored first so that the copied settings include it.
		window.storeLayout();
		// The saver is given the result of copy(), not the window's own settings object.
		new TemplateSaver(window, window.getChartWindowSetting().copy()).save(templateFile(name));
		return true;
	}
}
