package feature.integratedticket.config;

import jclient.AppContext;

import mivalia.DontObfuscate;

import trader.configuration.data.ConfigKind;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the integrated ticket window, kept with the trader settings: which of its panels
 * are shown, its options, the default value and the font size (-1 for the default size).
 */
public class IntegratedTicketConfig extends TraderConfig implements DontObfuscate {

    public IntegratedTicketConfig() {
        super(ConfigKind.INTEGRATED_TICKET, null);
    }

    /** Guard counter read by the configuration page; starts at 0. */
    public static int guardCounter;

    private boolean firstCommonOption;
    private boolean secondCommonOption;
    /**
     * These starting values must match those in resetToDefaults, or a new config and a reset one
     * differ.
     */
    private boolean quotePanelExpanded = true;
    private boolean secondPanelShown = true;
    private boolean thirdPanelShown = true;
    private boolean fourthPanelShown = true;
    private boolean fifthPanelShown = true;
    private boolean sixthPanelShown = true;
    private boolean seventhPanelShown = true;
    private boolean quoteViewShown = true;
    private boolean firstOption;
    private boolean secondOption;
    private boolean thirdOption;
    private boolean fourthOption;
    private String valueSetting;
    /**
     * -1 means the default size, not a size in points.
     */
    private int fontSize = -1;

    /** Where the settings are kept: the trader settings, saved as a whole. */
    public belvalio.Settings getStorage() {
        // All tickets share the application's settings and save them together; nothing here is
        // kept per instance.
        return AppContext.getSettings();
    }

    /** Called after the settings are loaded. */
    public void init(AppContext context) {
    }

    /** Back to the defaults: every panel and the quote view shown, all options off. */
    public void resetToDefaults() {
        firstCommonOption = false;
        secondCommonOption = false;
        quotePanelExpanded = true;
        secondPanelShown = true;
        thirdPanelShown = true;
        fourthPanelShown = true;
        fifthPanelShown = true;
        sixthPanelShown = true;
        seventhPanelShown = true;
        quoteViewShown = true;
        firstOption = false;
        secondOption = false;
        thirdOption = false;
        fourthOption = false;
        // No value setting means none was chosen.
        valueSetting = null;
        // Back to -1, so the default size is used again.
        fontSize = -1;
    }

    public boolean isFirstCommonOption() {
        return firstCommonOption;
    }

    public void setFirstCommonOption(boolean firstCommonOption) {
        this.firstCommonOption = firstCommonOption;
    }

    public boolean isSecondCommonOption() {
        return secondCommonOption;
    }

    public void setSecondCommonOption(boolean secondCommonOption) {
        this.secondCommonOption = secondCommonOption;
    }

    public boolean isQuotePanelExpanded() {
        return quotePanelExpanded;
    }

    public void setQuotePanelExpanded(boolean quotePanelExpanded) {
        this.quotePanelExpanded = quotePanelExpanded;
    }

    public boolean isSecondPanelShown() {
        return secondPanelShown;
    }

    public void setSecondPanelShown(boolean secondPanelShown) {
        this.secondPanelShown = secondPanelShown;
    }

    public boolean isThirdPanelShown() {
        return thirdPanelShown;
    }

    public void setThirdPanelShown(boolean thirdPanelShown) {
        this.thirdPanelShown = thirdPanelShown;
    }

    public boolean isFourthPanelShown() {
        return fourthPanelShown;
    }

    public void setFourthPanelShown(boolean fourthPanelShown) {
        this.fourthPanelShown = fourthPanelShown;
    }

    public boolean isFifthPanelShown() {
        return fifthPanelShown;
    }

    public void setFifthPanelShown(boolean fifthPanelShown) {
        this.fifthPanelShown = fifthPanelShown;
    }

    public boolean isSixthPanelShown() {
        return sixthPanelShown;
    }

    public void setSixthPanelShown(boolean sixthPanelShown) {
        this.sixthPanelShown = sixthPanelShown;
    }

    public boolean isSeventhPanelShown() {
        return seventhPanelShown;
    }

    public void setSeventhPanelShown(boolean seventhPanelShown) {
        this.seventhPanelShown = seventhPanelShown;
    }

    public boolean isQuoteViewShown() {
        return quoteViewShown;
    }

    public void setQuoteViewShown(boolean quoteViewShown) {
        this.quoteViewShown = quoteViewShown;
    }

    public boolean isFirstOption() {
        return firstOption;
    }

    public void setFirstOption(boolean firstOption) {
        this.firstOption = firstOption;
    }

    public boolean isSecondOption() {
        return secondOption;
    }

    public void setSecondOption(boolean secondOption) {
        this.secondOption = secondOption;
    }

    public boolean isThirdOption() {
        return thirdOption;
    }

    public void setThirdOption(boolean thirdOption) {
        this.thirdOption = thirdOption;
    }

    public boolean isFourthOption() {
        return fourthOption;
    }

    public void setFourthOption(boolean fourthOption) {
        this.fourthOption = fourthOption;
    }

    public String getValueSetting() {
        return valueSetting;
    }

    public void setValueSetting(String valueSetting) {
        this.valueSetting = valueSetting;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Transient, so it is not saved with the settings and is built again when first asked for
     * after loading.
     */
    private transient cybezo.settings.ChartWindowConfig baseConfig;
    /**
     * Transient like the chart config, so added settings are not saved and are lost on reload.
     */
    private transient java.util.List settings;

    /** The chart config the ticket's chart is built from. */
    public synchronized cybezo.settings.ChartWindowConfig getBaseConfig() {
        if (baseConfig == null) {
            baseConfig = new cybezo.settings.ChartWindowConfig();
        }
        return baseConfig;
    }

    /** Keeps a setting the chart module adds to the ticket's config. */
    public synchronized void addSetting(Object setting) {
        if (settings == null) {
            settings = new java.util.ArrayList();
        }
        settings.add(setting);
    }
}
