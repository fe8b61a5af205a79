/*
 * Builds a non-resizable dialog that edits a PlotModeSettings through a PlotOptionsPanel, with OK
 * and Cancel buttons along the bottom. Each setVisible call and each setChart with different
 * settings stores the chart's serialized form in baseTitle. The static package accessors let other
 * classes in this package read that stored form and the current chart.
 */
package com.ib.nia.omed.view;

import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.control.ControlRegistry;

import java.awt.BorderLayout;

import javax.swing.Action;
import javax.swing.JDialog;

/**
 * {@code ChartSettingsDialog} provides interface the application's
 * surface chart options.
 *
 */
public class ChartSettingsDialog extends JDialog {

	/**
	 * Serialized chart taken at the last setVisible or effective setChart; null until one of them
	 * runs.
	 */
	private String baseTitle = null;
    private PlotModeSettings chart = null;
    private PlotOptionsPanel settingsPanel = null;

    public ChartSettingsDialog(final String title, final PlotModeSettings chart) {
    	
		getContentPane().setLayout(new BorderLayout());
		
		// No space goes before the hyphen: a title of "Vol" gives "Vol- Chart Settings".
		setTitle( title + "- Chart Settings" );
		
		this.chart = chart;
		
		settingsPanel = new PlotOptionsPanel(this.chart);
		add(settingsPanel, BorderLayout.CENTER);
		add(new ActionButtonPanel(
				new Action[]{
					new ChartSettingsOkAction(this, "OK"),
					new ChartSettingsCancelAction(this, "Cancel")}),
				BorderLayout.SOUTH);
		
		// Packing first fixes the dialog's size, so the placement next to the main split pane uses
		// the final size.
		pack();
		setResizable(false);
		setLocationRelativeTo(ControlRegistry.getInstance().getMainSplitPane());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setVisible(boolean show) {
	// The snapshot is retaken on every call, for hiding as well as showing.
	baseTitle = chart.serialize();
	super.setVisible(show);
    }
    
    public PlotModeSettings getChart() {
    	return chart;
    }
    
    public void setChart(PlotModeSettings chart) {
    	// Settings equal to the current ones return here, so the panel's model and the snapshot
    	// stay unchanged.
    	if(this.chart.equals(chart)) {return;}
    	
    	this.chart = chart;
    	baseTitle = this.chart.serialize();
    	this.settingsPanel.setModel(chart);
    }

    static String getBaseTitle(ChartSettingsDialog dialog) {
    	return dialog.baseTitle;
    }

    static PlotModeSettings getDialogChart(ChartSettingsDialog dialog) {
    	return dialog.chart;
    }
}
