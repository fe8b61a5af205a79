package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

import belvalio.chart.TwsChartSettings;

import ji18n.Language;

import jutils.ContractDetails;

/**
 * The "go to" dialog of a chart: the user picks the date and time the chart should start at. OK
 * puts it into the chart settings as the start of the shown range, and the chart no longer
 * follows the live data; the chart then applies its range.
 */
public class GoToDialog extends JDialog {

	private final TwsChartSettings settings;
	private final JSpinner timeSpinner;
	private boolean accepted;

	/**
	 * @param owner the chart the dialog belongs to
	 * @param startTime the time the dialog starts with
	 * @param dateFormat the format the chart shows its times in (its pattern and time zone are used)
	 * @param atLastBar whether the start time is the chart's last bar, so the chart shows the
	 * live data now
	 */
	public GoToDialog(Component owner, long startTime, TwsChartSettings settings, DateFormat dateFormat,
			boolean atLastBar) {
		super(owner == null ? null : SwingUtilities.getWindowAncestor(owner), Language.get("Go_To"),
				ModalityType.APPLICATION_MODAL);
		this.settings = settings;
		SpinnerDateModel model = new SpinnerDateModel(new Date(startTime), null, null, java.util.Calendar.MINUTE);
		this.timeSpinner = new JSpinner(model);
		String pattern = dateFormat instanceof SimpleDateFormat ? ((SimpleDateFormat) dateFormat).toPattern()
				: "MM/dd/yy HH:mm:ss";
		JSpinner.DateEditor editor = new JSpinner.DateEditor(timeSpinner, pattern);
		if (dateFormat != null) {
			editor.getFormat().setTimeZone(dateFormat.getTimeZone());
		}
		timeSpinner.setEditor(editor);

		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(new JLabel(Language.get("Start_Time")), BorderLayout.WEST);
		content.add(timeSpinner, BorderLayout.CENTER);
		if (atLastBar) {
			content.add(new JLabel(Language.get("Live")), BorderLayout.EAST);
		}

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(Language.get("OK"));
		JButton cancel = new JButton(Language.get("Cancel"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				accept();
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
		Window w = getOwner();
		setLocationRelativeTo(w);
	}

	/** The time chosen, in ms. */
	public long getSelectedTime() {
		return ((Date) timeSpinner.getValue()).getTime();
	}

	private void accept() {
		long time = getSelectedTime();
		settings.setStartTime(new ContractDetails(time));
		settings.setEndTime((ContractDetails) null);
		settings.setExtendToLive(false);
		settings.setScrolledToNow(false);
		accepted = true;
		dispose();
	}

	/** Shows the dialog until it is closed; true when the user chose a time. */
	public boolean showDialog() {
		accepted = false;
		setVisible(true);
		return accepted;
	}
}
