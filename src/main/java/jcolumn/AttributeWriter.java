package jcolumn;

import jclient.ColumnRow;
import jclient.Contract2;

import jcolumn.style.StyleDecoratedRenderer;

/**
 * Writes the description of a contract as styled pieces: its symbol in bold, then its
 * description.
 */
class AttributeWriter extends StyleFactory {

    AttributeWriter(Contract2 contract) {
        super(StyleDecoratedRenderer.getContractDesc(contract));
    }

    /** The description of the row's contract, or of the contract its order shows. */
    AttributeWriter(ColumnRow row) {
        // An order row whose order has a display contract describes that contract; any other row,
        // including one with no order, describes its own contract.
        this(row.isOrderRow() && row.getOrder() != null && row.getOrder().hasDisplayContract()
                ? row.getOrder().getDisplayContract() : row.getContract());
    }
}
