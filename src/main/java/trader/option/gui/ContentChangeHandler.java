/*
 * Keeps the page's volatility check box and view in step with its content's volatility flag. It
 * reads the content through the page's static accessors each time it is told of a change.
 */
package trader.option.gui;

import belvalio.AbstractContent;

/**
 * Told when the page's content changed: the volatility view and its check box follow the
 * content's volatility flag.
 */
class ContentChangeHandler implements AbstractContent.IContentListener {
    final OptionTraderPage page;

    ContentChangeHandler(OptionTraderPage page) {
        this.page = page;
    }

    public void notifyChanged() {
        boolean shown = OptionTraderPage.optionContextOf(page).getContent().isVolatilityShown();
        // Either part may not be built yet, so each is updated only when present.
        if (OptionTraderPage.volatilityBoxOf(page) != null) {
            OptionTraderPage.volatilityBoxOf(page).setSelected(shown);
        }
        if (OptionTraderPage.volatilityViewOf(page) != null) {
            OptionTraderPage.volatilityViewOf(page).onVolatilityToggle();
        }
    }
}
