/*
 * Edits smart routing settings through a table of excluded exchanges, a quote filter panel and
 * routing options, laid out in one column. reload fills all three from the settings, and save
 * writes them back, wrapping a TraderException into a ConfigValidationException. Feature checks
 * run on each reset; they hide the quote filter and switch off routing options whose features are
 * not enabled.
 */
package feature.configure.data_holders;

import feature.configure.ConfigValidationException;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.selector.FeatureManager;
import feature.selector.TradingFeatures;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

import jclient.AppContext;

import jsmart.ArSmartMod;
import jsmart.QuoteFilterPanel;
import jsmart.RoutingOptionsPanel;
import jsmart.SmartMod;
import jsmart.SmartRoutingSettings;

import veldaren.plaf.BorderSettings;
import veldaren.plaf.LayoutBuilder;

import trader.common.SwingUiUtils;
import trader.common.TraderException;

/**
 * Shows exchange settings screen. The input parameters initialize it with
 * saved values. The saveSettings() method writes the selections back to the settings.
 */
public class ExchangeSettingsPanel extends GenericGroupPanel {
	public ExchangeSettingsPanel(SmartRoutingSettings routingSettings) {
		settings = routingSettings;
		// This is computed once from the exchange list at construction. Whether the table appears
		// is therefore fixed for the panel's lifetime, even if the list later changes.
		isEmpty = settings.getExchanges().isEmpty();
		exchangeTableModel = new ExchangeTableModel(settings);
		JTable table = new JTable(exchangeTableModel);
		// Columns 1 and 2 each use an editor component supplied by the table model.
		configureEditors(table.getColumnModel());
		secondaryPanel = new RoutingOptionsPanel();
		tablePane = new JScrollPane(table);
		table.setPreferredScrollableViewportSize(new Dimension(300, 260));
		tablePane.setBorder(SwingUiUtils.createCustomTitledBorder("Excluded_exchanges",
				BorderSettings.DEFAULT_STYLE));
		// filterPanel is set by its field initializer before this body runs, and secondaryPanel
		// and tablePane are assigned above, so reset finds all three.
		reset();
	}

	private void configureEditors(TableColumnModel model) {
		model.getColumn(2).setCellEditor(
				new DefaultCellEditor(exchangeTableModel.getOptionEditor()));
		model.getColumn(1).setCellEditor(
				new DefaultCellEditor(exchangeTableModel.getExchangeEditor()));
	}

	@Override
	public void refresh() {
		super.refresh();
		// reload calls reset itself, so a refresh rebuilds the layout and then reloads the data.
		reload();
	}

	@Override
	public void save(boolean forward) throws ConfigValidationException {
		super.save(forward);
		try {
			saveSettings();
		} catch (TraderException ex) {
			throw new ConfigValidationException(getTitle(), this,
					ex.getReason());
		}
	}

	private final SmartRoutingSettings settings;
	private final ExchangeTableModel exchangeTableModel;
	private final QuoteFilterPanel filterPanel = new QuoteFilterPanel();
	private final RoutingOptionsPanel secondaryPanel;
	private final JScrollPane tablePane;
	private final boolean isEmpty;

	@Override
	public void reset() {
		// Clearing the previous layout stops repeated resets from adding the components twice.
		removeAll();
		LayoutBuilder lb = LayoutBuilder.create(this,
				GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));
		lb.add(SwingUiUtils.createSpacer());
		if (!isEmpty) {
			lb.add(tablePane);
			lb.add(SwingUiUtils.createSpacer());
		}
		lb.add(filterPanel);
		lb.add(SwingUiUtils.createSpacer());		
		lb.add(secondaryPanel);
		lb.add(SwingUiUtils.createSpacer());		
		lb.finish();
		
		updateFeatureVisibility();
	}

	private void updateFeatureVisibility() {
		FeatureManager featureManager = this.defaultModel().getFeatureManager();
		// When the feature is off, the panel is hidden and its two options are reset: firm quotes
		// only is turned off and the quote limit becomes Double.MAX_VALUE.
		if (featureManager.isEnabled(TradingFeatures.firmElectronicQuotesOnly)) {
		    filterPanel.setVisible(true);
		} else {
			filterPanel.setVisible(false);
			settings.getOptions().setFirmQuotesOnly(false);
			settings.getOptions().setQuoteLimit(Double.MAX_VALUE);
		}
		// The two advanced options stay as stored if either feature is enabled or the session has
		// advanced routing. Otherwise both are switched off.
		boolean alertAdvanced = featureManager.isEnabled(TradingFeatures.preOpenReRoute)
				|| featureManager.isEnabled(TradingFeatures.favorPriceImprovements)
				|| AppContext.getInstance().hasAdvancedRouting();
		if(!alertAdvanced){
		  settings.getOptions().setPreOpenReRoute(false);
		  settings.getOptions().setFavorPriceImprovements(false);
		}
	}

	@Override
	public Component add(Component component) {
		// Only Swing JComponents get the shared font and colors; other components are added
		// unchanged.
		if (component instanceof JComponent) {
			SwingUiUtils.applyFont((JComponent) component);
			SwingUiUtils.applyColors((JComponent) component);
		}
		return super.add(component);
	}

	/**
	 * Returns true whenever it finishes. Failures surface only as a TraderException, which save
	 * converts.
	 */
	public boolean saveSettings() throws TraderException {
		filterPanel.saveTo(settings.getOptions());
		secondaryPanel.saveTo(settings.getOptions());
		settings.setExcludedExchanges(exchangeTableModel.getRows());
		return true;
	}

	public void reload() {
	    // reset runs first so that the feature checks can clear options before the panels load
	    // them.
	    reset();
		ArSmartMod data = settings.getExcludedExchanges();
		// One new SmartMod is appended after the stored exclusions before the list becomes the
		// table's rows.
		data.add(new SmartMod());
		exchangeTableModel.setRows(data);
		filterPanel.loadFrom(settings.getOptions());
		secondaryPanel.loadFrom(settings.getOptions());
	}
}
