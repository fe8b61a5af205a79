package feature.hedging.inline;

import feature.details.common.DataModel;
import feature.details.common.ModelSource;
import feature.inline.InlineModel;

/**
 * The model of the inline hedge editor: the data of the order its editor names.
 */
class HedgingModel extends InlineModel {
    private final InlineHedging owner;

    HedgingModel(InlineHedging owner) {
        this.owner = owner;
    }

    @Override
    protected void populate() {
        // Selects whatever order the editor names now, which may be null.
        onOrderSelected(owner.getOrder());
    }

    @Override
    protected void setModel(DataModel model) {
        // the editor reads the order's data straight from the model
    }

    @Override
    protected ModelSource createSource() {
        // The source asks the editor on each call, so it follows a change of order.
        return owner::getOrder;
    }
}
