/*
 * Chart settings panel that adds display check boxes to the base panel: legend, tooltip, orders,
 * volume, chart trader, trades, stops and create-from-defaults. initControls loads the boxes from
 * the chart settings. applySettings writes them to both the settings and the window config before
 * the base class applies them. When contract syncing is on, canShowOrders is false, so the
 * order-related boxes are gated off. Symbol, underlying, filter and bar-type changes then act on
 * the composite contract data instead of the base behaviour. storeState snapshots the composite
 * data so onClose can restore it, and a nested option panel tracks time period, what-to-show and
 * contract.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.ChartWindowBase;

import solleza.settings.ShowTypes;
import solleza.settings.TimePeriod;
import solleza.settings.TimeSettings;

import java.awt.FlowLayout;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Contract2;

import jfix.SecurityType;

import ji18n.Language;

import belvalio.chart.ChartContractData;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.TwsChartSettings;

import org.jfree.data.Range;

import trader.common.TraderException;
import trader.common.tag.ActionTags;
import trader.common.tag.TagOption;

public class ChartSettingsPanel extends BaseChartSettingsPanel {

	private final JCheckBox legendBox = new TagOption( ActionTags.LEGEND);
	private final JCheckBox tooltipBox = new TagOption( ActionTags.TOOLTIP);
	private final JCheckBox ordersBox = new TagOption( ActionTags.ORDERS);
	private final JCheckBox volumeBox = new TagOption( ActionTags.VOLUME);
	private final JCheckBox traderBox = new TagOption( ActionTags.CHART_TRADER);
	private final JCheckBox tradesBox = new TagOption( ActionTags.TRADES);
	private final JCheckBox stopsBox = new TagOption( ActionTags.STOPS);
    
	/**
	 * Not tied to chart settings: it reflects the window config's create-from-defaults flag and
	 * sits in its own row added by addTradesPanel.
	 */
	private final JCheckBox createDefaultsBox = new TagOption( "Create_chart_from_defaults");	

	private final ChartWindow window;
	private final SpreadTraderHeaderKind 		owner;
	private final com.ib.chart.gui.ChartViewPanel 	parentChart;
	private final boolean 		allowNewChart;
	private final boolean 		allowSubchart;

	private final TradeWindow 	optionPanel = new TradeWindow();
	private CompanyResearchBookKind 		subPanel;
	private final boolean 		hideOptions;
	/**
	 * When true, edits target the composite contract data, and canShowOrders and canShowTrades
	 * return false.
	 */
	private boolean syncContracts;
    /**
     * Snapshot taken by storeState while syncing, null otherwise; onClose restores the document's
     * composite data from it and cleanup clears its contracts.
     */
    private CompositeChartContractData 	compositeData;
    
    public boolean getSyncContracts() {
        return syncContracts;
    }
    public void setSyncContracts(boolean v) {
        syncContracts = v;
    }
    /**
     * Exposed only through the static getPendingAction.
     */
    private final Runnable  pendingAction = new NewswireOwner( this );
    
    private static AppContext getLoader() {
        return AppContext.getInstance();
    }
    
	/**
	 * New-chart constructor: there is no parent view, options are never hidden, and syncing stays
	 * off unless set; newChartAllowed makes onClose end the window session.
	 */
	public ChartSettingsPanel(SpreadTraderHeaderKind owner, ChartWindow window, TwsChartSettings settings, boolean newChartAllowed, boolean subchartAllowed) {
		super( owner, window, null, settings);
		this.owner = owner;
		this.window = window;
		this.allowNewChart = newChartAllowed;
		this.allowSubchart = subchartAllowed;
		this.parentChart = null;
		this.hideOptions = false;
	}

	/**
	 * Constructor for editing an existing view: creating new charts and subcharts is off, while
	 * hideOptions and syncContracts come from the view's settings.
	 */
	public ChartSettingsPanel(SpreadTraderHeaderKind owner, com.ib.chart.gui.ChartViewPanel parent) {
		super( owner, parent.getChartWindow(), parent, parent.getSettings());
		this.owner = owner;
		this.window = parent.getChartWindow();
		this.parentChart = parent;
		this.allowNewChart = false;
		this.allowSubchart = false;
		this.hideOptions = parent.getSettings().isOptionsHidden();
		this.syncContracts = parent.getSettings().isSyncContracts();
	}

	@Override
	public void onClose() {
		// A panel that may create new charts ends the window session and never restores composite
		// data, even when syncing.
		if ( allowNewChart ) {
			if (window != null) {
				window.onSessionExit();
			}
		} else if (getSyncContracts() && compositeData != null) {
			getChartDocument().getCompositeData().restore(compositeData);
		}
		super.onClose();
	}

	protected void disableBoxes(JCheckBox[] boxes) {
		for (JCheckBox b : boxes) {
			b.setEnabled(false);
		}
	}

	// reads the control values and applies them to the chart
	@Override
	public void applySettings() {
		
		// sync checkbox
	    boolean syncVal = getSyncContracts();

	    // Without syncing, the document's composite contract list is emptied before anything else
	    // is applied.
	    if (!syncVal) getChartDocument().getCompositeData().getContracts().clear();

        boolean showOrd = canShowOrders();
        boolean showTraders = canShowTrades();

        // base settings panel
	    getSettings().setShowLegend( !showOrd ? false : legendBox.isSelected() ? true : false );
        getSettings().setShowTooltip( !showOrd ? false : tooltipBox.isSelected() ? true : false );
        getSettings().setShowOrders( !showOrd ? false : ordersBox.isSelected() ? true : false );
        getSettings().setShowVolume( !showOrd ? false : volumeBox.isSelected() ? true : false );
        getSettings().setShowStops( !showTraders ? false : stopsBox.isSelected() ? true : false );

        // save create chart from defaults value
        getWindowConfig().setCreateFromDefaults( createDefaultsBox.isSelected() ? true : false );

        // store base settings in the window config
        if (showOrd) {

            // Copied to the config only when the group was editable, so a hidden or synced chart
            // leaves the config's earlier values in place.
            getWindowConfig().setShowVolume( getSettings().isShowVolume() );
            getWindowConfig().setShowOrders( getSettings().isShowOrders() );
            getWindowConfig().setShowTooltip( getSettings().isShowTooltip() );
            getWindowConfig().setShowLegend( getSettings().isShowLegend() );
        }
        if (showTraders) {

            // The config holds the inverse flag: showing stops is stored as hideStops false.
            getWindowConfig().setHideStops( !getSettings().isShowStops() );
        }
        // The window config takes the settings before the base class shows the chart, which takes
        // the config.
        super.applySettings();

        optionPanel.store( getSettings());
        // A hidden panel stops here, after the option panel has stored its values; no reload or
        // trader and trades calls happen.
        if (isPanelHidden()) return;
        
        // update current chart
        com.ib.chart.gui.ChartView currentChart = parentChart != null ? parentChart : window.getCurrentChart();
        // Reloads the parent view when editing one, otherwise the window's current chart.
        currentChart.reload();
                
        boolean addTradesPanelVal = !showTraders ? false : traderBox.isSelected() ? true : false;

        // trader panel
        if( getSettings().isShowChartTrader() != addTradesPanelVal) {
            // Called only when the wanted state differs from the current setting. For example, if
            // the trader is shown and the box is cleared, the call is made; if both are true,
            // nothing happens.
            window.onOpenChartTrader();
        }
        
        // The same gated comparison, reused for the trades box.
        addTradesPanelVal = !showTraders ? false : tradesBox.isSelected() ? true : false;

        if( getSettings().isShowTrades() != addTradesPanelVal) {
            window.onShowTrades();
        }
        
        // misc settings panel
        if (showTraders) {
            // Read after the window calls above, so the config takes whatever state those calls
            // left in the settings.
            getWindowConfig().setShowChartTrader( getSettings().isShowChartTrader() );
            getWindowConfig().setShowTrades( getSettings().isShowTrades() );
        }
    }

    @Override
    public void checkAddTab() throws TraderException {

        // The subchart limit is checked first. Then, while subcharts exist, a contract that is not
        // the initial one (compared by reference) is rejected if its underlying is already
        // charted. Each failure throws a TraderException with a localized message.
        if( allowSubchart && !window.getSubchartManager().canAddSubchart() ) {
            throw new TraderException( Language.get( "Cannot_add_more_subcharts" ) );
        }
        if (window.getSubchartManager().hasSubcharts() ){
            Contract2 cd = getContractSelector().getContract();
            if( cd != getInitialContract() ) {
                if( window.getSubchartManager().containsUnderlying(cd) ) {
                    throw new TraderException( Language.get( "Cannot_open_tab_for_same_underlying" ) );
                }
            }
        }
        optionPanel.checkInput();
        super.checkAddTab();
    }

    // create GUI controls and add to top window
	@Override
	protected void addComponents(QuoteDetailsNewKind win) {
		super.addComponents( win);
		
		win.addRow(new JComponent[] {
		        legendBox, tooltipBox, ordersBox, volumeBox
		});

		// The chart trader box gets a row only when trading is supported.
		if( isTradingSupported() ) {
		    win.addRow(new JComponent[] {
		        traderBox
		    });
		}
	}
	
	// load all GUI controls with values
	// use this function as final init
	@Override
	protected void afterInit() {
		// The base init runs first, then box enablement and contract info are refreshed.
		super.afterInit();
		
		// base settings panel
		updateCheckBoxes();

		// contract panel
		updateContract();		
	}
	
	private void updateContract() {
		getContractTab().setContractInfo(getContractSelector().getContractInfo() );
		updateTabControls();		
	}

	@Override
	protected void storeState() {
		super.storeState();
		
        // While syncing, a copy of the live composite data is kept with its contracts marked for
        // removal; otherwise the snapshot is dropped so onClose has nothing to restore.
        if (getSyncContracts()) {
            // currently active chart composite info
            compositeData = getChartDocument().getCompositeData().copy();        
            compositeData.getContracts().markForRemoval(); 
        } else {
            compositeData = null;
        }
	}
	
	@Override
	protected void initControls() {
		super.initControls();
		
		// The option panel is set up before the boxes and trades row are added.
		updateRange();
		
		// add trades panel
		addTradesPanel();
		if( isTradingSupported() ) {
			getOptionsRow().add(Box.createHorizontalStrut(10) );
			getOptionsRow().add(stopsBox);
			getOptionsRow().add(Box.createHorizontalStrut(10) );
			getOptionsRow().add(tradesBox);
		}

        // init all windows & selection
        TwsChartSettings settings = getSettings();
        legendBox.setSelected(settings.isShowLegend() );
        tooltipBox.setSelected(settings.isShowTooltip() );
        ordersBox.setSelected(settings.isShowOrders() );
		volumeBox.setSelected(settings.isShowVolume() );
		traderBox.setSelected(settings.isShowChartTrader() );
		tradesBox.setSelected(settings.isShowTrades() );
        stopsBox.setSelected(settings.isShowStops());
		// Enablement is set after the selections are loaded, so boxes keep their stored values
		// even when disabled.
		updateCheckBoxes();

        // Subscribes to contract details for the selected contract with a callback on this panel;
        // each call to initControls subscribes again.
        subscribeUpdates();
	}

	public void subscribeUpdates() {
		getLoader().getServices().getContractDetails().subscribe(getContractSelector().getContract(), new ContractDetailsCallback( this) );
	}

	@Override
	protected void showChart() {
		// In subchart mode the settings go to the window's subchart manager; otherwise the base
		// shows the chart and the frame is made visible.
		if( allowSubchart) {
			window.getSubchartManager().addSubchart( getSettings(), true );
		} else {
			super.showChart();
			window.asFrame().setVisible( true );
		}
	}

	@Override
	protected void createSubPanel() {
		subPanel = new CompanyResearchBookKind( this, getChartDocument(), !allowsSubchart() );
		getSubPanelContainer().add( subPanel );
	}

	@Override
	protected boolean allowsSubchart() {
		return allowNewChart || allowSubchart;
	}

	@Override
	public void refreshData() {
		super.refreshData();
		if (syncContracts) {
	        // Verify security types for composite
			Iterator iterator = getWorkingSettings().getCompositeData().getContracts().iterator();
			// Walks the working composite contracts, skipping removed ones, and stops at the first
			// type that isChartable rejects.
			while (iterator.hasNext()) {
				ChartContractData cd = (ChartContractData) iterator.next();
			    
				if( cd.isRemoved() ) { 
				    continue;
				}
                boolean p = isChartable( cd.getType() );
				if( !p) {
				    break;
				}
			}
		}
		// Runs whether or not syncing is on.
		updateContract();
	}

	@Override
	public void onVisibilityChanged( boolean visible) {
	    super.onVisibilityChanged( visible);

        // When shown, the order and trades boxes follow their gates again. When hidden, an enabled
        // trades box is disabled and cleared, so its selection is lost.
        if (visible) {
            
        	boolean val = canShowOrders();
            ordersBox.setEnabled(val);
            
        	val = canShowTrades();
            tradesBox.setEnabled(val);            

        } else if (tradesBox.isEnabled()) {
            tradesBox.setEnabled( false);
            tradesBox.setSelected( false);                    
        } 
	}

	@Override
	protected void onSymbolChanged(Contract2 contract) {

        boolean syncVal = getSyncContracts();
        // change Symbol in Document header for composites
        if (syncVal) {
            // While syncing, the selector's symbol becomes both the settings symbol and the
            // document title, and the base handler is skipped.
            String v = getContractSelector().getSymbol();
            // update document title
            getSettings().setSymbol(v);
            getChartDocument().setTitle(v);
        } else {
            super.onSymbolChanged(contract);
        }
	}

	@Override
	protected JPanel getOptionPanel()
	{
		return hideOptions || isPanelHidden() ? null : optionPanel.getPanel();
	}

	@Override
	protected void applyTimePeriod(TimePeriod tp) {
		optionPanel.setTimePeriod( tp);
		super.applyTimePeriod( tp);
	}

	@Override
	protected void onWhatToShowBoxSelection() {
		optionPanel.setWhatToShow( getWhatToShowBox().getSelectedSetting() );	
		super.onWhatToShowBoxSelection();
	}

	@Override
	protected void onUnderlyingChanged(Contract2 contract) {
		boolean syncVal = getSyncContracts();

		if (syncVal) {
			// Syncing clears the option panel's contract and moves the selector to the underlying.
			// Otherwise the option panel takes the contract, the base runs, and a panel that
			// cannot create charts passes the underlying to its owner.
			optionPanel.setContract( (Contract2) null);
			getContractSelector().setContract(contract);
		} else {
			optionPanel.setContract( contract);
			super.onUnderlyingChanged(contract);
			if( !allowsSubchart() ) {
				owner.setUnderlying(contract);
			}
		}
	}

	@Override
	protected void onFilterChange(SecurityType st) {

       boolean syncVal = getSyncContracts();
       if (syncVal) {
           // composite case
           getWhatToShowBox().setItems( ShowTypes.all(), -1);
           boolean v = getWorkingSettings().getCompositeData().getContracts().containsType(SecurityType.QUOTE_ONLY);
           v = !v ? true : false;
           setTradesEnabled( v);
           
       } else {
           super.onFilterChange( st);
       }
	}

	@Override
	protected void applyBarType(TimeSettings ts) {
      boolean changed = false;
      boolean syncVal = getSyncContracts();
      if (syncVal) {
          // composite case
          if( getWorkingSettings().getCompositeData().getContracts().containsType(SecurityType.QUOTE_ONLY) ) {
              
              // A QUOTE_ONLY composite contract forces what-to-show to DEFAULT, and the base
              // applyBarType is then skipped for this call.
              getWhatToShowBox().setSelectedItem(ShowTypes.DEFAULT);
              
              changed = true;
          }
      }
      if( !changed) 
          super.applyBarType( ts);
    }

	@Override
	protected void addExtraOptions() {}

	@Override
	public void cleanup() {
		// Empties the snapshot's contracts and releases the sub panel before the base cleanup.
		if (compositeData != null) {
			compositeData.getContracts().clear();
		}
		if (subPanel != null) {
			subPanel.release();
		}
		super.cleanup();
	}

	private void updateTabControls() {
		// A locked contract tab keeps the current period and range panels.
		if( getContractTab().isLocked() ) {
			return;
		}
		getPeriodPanel().reset();
		getRangePanel().reset();
	}

	private void updateRange() {
		// Stays null when there is no parent view, so the option panel gets no time range.
		Range xRange = null;
		if( parentChart == null) {
			optionPanel.init( getInitialContract(), xRange, getWhatToShowBox().getSelectedSetting(), getPeriodPanel().getPeriod() );
			optionPanel.load( getSettings() );
		} else {
			com.ib.chart.charting.axis.ChartAxis xAxis = parentChart.getMainPlot().getTimeAxis();
			// The time-axis range of the parent's main plot, or null if the plot has no time axis.
			xRange = xAxis != null ? xAxis.getRange() : null;
			optionPanel.init( getInitialContract(), xRange, getWhatToShowBox().getSelectedSetting(), getPeriodPanel().getPeriod() );
			optionPanel.load( getSettings() );
		}
	}

	private void addTradesPanel() {
		createDefaultsBox.setSelected( getWindowConfig().isCreateFromDefaults() );
		JPanel panel = new JPanel( new FlowLayout(FlowLayout.LEFT) );
		panel.add(createDefaultsBox);
		getTopPanel().add( panel);
	}
	
	private void updateCheckBoxes() {
		
		boolean val = canShowTrades();
		traderBox.setEnabled(val);
		tradesBox.setEnabled(val);
		stopsBox.setEnabled(val);

		val = canShowOrders();
		ordersBox.setEnabled(val);
		volumeBox.setEnabled(val);
		tooltipBox.setEnabled(val);
		legendBox.setEnabled(val);
	}
	
    /**
     * True only when trading is supported and orders can be shown, so it implies canShowOrders.
     */
    private boolean canShowTrades() {
        return isTradingSupported() && canShowOrders();
    }

    private boolean canShowOrders() {
        // currently we not show data in hidden panel
        return !isPanelHidden() && !getSyncContracts();
    }

    private boolean isPanelHidden() {

        return getSettings().isHidden();
    }

    static Runnable getPendingAction(ChartSettingsPanel chartsettingspanel) {
		return chartsettingspanel.pendingAction;
	}

}
