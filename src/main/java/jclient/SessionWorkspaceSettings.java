package jclient;

/**
 * Returned by {@link SessionWorkspace#getSettings()}.
 */
public class SessionWorkspaceSettings {

    private feature.fx.FxConfig fxConfig;

    /** The FX trader's settings: unless set here, those of the session's trader settings. */
    public feature.fx.FxConfig getFxConfig() {
        // While unset, the trader settings are asked again on every call, so their changes show
        // through. Setting null brings that back.
        return fxConfig != null ? fxConfig : AppContext.getInstance().getSettings().getTraderSettings().getFxConfig();
    }

    public void setFxConfig(feature.fx.FxConfig fxConfig) {
        this.fxConfig = fxConfig;
    }
}
