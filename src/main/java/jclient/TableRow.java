package jclient;

/**
 * The row type TablePage.addEntry takes. It adds nothing to PortfolioRow.
 */
public class TableRow extends PortfolioRow {

}
