package jalrorio;

import jfix.SecurityType;

/**
 * The combo model of a template panel as the option pair templates read it: the multiplier as
 * text, the underlying stocks to look up, and the session's settings.
 */
class TemplateData {
    private final FundamentalsKind model;

    TemplateData(FundamentalsKind model) {
        this.model = model;
    }

    belvalio.Settings getSettings() {
        // Settings come from the application context, not the model, so they are available even
        // without a model.
        return jclient.AppContext.getSettings();
    }

    /** The shares one option stands for, as text; empty without a model. */
    String getMultiplier() {
        // Without a model every text getter gives an empty string. Only getStockLookup gives null
        // instead.
        return model != null ? String.valueOf(model.getMultiplier()) : "";
    }

    /** The underlying stocks, by exchange. */
    PanelContext.Underlyings getStockLookup() {
        return model != null ? model.getUnderlying() : null;
    }

    String getDefaultExchange() {
        return model != null ? model.getDefaultExchange() : "";
    }

    String getCurrency() {
        return model != null ? model.getCurrency() : "";
    }

    /** The legs of these templates are options. */
    SecurityType getSecurityType() {
        // Always OPTION, whatever the model holds.
        return SecurityType.OPTION;
    }
}
