/*
 * Handles drag-and-drop and paste for the customer panel. A drag starts from a TradeWindow or one
 * of its direct children and carries that whole window as a PanelItemTransferable. Dropping such
 * data moves the window's item to a resolved target. Dropped contract data, in the action-contract
 * flavors or as a ContractTransfer, is inserted into the FormattedValueColumn at the target. The
 * target comes from the drop component: the TradeWindow itself, its text or label child, the
 * column's choice for its other children, or the window just right of the mouse inside a plain
 * panel.
 */
package feature.customerpanel;

import java.awt.Component;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.TransferHandler;

import jclient.ActionContract;
import jclient.Contract2;

import jutils.StringUtils;

import trader.common.data.ActionContractFlavors;
import trader.common.data.ContractTransfer;

/**
 * 
 * <tt>TransferHandler</tt> for the customer panel: moves panel items and imports dropped or pasted contracts.
 */
public class CustomerTransferHandler extends TransferHandler {

	/**
	 * Horizontal pixel offset added to the mouse x when probing a panel for the window under the
	 * drop point; for example, a mouse at (100, 40) probes (125, 40).
	 */
	private static final int dropOffset = 25;

    // callback handler
    private final FormattedValueColumn handler;

    /**
     * @param handler
     *            - receives imported and moved items
     */
    public CustomerTransferHandler(FormattedValueColumn handler) {
        this.handler = handler;
    }

    /**
     * Check for importable items in a transferable collection
     * 
     * @param tfList
     *            - items we are looking for properties in
     * @return <tt>true</tt> when at least one item can be imported
     */
    public boolean hasImportableItems(List<Transferable> tfList) {
        // Counts down from the list size. Each ContractTransfer whose first contract is null or
        // already in the column stops counting as importable. Other transferables, and those whose
        // data could not be read, stay counted. For example, three transferables where one holds a
        // contract already present gives 2 > 0, so true. An empty list gives false.
        int importable = tfList.size();
        for (Transferable tf : tfList) {
            if (tf.isDataFlavorSupported(ContractTransfer.FLAVOR)) {
                try {
                    ContractTransfer transfer = (ContractTransfer) tf
                            .getTransferData(ContractTransfer.FLAVOR);
                    if ((transfer.getContracts()[0] == null || handler
                            .contains(transfer.getContracts()[0]))) {
                        importable--;
                    }
                }
                catch (Exception e) {
                    StringUtils.log(e.getMessage());
                }
            }
        }
        return importable > 0;
    }

    /**
     * create the transferable item for the panel component or its parent.
     * 
     * @see TransferHandler
     */
    @Override
    protected Transferable createTransferable(JComponent c) {
        // Only a TradeWindow or its direct child produces transfer data; returning null for any
        // other component means nothing is dragged.
        if (c instanceof TradeWindow)
            return new PanelItemTransferable((TradeWindow) (c));
        else if (c.getParent() instanceof TradeWindow)
            return new PanelItemTransferable((TradeWindow) (c.getParent()));
        else
            return null;
    }

    /**
     * @see TransferHandler
     */
    @Override
    public int getSourceActions(JComponent c) {
        return COPY_OR_MOVE;
    }

    /**
     * Move a panel item, or import contracts, at the drop target.
     * 
     * @see TransferHandler
     */
    @Override
    public boolean importData(JComponent c, Transferable tf) {
        // Standard Swing import is tried first, and the custom handling below only runs when it
        // reports failure.
        boolean imported = super.importData(c, tf);
        if (!imported) {
            try {
                if (tf.isDataFlavorSupported(PanelItemTransferable.FLAVOR)) {
                    // The dragged source window's item is moved to the target item resolved from
                    // the drop component.
                    PanelItemTransferable move = (PanelItemTransferable) tf.getTransferData(PanelItemTransferable.FLAVOR);
                    handler.moveItem(
                            move.getSource().getItem(),
                            resolveTarget(c));
                    imported = true;
                }
                else {
                    imported = importTransferable(c, tf);
                }
            }
            catch (Exception e) {
                // Any failure while reading or applying the data is logged, and the import is
                // reported as failed.
                StringUtils.error("Error", e);
                imported = false;
            }
        }
        return imported;
    }

