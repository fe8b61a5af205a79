package feature.hedging.inline;

import feature.inline.InlineListPanel;

/**
 * The row the inline hedge editor's fields are laid out in.
 */
class HedgingPanel extends InlineListPanel {

    @Override
    public void install() {
        setupLayout(false);
    }
}
