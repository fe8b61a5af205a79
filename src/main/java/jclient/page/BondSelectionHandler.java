/*
 * Reacts to a composite selection by opening a filter model for bond subtypes, or by showing the
 * "Bond_error" message. onSelection first narrows the selected configs to bonds whose subtype
 * SubtypeFilter supports and collects their subtypes. As soon as any selected config, bond or not,
 * has a non-empty symbol, it creates a FilterModel over those subtypes and makes it visible if it
 * is not visible already. onError shows the same error message.
 */
package jclient.page;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jclient.AppContext;
import jclient.FilterScope;
import jclient.selectmenu.SelectMenuUtils;
import jclient.selectmenu.SelectionListener;

import jfix.BaseConfig;
import jfix.CompositeSelection;
import jfix.SubtypeFilter;

import ji18n.Language;

import elrelin.FilterModel;
import elrelin.RegistrationDelegate;

import jutils.SelectionEvent;
import jutils.StringUtils;

public class BondSelectionHandler implements SelectionListener {
	private final RegistrationDelegate sourceProvider;

	public BondSelectionHandler(final RegistrationDelegate sourceProvider) {
		this.sourceProvider = sourceProvider;
	}

	public void onSelection(final SelectionEvent selection) {
		// The cast means any event that is not a CompositeSelection throws ClassCastException
		// here.
		final CompositeSelection composite = (CompositeSelection) selection;
		final BaseConfig[] baseConfigs = composite.getConfigs();
		List configList = new ArrayList(baseConfigs.length);
		for (BaseConfig baseConfig : baseConfigs) {
			if (baseConfig.getProductType().isBond() && SubtypeFilter.isSupported(baseConfig.getSubtype())) {
				configList.add(baseConfig);
			}
		}
		final Set subtypes = SelectMenuUtils.getSubtypes(configList);
		// Only the first config with a symbol matters, because every branch inside returns. The
		// error below is reached only when no config has a symbol, which includes an empty
		// selection.
		for (int i = 0; i < baseConfigs.length; i++) {
			if (StringUtils.isNotEmpty(baseConfigs[i].getSymbol())) {
				FilterModel model = FilterModel.create(FilterScope.DEFAULT, subtypes, 
						sourceProvider);
				if (model == null) {
					return;
				}
				if (model.isVisible()) {
					return;
				}
				model.setVisible(true);
				return;
			}
		}
		StringUtils.showError( AppContext.getInstance().getDialogParent(), Language.getString("Bond_error"));
	}

	public void onError(Object bod, final String cause) {
		StringUtils.showError( AppContext.getInstance().getDialogParent(), Language.getString("Bond_error"));
	}

}
