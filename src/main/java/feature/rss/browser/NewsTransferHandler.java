package feature.rss.browser;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import feature.rss.newswire.NewswirePanel;

import trader.common.data.ContractTransfer;

/** Takes contracts dropped on a news panel: a newswire panel shows their news. */
public class NewsTransferHandler extends TransferHandler {
	private JComponent owner;

	public NewsTransferHandler(JComponent owner) {
		this.owner = owner;
	}

	@Override
	public boolean canImport(TransferSupport support) {
		// After dispose the owner is null and instanceof fails, so every drop is refused.
		return owner instanceof NewswirePanel && support.isDataFlavorSupported(ContractTransfer.FLAVOR);
	}

	@Override
	public boolean importData(TransferSupport support) {
		// Checked again so that a direct call never casts an owner that is not a newswire panel.
		if (!canImport(support)) {
			return false;
		}
		try {
			Transferable t = support.getTransferable();
			ContractTransfer transfer = (ContractTransfer) t.getTransferData(ContractTransfer.FLAVOR);
			((NewswirePanel) owner).onContractsSelected(transfer.getContracts());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Forgets the panel; later drops are refused. */
	public void dispose() {
		owner = null;
	}
}
