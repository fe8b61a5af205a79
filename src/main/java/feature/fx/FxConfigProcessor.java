/*
 * Opens loaded Fx content in the context and tab of the controller owned by an FxConfirmAction. If
 * the configured grid has fewer cells than the content has loaders, the grid is set to 3 by 3
 * before an FxSession is built from them; for example, a 2 by 2 grid with 6 loaders is reset.
 */
package feature.fx;

import belvalio.FxContent;
import belvalio.IFXContentProcessor;

class FxConfigProcessor implements IFXContentProcessor {

	final FxConfirmAction owner;

	FxConfigProcessor(FxConfirmAction owner) {
		this.owner = owner;
	}

	public void process(FxContent content) {
		FxConfig config = FxController.contextOf(owner.owner).getConfig();
		if (FxContext.patchFlag != 0) {
			config.setGridSize(3, 3);
		} else if (config.getRows()
				* FxController.contextOf(owner.owner).getConfig()
						.getColumns() < content.getArCellLoader().size()) {
			config = FxController.contextOf(owner.owner).getConfig();
			config.setGridSize(3, 3);
		}
		new FxSession(FxController.contextOf(owner.owner), FxController.contextOf(
				owner.owner).getTab(), content);
	}
}
