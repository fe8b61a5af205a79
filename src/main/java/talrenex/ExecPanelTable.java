package talrenex;

import javax.swing.JTable;

/** The table of an executions panel; its model is the panel's executions model. */
public class ExecPanelTable extends JTable {

    public ExecPanelTable(ExecTableModel model) {
        super(model);
        model.setTable(this);
    }
}
