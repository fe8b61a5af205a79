package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import belvalio.chart.TwsChartSettings;

import com.ib.chart.ChartWindow;

import jclient.Contract2;

import ji18n.Language;

/**
 * The chart settings dialog of a chart window: the chart settings panel with OK and Cancel. OK
 * applies the settings to the chart; either button closes the dialog. While one is open, clicks
 * on the charts are not taken as chart commands.
 */
public class SpreadTraderHeaderKind extends JDialog {

	/**
	 * Counts the shown dialogs across all windows; it is guarded by the class lock.
	 */
	private static int openCount;

	private final ChartWindow window;
	private final ChartSettingsPanel panel;
	private boolean closed;

	/** A settings dialog for the settings of a chart of the window, or of a new one. */
	public static SpreadTraderHeaderKind create(ChartWindow window, TwsChartSettings settings) {
		return new SpreadTraderHeaderKind(window, settings);
	}

	/** Whether a chart settings dialog is open. */
	public static synchronized boolean isOpen() {
		return openCount > 0;
	}

	private static synchronized void opened() {
		openCount++;
	}

	private static synchronized void closed() {
		// The count never goes below zero, even when a dialog is closed without having been shown.
		if (openCount > 0) {
			openCount--;
		}
	}

	private SpreadTraderHeaderKind(ChartWindow window, TwsChartSettings settings) {
		super(window.asFrame(), Language.get("Chart_Settings"), true);
		this.window = window;
		// A window without charts gets a new chart from these settings; otherwise they are added
		// as a subchart.
		boolean newChart = window.getSubcharts().isEmpty();
		this.panel = new ChartSettingsPanel(this, window, settings, newChart, !newChart);
		// The close button goes through close() by way of the listener below, so it is counted
		// like Cancel.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		getContentPane().add(panel, BorderLayout.CENTER);
		getContentPane().add(createButtons(), BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
	}

	private JPanel createButtons() {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(Language.get("OK"));
		JButton cancel = new JButton(Language.get("Cancel"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The settings are applied before closing, while the panel is still open.
				panel.applySettings();
				close();
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				close();
			}
		});
		buttons.add(ok);
		buttons.add(cancel);
		getRootPane().setDefaultButton(ok);
		return buttons;
	}

	public ChartWindow getWindow() {
		return window;
	}

	/** Shows the dialog over its window. */
	public void display() {
		// The dialog is counted before setVisible, which blocks while the modal dialog is open, so
		// isOpen is true all that time.
		opened();
		pack();
		setLocationRelativeTo(window.asFrame());
		setVisible(true);
	}

	/** The contract of the chart changed in the panel: the dialog's title names it. */
	public void setUnderlying(Contract2 contract) {
		String base = Language.get("Chart_Settings");
		// The title is rebuilt from the base each time, so symbols never pile up.
		setTitle(contract == null ? base : base + " - " + contract.getSymbol());
	}

	private void close() {
		// OK, Cancel and the close button all reach here; the flag stops the count from dropping
		// twice and onClose from running twice.
		if (closed) {
			return;
		}
		closed = true;
		panel.onClose();
		closed();
		dispose();
	}
}
