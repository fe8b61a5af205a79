package jcolumn;

import jclient.AppContext;

import ji18n.Language;

import rallero.MarketDataSettings;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * The gate of the columns fed by the eSignal data source: open while the user's settings allow
 * eSignal market data.
 */
final class ColumnGate {
    private ColumnGate() {
    }

    static boolean isEnabled() {
        // Either settings level may be missing.
        MarketDataSettings settings = AppContext.getSettings() == null ? null : AppContext.getSettings().getMarketDataSettings();
        // Any missing piece, or an eSignal setting that is not allowed, keeps the gate closed.
        return settings != null && settings.getESignalSettings() != null && settings.getESignalSettings().isAllowed();
    }

    static String getDisabledText() {
        return Language.get("ESignal_data_not_enabled");
    }

    static ActionTag getTag() {
        return ActionTags.ESIGNAL;
    }
}
