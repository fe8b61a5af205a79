package feature.integratedticket;

import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.ContractTransfer;
import trader.common.data.table.InputAccepter;

/**
 * Lets contracts be dropped or pasted onto the integrated ticket: the first contract of the
 * transfer becomes the ticket's contract.
 */
public class TicketTransferHandler extends TransferHandler {

    private final InputAccepter accepter;

    public TicketTransferHandler(InputAccepter accepter) {
        this.accepter = accepter;
    }

    @Override
    public boolean canImport(JComponent component, java.awt.datatransfer.DataFlavor[] flavors) {
        // Any one contract flavor among those offered is enough; anything else is left to the
        // standard handling.
        for (java.awt.datatransfer.DataFlavor flavor : flavors) {
            if (ContractTransfer.FLAVOR.equals(flavor)) {
                return true;
            }
        }
        return super.canImport(component, flavors);
    }

    @Override
    public boolean importData(JComponent component, Transferable transferable) {
        // With no accepter, or no contract flavor, the transfer is handled as the standard handler
        // would.
        if (accepter == null || !transferable.isDataFlavorSupported(ContractTransfer.FLAVOR)) {
            return super.importData(component, transferable);
        }
        try {
            Contract2[] contracts = ((ContractTransfer) transferable.getTransferData(ContractTransfer.FLAVOR)).getContracts();
            // An empty transfer, or one whose first entry is null, is refused.
            if (contracts == null || contracts.length == 0 || contracts[0] == null) {
                return false;
            }
            // Only the first contract is used; any others in the transfer are ignored.
            accepter.acceptContract(contracts[0], null);
            return true;
        } catch (Exception e) {
            StringUtils.logException(e);
            return false;
        }
    }
}
