/*
 * Wizard page that builds chart settings for a contract from a shared default config and shows
 * them in a scrollable panel. On apply it either opens a new chart window with those settings plus
 * one graph per contract in graphList, or adds those contracts to an existing window found by the
 * graph template when the link checkbox is ticked. Work that must follow the dialog is queued on
 * the Swing event thread.
 */
package com.ib.chart;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.logging.Level;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;

import cybezo.settings.ChartWindowConfig;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.AppLogger;
import jutils.ChartLogWriter.DebugArea;
import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagOption;

public class ChartSettingsWizardPage extends feature.wizard.WizardPage implements trader.order.confirm.ConfirmationPanel
{
	/**
	 * Static config shared by every page; its instance initializer sets the starting values, and
	 * prepareConfig refreshes and returns this same object.
	 */
	@SuppressWarnings("serial")
	private static final ChartWindowConfig defaultConfig = new ChartWindowConfig() 
	{
		{
			this.setContext(AppContext.getInstance());
			this.setCenter(solleza.settings.AppState.defaultCenter);
			this.setTimeInterval(solleza.settings.IntervalPresets.fallbackEntry);
			this.setAdvancedTimeRanges(false);
			this.setExtendedHours(false);
			this.setCanUseTrades(false);
			this.setCanUseMidpoint(false);
			this.setCanUseBidAsk(false);
			this.setCanShowAggregatedMarket(false);
			this.setDateRange(solleza.settings.TimePeriodRegistry.defaultRange);
			this.setCanUseChartRange(false);
			this.setNovoEnabled(false);
			this.setCanUseOrderRollover(false);
			this.setShortHistoryActive(false);
			this.setHistoryEscalation(false);
			
		}
	};
	
	
	private static AppContext getClientInstance()
	{
		return AppContext.getInstance();
	}
	
	public Component getComponent()
	{
		return this;
	}

	public feature.wizard.WizardPage getWizardPage()
	{
		return this;
	}
	
	private static ChartWindowConfig prepareConfig()
	{
		defaultConfig.refresh();
		return defaultConfig;
	}
	
	private final InputDefaults settingsPanel;
	/**
	 * Added to the page only when a window for the template exists at construction; setGraphList
	 * decides whether it is enabled.
	 */
	private final JCheckBox linkCheckBox = new TagOption(ActionTags.ADD_TO_EXISTING_CHART);
	
	public ChartSettingsWizardPage(final Contract2 contract)
	{
		super(ActionTags.CHART_SETTINGS.getLabel());
		
		// Settings come from the contract and the default config, then the registry applies that
		// contract's defaults to them.
		final TwsChartSettings startSettings = ChartSettingsFactory.forContract(contract, prepareConfig());
		cybezo.settings.ChartWindowRegistry.applyContractDefaults(contract, startSettings);
		
		settingsPanel = new InputDefaults(startSettings);

		final Container settingsCenter = SwingUiUtils.createCenteredPanel(settingsPanel.getRootPane().getContentPane());
		final JScrollPane scroll = new JScrollPane(settingsCenter);
		
		getContentPanel().setLayout(new BoxLayout(getContentPanel(), BoxLayout.PAGE_AXIS));
		getContentPanel().add(SwingUiUtils.createGap());
		getContentPanel().add(scroll);
		getContentPanel().add(SwingUiUtils.createGap());
		
		// The link option appears only if a window already uses this graph template.
		final ChartWindow curChart = cybezo.settings.ChartWindowRegistry.findWindow(startSettings.getGraphTemplate());
		if (curChart != null)
		{
			getContentPanel().add(SwingUiUtils.createLeftFlowPanel(linkCheckBox, 10, 0));
			getContentPanel().add(SwingUiUtils.createGap());
		}
		
		// One resizer listens to both the centered panel and the settings content pane.
		ChartPaneResizeListener resizer = new ChartPaneResizeListener(this, settingsCenter, scroll);

		settingsCenter.addComponentListener(resizer);
		settingsPanel.getRootPane().getContentPane().addComponentListener(resizer);
	}
	
	/**
	 * Raw list of Contract2 cast in apply; null means no extra contracts and disables and clears
	 * the link checkbox.
	 */
	private ArrayList graphList;

	public void setGraphList(final ArrayList graphList)
	{
		this.graphList = graphList;
		this.linkCheckBox.setEnabled(this.graphList != null);
		if (this.graphList == null)
		{
			this.linkCheckBox.setSelected(false);
		}
	}
	
	public boolean apply(final JDialog owningDialog)
	{
		// When the panel's onOk rejects its input, nothing is opened and apply returns false.
		if (!settingsPanel.onOk())
		{
			return false;
		}
		
		// Non-null only if graphList is set, the checkbox is ticked and the registry finds a
		// window for the current template; for example with graphList [A, B] and the box unticked,
		// a new window opens holding A and B.
		ChartWindow target = graphList == null ? null : (!linkCheckBox.isSelected() ? null : cybezo.settings.ChartWindowRegistry.findWindow(settingsPanel.getGraphTemplate()));
		if (target == null)
		{
			if (graphList != null)
			{
				for (final Contract2 s: (ArrayList<Contract2>) graphList)
				{
					final TwsGraphSettings g = settingsPanel.getGraphTemplate().createGraphSettings(s);
					settingsPanel.getChartSettings().getGraphs().put(g.getKey(), g);
				}
			}
			
			final ChartWindowSetting wndSettings = new ChartWindowSetting(getClientInstance().getPreferences().getChartPreferences().getWindowPreferences());
			wndSettings.addChartSettings(settingsPanel.getChartSettings());
			
			
			// If no window opens, apply returns false.
			target = cybezo.settings.ChartWindowRegistry.openWindow(wndSettings);
			if (target == null)
			{
				return false;
			}

			try
			{
				// On ChartException the failure is logged and apply returns false.
				target.getCurrentSubchart().initialize();
			}
			catch (final belvalio.chart.ChartException e)
			{
				AppLogger.log(DebugArea.CHARTS, Level.WARNING, target.getDataSeries(),
						"Chart window opening failed");
				StringUtils.error("Chart window opening failed", e);
				return false;
			}
			
			// ResolveTarget runs on the event thread after apply has returned true.
			SwingUtilities.invokeLater(new ResolveTarget(this, owningDialog, target)); 
			
			return true;
		}

		if (graphList != null)
		{
			final TwsChartSettings settings = target.getCurrentSubchart().getSettingsModel().getSettings();
			
			for (final Contract2 contract: (ArrayList<Contract2>) graphList)
			{
				final TwsGraphSettings es = settings.getGraphTemplate().createGraphSettings(contract);
				// Only contracts whose key is not yet among the graphs are added, and each
				// addition rebuilds the subchart and appends a legend row, so three new contracts
				// cause three rebuilds.
				if (settings.getGraphs().get(es.getKey()) == null)
				{
					settings.getGraphs().put(es.getKey(), es);;
					target.getCurrentSubchart().rebuild();
					target.getCurrentSubchart().getLegend().appendECRow(contract);
				}
			}
			
			SwingUtilities.invokeLater(new ExistingWindowTask(this,
					owningDialog, target));  
			return true;
		}
		
		return false;
	}

	/**
	 * Hands the callback to the wizard page base class.
	 */
	public void setExecCallback(final feature.wizard.ExecCallback execCallback)
	{
		installExecCallback(execCallback);
	}
}
