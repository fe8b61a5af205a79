package jcolumn.quotedetails;

/**
 * A column as a column chooser lists it: by its id and header.
 */
public interface QuoteDetailColumn {

    /**
     * Implementations give the id and header text the chooser lists the column by.
     */
    int getId();

    String getHeaderText();
}
