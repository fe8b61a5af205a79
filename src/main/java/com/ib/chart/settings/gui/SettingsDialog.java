/*
 * Builds a modeless parameters dialog over a chart panel's graph keys and compare keys. It
 * collects requested studies and a compare-to-index request until the user answers. OK hides the
 * dialog and tells the panel that its parameters changed, unless the panel is destroyed. Cancel
 * hides the dialog and drops what was collected. The dialog is only hidden, never disposed, so the
 * same instance can be shown again by the next request.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.ib.chart.gui.AbstractChartPanel;

import belvalio.chart.GraphKey;

import ji18n.Language;

import solleza.indicator.IndicatorSpec;

/**
 * The chart parameters dialog of a chart panel: it lists the panel's graphs and the studies asked
 * for. OK hands the changes to the panel, which loads the chart again; Cancel drops them.
 */
public class SettingsDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private final AbstractChartPanel panel;
	private final DefaultListModel<Object> graphs = new DefaultListModel<Object>();
	private final JList<Object> graphList = new JList<Object>(graphs);
	/**
	 * Collects studies across requests until Cancel clears them; OK leaves them in place for the
	 * panel to read.
	 */
	private final List<IndicatorSpec> pendingIndicators = new ArrayList<IndicatorSpec>();
	private boolean compareRequested;

	private SettingsDialog(AbstractChartPanel panel) {
		// The dialog has no owner frame when the panel has no chart window, and the false argument
		// makes it modeless.
		super(panel.getChartWindow() == null ? null : panel.getChartWindow().getFrame(), Language.get("Chart_Parameters"), false);
		this.panel = panel;
		getContentPane().add(new JScrollPane(graphList), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(Language.get("OK"));
		ok.addActionListener(new OkListener(this));
		JButton cancel = new JButton(Language.get("Cancel"));
		cancel.addActionListener(new CancelListener(this));
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		// The list is filled once, at construction; graphs added to the panel later appear only in
		// a new dialog.
		fillGraphs();
		pack();
		setLocationRelativeTo(getOwner());
	}

	/** A dialog for the panel's current graphs. */
	public static SettingsDialog create(AbstractChartPanel panel) {
		return new SettingsDialog(panel);
	}

	private void fillGraphs() {
		graphs.clear();
		// Graph keys come first and compare keys after them, in one list.
		for (Object key : panel.getGraphKeys())
			graphs.addElement(key);
		for (Object key : panel.getCompareKeys())
			graphs.addElement(key);
	}

	/** Asks for the study and shows the dialog. */
	public void addIndicator(IndicatorSpec spec) {
		// A null study only shows the dialog, so editIndicators can be used to select a graph
		// without asking for a study.
		if (spec != null)
			pendingIndicators.add(spec);
		setVisible(true);
	}

	/** Shows the dialog with the graph selected, to edit its studies; a study given is asked for. */
	public void editIndicators(GraphKey graphKey, IndicatorSpec spec) {
		graphList.setSelectedValue(graphKey, true);
		addIndicator(spec);
	}

	/** Shows the dialog to add a comparison with an index. */
	public void compareToIndex() {
		compareRequested = true;
		setVisible(true);
	}

	public List<IndicatorSpec> getPendingIndicators() {
		// A read-only view over the live list, so it reflects later requests and a later Cancel.
		return Collections.unmodifiableList(pendingIndicators);
	}

	public boolean isCompareRequested() {
		return compareRequested;
	}

	/** Hands the changes to the panel and closes. */
	public void onOk() {
		// Hidden rather than disposed; the pending studies and the compare flag stay set after OK.
		setVisible(false);
		if (!panel.isDestroyed())
			panel.onParameterChanged();
	}

	/** Drops the changes and closes. */
	public void onCancel() {
		// Clears both requests before hiding, so a later OK does not carry them.
		pendingIndicators.clear();
		compareRequested = false;
		setVisible(false);
	}

	/**
	 * Named nested listeners only forward the button press to the dialog's public handlers.
	 */
	private static final class OkListener implements ActionListener {
		private final SettingsDialog dialog;

		OkListener(SettingsDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			dialog.onOk();
		}
	}

	private static final class CancelListener implements ActionListener {
		private final SettingsDialog dialog;

		CancelListener(SettingsDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			dialog.onCancel();
		}
	}
}
