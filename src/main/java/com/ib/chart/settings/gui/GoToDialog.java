package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

import belvalio.chart.TwsChartSettings;

import ji18n.Language;

import jutils.BaseDialog;
import jutils.ContractDetails;

/**
 * The "go to" dialog of a chart: the user picks the date and time the chart should start at. OK
 * puts it into the chart settings as the start of the shown range, and the chart no longer
 * follows the live data; the chart then applies its range.
 */
public class GoToDialog extends BaseDialog {

	private final TwsChartSettings settings;
	private final JSpinner timeSpinner;

	/**
	 * @param owner the chart the dialog belongs to
	 * @param startTime the time the dialog starts with
	 * @param dateFormat the format the chart shows its times in (its pattern and time zone are used)
	 * @param atLastBar whether the start time is the chart's last bar, so the chart shows the
	 * live data now
	 */
	public GoToDialog(Component owner, long startTime, TwsChartSettings settings, DateFormat dateFormat,
			boolean atLastBar) {
		// With no owner component the dialog has no parent window.
		super(owner == null ? null : SwingUtilities.getWindowAncestor(owner), Language.get("Go_To"), true);
		this.settings = settings;
		// No lower or upper bound; the arrows step by one minute.
		SpinnerDateModel model = new SpinnerDateModel(new Date(startTime), null, null, java.util.Calendar.MINUTE);
		this.timeSpinner = new JSpinner(model);
		// A null format, or one that is not a SimpleDateFormat, falls back to this fixed pattern.
		String pattern = dateFormat instanceof SimpleDateFormat ? ((SimpleDateFormat) dateFormat).toPattern()
				: "MM/dd/yy HH:mm:ss";
		JSpinner.DateEditor editor = new JSpinner.DateEditor(timeSpinner, pattern);
		if (dateFormat != null) {
			// The chart's time zone is used, so the typed time means the same instant as the
			// chart's own labels.
			editor.getFormat().setTimeZone(dateFormat.getTimeZone());
		}
		timeSpinner.setEditor(editor);

		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(new JLabel(Language.get("Start_Time")), BorderLayout.WEST);
		content.add(timeSpinner, BorderLayout.CENTER);
		// The Live label only informs the user; it does not change what OK stores.
		if (atLastBar) {
			content.add(new JLabel(Language.get("Live")), BorderLayout.EAST);
		}

		setContent(content);
		pack();
		setLocationRelativeTo(getOwner());
	}

	/** The time chosen, in ms. */
	public long getSelectedTime() {
		// Milliseconds since the epoch, as java.util.Date gives them.
		return ((Date) timeSpinner.getValue()).getTime();
	}

	@Override
	public boolean onOk() {
		long time = getSelectedTime();
		// The end time is cleared and following the live data is turned off, so the chart no
		// longer follows the live data.
		settings.setStartTime(new ContractDetails(time));
		settings.setEndTime((ContractDetails) null);
		settings.setExtendToLive(false);
		settings.setScrolledToNow(false);
		return true;
	}

	/** Shows the dialog until it is closed; true when the user chose a time. */
	public boolean showDialog() {
		setVisible(true);
		return isAccepted();
	}
}
