package feature.rss.newswire;

import jtable.basic.ColumnList;
import jtable.basic.ColumnedTableModel;

/**
 * The table model of the newswire's headline rows.
 */
public class NewsWireModel extends ColumnedTableModel {
    /**
     * The column list decides what the table shows; the model adds nothing of its own.
     */
    public NewsWireModel(ColumnList columns) {
        super(columns);
    }
}
