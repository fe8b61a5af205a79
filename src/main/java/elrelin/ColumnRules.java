package elrelin;

import javax.swing.JDialog;

/**
 * The dialog in which the rules of a table's columns are edited.
 */
public class ColumnRules extends JDialog {
}
