package jclient.selectmenu;

/**
 * Which contracts a contract selection menu offers, by the place it is opened from.
 */
public enum ContractMenuFlavour {
    /**
     * Reordering these constants changes their ordinal() values.
     */
    DEFAULT,
    STOCK,
    INTEGRATED_STOCK,
    QUOTE_DETAILS,
    ALERTS_VOLUME,
    COMPANY_SELECTOR_FOR_NEWS
}
