/*
 * Defines the ticker column for the theta greek. The constructor passes fixed id and width values
 * and then applies the default greek widths from Colors. initColumn gives a shared
 * ThetaColoringDonor to the base coloring setup, then sets the localized header and tooltip text.
 */
package jcolumn.greeks;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.AppContext;

import jcolumn.Layout;

import ji18n.Language;

import jutils.Colors;

import obtator.jutils.AppFlags;

/**
 * Ticker column showing the theta greek
 */
public class GreekThetaColumn extends GreekTickerColumn {

	/**
	 * One donor instance is shared by every theta column, so the way theta cells are resolved is
	 * the same across columns.
	 */
	private final static ColorDonor thetaColoring = new ThetaColoringDonor();

	public GreekThetaColumn() {
		super(41, 1410);
		setPreferredWidth(Colors.greekDefaultWidth);
		setMinimumWidth(Colors.greekMinWidth);
	}

	@Override
	public FeatureKey getFeatureKey() {
		return TradingFeatures.greekThetaColumn;
	}

	@Override
	public void initColumn(AppContext ctx, Layout layout, int width) {
		boolean mode = GreekTickerColumn.swapMode;
		super.initColoring(ctx, layout, 41, thetaColoring);
		setHeaderText(Language.getString("Theta"));
		setTooltipText(Language.getString("Theta_Tip"));
		// When AppFlags.swapToggle is set, each initialization flips the static
		// GreekTickerColumn.swapMode to the opposite of the value read before the coloring setup.
		if (AppFlags.swapToggle) {
			GreekTickerColumn.swapMode = !mode;
		}
	}
}
