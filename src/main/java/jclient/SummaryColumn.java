package jclient;

/**
 * A column that shows a total in the summary of a group of rows.
 */
public interface SummaryColumn {

    /** The total of the group's rows for the column. */
    double sumDividends(GroupRow groupRow, jtable.basic.RowList rows, boolean flag);
}
