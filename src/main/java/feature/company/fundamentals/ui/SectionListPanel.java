package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import feature.company.fundamentals.ActiveSections;
import feature.company.fundamentals.FundamentalSection;
import feature.company.fundamentals.FundamentalsService;

import jclient.AppContext;

import jutils.StringUtils;

/**
 * The fundamentals sections as a list the user edits: Delete removes the selected section, Enter
 * or a double click renames an editable one, and a section that needs features asks for them
 * first. Every change is handed to the fundamentals service.
 */
class SectionListPanel extends JPanel {
	private final DefaultListModel model = new DefaultListModel();
	private final JList list = new JList(model);

	SectionListPanel() {
		super(new BorderLayout());
		// The service may report no sections; the list then starts empty.
		ActiveSections sections = getService().getSections();
		if (sections != null) {
			for (FundamentalSection section : sections) {
				model.addElement(section);
			}
		}
		// Single selection, since delete and rename each act on one selected index.
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addKeyListener(new KeyHandler(this));
		list.addMouseListener(new DoubleClickHandler(this));
		add(new JScrollPane(list), BorderLayout.CENTER);
	}

	private FundamentalsService getService() {
		return AppContext.getInstance().getServices().getFundamentalsService();
	}

	static JList listOf(SectionListPanel panel) {
		return panel.list;
	}

	/**
	 * With no selection (index -1) nothing changes and nothing is published.
	 */
	void onDeleteSelected() {
		int index = list.getSelectedIndex();
		if (index < 0) {
			return;
		}
		model.remove(index);
		publish();
	}

	/** Renames the selected section when it can be edited. */
	void onEdit() {
		FundamentalSection selected = (FundamentalSection) list.getSelectedValue();
		if (selected != null && selected.getItem().isEditable()) {
			onRenameSelected();
		}
	}

	void onRenameSelected() {
		int index = list.getSelectedIndex();
		if (index < 0) {
			return;
		}
		FundamentalSection selected = (FundamentalSection) model.get(index);
		String name = JOptionPane.showInputDialog(this, selected.getItem().getText(), selected.getName());
		// An empty name, or the current name once trimmed, leaves the section alone and publishes
		// nothing.
		if (StringUtils.isEmpty(name) || name.trim().equals(selected.getName())) {
			return;
		}
		// A new section replaces the old one at the same index, keeping its id, type and enabled
		// flag; only the trimmed name changes.
		model.set(index, new FundamentalSection(selected.id(), name.trim(), selected.getType(), selected.isEnabled()));
		publish();
	}

	/**
	 * Sends the whole list in its current order as a fresh set, so the service sees removals and
	 * renames alike.
	 */
	private void publish() {
		ActiveSections sections = new ActiveSections();
		for (int i = 0; i < model.size(); i++) {
			sections.add((FundamentalSection) model.get(i));
		}
		getService().setSections(sections);
	}
}
