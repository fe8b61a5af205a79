package jalrorio;

import jalrorio.proxy.SubmitControl;

/**
 * What a combo template panel is made for: the combo's underlying symbol, its currency and
 * exchange, how many shares one option stands for, and the control that lets the combo be
 * submitted once its legs are chosen.
 */
public interface FundamentalsKind {

    /**
     * The underlying symbol the legs are looked up by.
     */
    String getSymbol();

    String getCurrency();

    /** The exchange the legs are looked up on. */
    String getDefaultExchange();

    /** The shares one option of the combo stands for, such as 100. */
    int getMultiplier();

    /**
     * The control that lets the combo be submitted; enabling it once the legs are chosen is up to
     * the panel.
     */
    SubmitControl getSubmitControl();

    /** The underlying stock, by exchange. */
    PanelContext.Underlyings getUnderlying();

    /** Whether the panel is laid out in its compact form. */
    boolean isCompact();
}
