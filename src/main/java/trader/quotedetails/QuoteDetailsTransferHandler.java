package trader.quotedetails;

import javax.swing.TransferHandler;

/**
 * The transfer handler of a quote details window; the window's panels use it for drag and drop.
 */
public class QuoteDetailsTransferHandler extends TransferHandler {
    /**
     * Kept fixed so serialized handlers stay compatible.
     */
    private static final long serialVersionUID = 1L;
}
