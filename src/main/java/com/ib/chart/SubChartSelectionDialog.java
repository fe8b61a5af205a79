/*
 * Dialog asking whether a new subchart should reuse the current security; on OK it builds starting
 * chart settings to match and applies them to the owning chart window. A second checkbox is wired
 * to a listener given this dialog and the window.
 */
package com.ib.chart;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.TwsChartSettings;

import jutils.BaseDialog;

class SubChartSelectionDialog extends BaseDialog
{
	private final JCheckBox useCurrentSecurityBox = new JCheckBox(Language.get("Sub_chart_use_current_security"));
	private final JCheckBox hideMsgBox = new JCheckBox(Language.get("Hide_Msg"));
	final ChartWindow chartWindow;
	
	private SubChartSelectionDialog(final ChartWindow chartWindow)
	{
		super(chartWindow);
		this.chartWindow = chartWindow;
		setTitle(Language.get("Sub_chart_security_selection"));
		
		final JPanel content = new JPanel();
		content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
		content.add(Box.createVerticalStrut(3));
		content.add(useCurrentSecurityBox);
		content.add(hideMsgBox);
		content.add(Box.createVerticalStrut(3));
		content.setBorder(BorderFactory.createRaisedBevelBorder());
		// Preselected, so OK without changes takes the current-security path.
		useCurrentSecurityBox.setSelected(true);
		
		hideMsgBox.addActionListener(new HideMessageListener(this, chartWindow));
		setMainComponent(content);
		// pack sizes the dialog to its content before it is positioned.
		pack();
		positionWindow();
	}

	/** The second argument is not used. */
	SubChartSelectionDialog(final ChartWindow chartWindow, final Object unused)
	{
		this(chartWindow);
	}

	@Override
	public boolean onOk()
	{
		final TwsChartSettings startSettings;
		
		// Unticked means settings built only from the window config, with no contract.
		if (useCurrentSecurityBox.isSelected() == false)
		{
			startSettings = ChartSettingsFactory.createDefault(chartWindow.getChartWindowConfig());
		}
		else
		{
			final TwsChartSettings subchartSettings = chartWindow.getChartSettings();
			// Multi-contract settings are rebuilt from the current subchart's graph template;
			// otherwise they come from that subchart's contract, with the registry's contract
			// defaults applied afterwards.
			if (subchartSettings.isMultiContract())
			{
				startSettings = ChartSettingsFactory.fromTemplate(chartWindow.getCurrentSubchart().getSubchartManager().getGraphTemplate(), chartWindow.getChartWindowConfig());
			}
			else
			{
				startSettings = ChartSettingsFactory.forContract(chartWindow.getCurrentSubchart().getChartContent().getContract(), chartWindow.getChartWindowConfig());
				cybezo.settings.ChartWindowRegistry.applyContractDefaults(chartWindow.getCurrentSubchart().getChartContent().getContract(), startSettings);
			}
		}
		
		ChartWindow.applySettingsOf(chartWindow, startSettings);
		// Always accepts; the choice itself is never rejected.
		return true;
	}

}
