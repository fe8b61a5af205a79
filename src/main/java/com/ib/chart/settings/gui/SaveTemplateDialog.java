package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.ib.chart.ChartWindow;

import jclient.AppContext;

import ji18n.Language;

import jutils.StringUtils;

/**
 * Asks the name of a new chart template and saves the window's settings under it, as a ".tpl"
 * file in the settings folder, where the chart templates are kept.
 */
public class SaveTemplateDialog extends JDialog {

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

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(Language.get("OK"));
		JButton cancel = new JButton(Language.get("Cancel"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		buttons.add(ok);
		buttons.add(cancel);
		getRootPane().setDefaultButton(ok);

		getContentPane().add(content, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(window);
	}

	/** The file of a template of that name in the settings folder. */
	static String templateFile(String name) {
		return new File(AppContext.getInstance().getSettingsDirectory(), name + EXTENSION).getPath();
	}

	private void save() {
		String name = nameField.getText() == null ? "" : nameField.getText().trim();
		if (StringUtils.isEmpty(name)) {
			return;
		}
		window.storeLayout();
		new TemplateSaver(window, window.getChartWindowSetting().copy()).save(templateFile(name));
		dispose();
	}
}