    /**
     * Collects contracts from the first supported flavor. Action contracts are unwrapped, with the
     * local flavor preferred over the serial one; otherwise the ContractTransfer's array is
     * copied. A read error is logged and leaves the list empty, and an empty list inserts nothing
     * and returns false.
     */
    private boolean importTransferable(JComponent component, Transferable tf) {
        List<Contract2> conList = new ArrayList<Contract2>();
        if (tf.isDataFlavorSupported(ActionContractFlavors.LOCAL_FLAVOR)
                || tf.isDataFlavorSupported(ActionContractFlavors.SERIAL_FLAVOR)) {
            ActionContract[] actionContractList = null;
            try {
                actionContractList = (ActionContract[]) (tf
                        .isDataFlavorSupported(ActionContractFlavors.LOCAL_FLAVOR) ? tf
                                .getTransferData(ActionContractFlavors.LOCAL_FLAVOR) : tf.getTransferData(ActionContractFlavors.SERIAL_FLAVOR));
                if (actionContractList != null) {
                    for (int i = 0; i < actionContractList.length; i++) {
                        conList.add(actionContractList[i]
                                .getContract());
                    }
                }
            }
            catch (Exception exc) {
                StringUtils.logException(exc);
            }
        }
        else if (tf
                .isDataFlavorSupported(ContractTransfer.FLAVOR)) {
            ContractTransfer transfer = null;
            try {
                transfer = (ContractTransfer) tf
                        .getTransferData(ContractTransfer.FLAVOR);
            }
            catch (Exception e) {
                StringUtils.logException(e);
            }
            if (transfer != null) {
                if (transfer.getContracts() != null) {
                    conList = new ArrayList<Contract2>(
                            Arrays.asList(transfer.getContracts()));
                }
            }
        }
        boolean imported = false;
        if (!conList.isEmpty()) {
            Contract2[] con = conList.toArray(new Contract2[conList.size()]);
            handler.insertContractsAt(con, resolveTarget(component));
            imported = true;
        }
        return imported;
    }

    /**
     * @see TransferHandler
     */
    @Override
    public boolean canImport(JComponent c, DataFlavor[] flavors) {
        // When the superclass rejects the flavors, the drop is still accepted if any one of the
        // four custom flavors is offered.
        boolean result = super.canImport(c, flavors);
        if (!result) {
            List<DataFlavor> flavorList = Arrays
                    .asList(flavors);
            if (flavorList.contains(PanelItemTransferable.FLAVOR)) {
                result = true;
            }
            else if (flavorList
                    .contains(ActionContractFlavors.LOCAL_FLAVOR)) {
                result = true;
            }
            else if (flavorList
                    .contains(ActionContractFlavors.SERIAL_FLAVOR)) {
                result = true;
            }
            else if (flavorList
                    .contains(ContractTransfer.FLAVOR)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns the panel item under the drop, or null when none can be found; the null is passed on
     * to moveItem or insertContractsAt as is.
     */
    private PanelItem resolveTarget(JComponent c) {
        if (c instanceof TradeWindow) {
            return ((TradeWindow) c).getItem();
        }else if (c.getParent() instanceof TradeWindow) {
			TradeWindow tb = (TradeWindow) c.getParent();
			// Text fields and labels inside a window always map to that window's own item; any
			// other child lets the column choose through getTargetItem.
			if (c instanceof JTextField) {
			    return tb.getItem();
			}else if (c instanceof JLabel) {
                return tb.getItem();
            }
			
			return handler.getTargetItem(tb);
		} else {
    		if (c instanceof JPanel) {
    			
    			// look just right of the mouse position for the panel component under it
    			Point ptr = findMousePosition(c);
    			if (ptr != null) {
					// A null component or one that is not a TradeWindow at the probed point means
					// no target.
					Component cp = c.getComponentAt(ptr.x+dropOffset, ptr.y);
					if (cp == null) {
						return null;
					}else if (cp instanceof TradeWindow) {
						return ((TradeWindow) cp).getItem();
					}
				}
    		}
		}
        return null;
    }

    private static Point findMousePosition(JComponent component) {
		try {
			java.lang.reflect.Method getMousePosition = component.getClass().getMethod("getMousePosition");
			return (Point) getMousePosition.invoke(component);
		}
		catch (Exception e) {
			StringUtils.trace(e.getMessage());
		}
		return null;
	}

}
