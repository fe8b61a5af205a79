/*
 * Expandable table for account margin data, built from the given content provider and key filter
 * under the name "Account Margin Table", using the inherited column weights.
 */
package jalrotor.margin;

import jalrotor.base.ExpandableTable;
import jalrotor.base.KeyFilter;

import belvalio.IContentProvider;

public class MarginTablePanel extends ExpandableTable {

    private static final String TABLE_NAME = "Account Margin Table";

    /**
     * Static flag shared by all instances; MarginPage and MarginTableFilter read it, and the
     * MarginPage constructor may flip it.
     */
    public static boolean toggle;

    public MarginTablePanel(IContentProvider provider, KeyFilter filter) {
        super(provider, TABLE_NAME, filter, columnWeights);
    }
}
