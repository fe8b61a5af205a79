package feature.blotter.crossorder;

import java.util.List;

import ji18n.Language;

import jutils.StringUtils;

/**
 * Previews the cross tickets once the orders are up to date: each cross order with the order it
 * is crossed against.
 */
class PreviewCallback implements HistoryRequest.Callback {
    private final BlotterCrossOrderDialog owner;

    PreviewCallback(BlotterCrossOrderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onHistory(List orders) {
        StringBuilder text = new StringBuilder();
        for (Object row : owner.getTicketRows()) {
            SymbolAddPanel pair = (SymbolAddPanel) row;
            // Each line reads "cross order <-> primary order".
            text.append(pair.getSecondary().describe(true)).append("  <->  ").append(pair.getPrimary().describe(true))
                    .append('\n');
        }
        StringUtils.runLater(new FormattedValueColumn(owner,
                text.length() == 0 ? Language.get("No_cross_orders") : text.toString()));
    }
}
