package jclient;

/**
 * Returned by {@link SessionWorkspace#getSettings()}.
 */
public class SessionWorkspaceSettings {

    private feature.fx.FxConfig fxConfig;

    public feature.fx.FxConfig getFxConfig() {
        return fxConfig;
    }

    public void setFxConfig(feature.fx.FxConfig fxConfig) {
        this.fxConfig = fxConfig;
    }
}
