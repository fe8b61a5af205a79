/*
 * Reports the size display type from the contract of the owner's current data model. It falls back
 * to NORMAL when there is no model or the model has no contract.
 */
package feature.inline;

import feature.details.order.ui.SizeDisplaySource;

import jclient.Contract2;

import belvalio.SizeDisplayType;

class InlineSizeDisplay implements SizeDisplaySource {
    final InlineModel owner;
    InlineSizeDisplay(InlineModel owner) {
        this.owner = owner;
    }

    @Override
    public SizeDisplayType getSizeDisplayType() {
        if (InlineModel.getModelOf(this.owner) == null) {
            return SizeDisplayType.NORMAL;
        }
        Contract2 con = InlineModel.getModelOf(this.owner).getContract();
        if (con != null) {
            return InlineModel.getModelOf(this.owner).getContract().getDisplaySettings().getSizeDisplayType();
        }
        return SizeDisplayType.NORMAL;
    }
}
