package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import com.ib.chart.ChartWindow;

import jclient.AppContext;

import ji18n.Language;

/**
 * Lists the chart templates (the ".tpl" files of the settings folder) and opens the one chosen,
 * in the given window when it may take it, else in a new window.
 */
public class OpenTemplateDialog extends JDialog {

	private final JFrame owner;
	private final ChartWindow window;
	private final AppContext control;
	private final DefaultListModel names = new DefaultListModel();
	private final JList list = new JList(names);

	public OpenTemplateDialog(JFrame owner, ChartWindow window, AppContext control) {
		super(owner, Language.get("Open_Template"), true);
		this.owner = owner;
		this.window = window;
		this.control = control;

		// An unset or unreadable settings folder gives an empty list.
		File[] files = listFiles(control.getSettingsDirectory());
		if (files != null) {
			for (File f : files) {
				// The extension is matched case-insensitively, so "Daily.TPL" is listed as
				// "Daily".
				if (f.getName().toLowerCase().endsWith(SaveTemplateDialog.EXTENSION)) {
					names.addElement(f.getName().substring(0, f.getName().length() - SaveTemplateDialog.EXTENSION.length()));
				}
			}
		}
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane scroll = new JScrollPane(list);
		scroll.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		JButton open = new JButton(Language.get("Open"));
		JButton cancel = new JButton(Language.get("Cancel"));
		open.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openSelected();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Cancel only closes; nothing is loaded.
				dispose();
			}
		});
		javax.swing.JPanel buttons = new javax.swing.JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(open);
		buttons.add(cancel);
		// Enter opens the selected template.
		getRootPane().setDefaultButton(open);

		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	/** The files of the folder, by name; null when the folder cannot be read. */
	public static File[] listFiles(String folder) {
		if (folder == null) {
			return null;
		}
		File[] files = new File(folder).listFiles();
		if (files == null) {
			return null;
		}
		// Folders are left out; the remaining files are sorted by path, as File compares them.
		files = Arrays.stream(files).filter(File::isFile).toArray(File[]::new);
		Arrays.sort(files);
		return files;
	}

	private void openSelected() {
		Object name = list.getSelectedValue();
		// With nothing selected, Open does nothing and the dialog stays open.
		if (name == null) {
			return;
		}
		// A new window is used when there is none, when the chart asks for one, or when its chart
		// may not be replaced.
		boolean createNew = window == null || window.getChartSettings().isOpenInNewWindow()
				|| !window.getChartSettings().isReplaceAllowed();
		new TemplateLoader(control, window, owner).load(SaveTemplateDialog.templateFile(name.toString()), createNew);
		dispose();
	}
}
