/*
 * Swing table listing security definitions, with keys, body clicks and header clicks wired to a
 * ColumnRules controller. Enter and Escape map to the controller's OK and close actions, and a
 * header click passes the clicked column's model index. Selected rows that the model marks
 * selectable are collected into a ContractList. Every column uses one shared renderer and takes
 * its default width from its column id.
 */
package elrelin;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jtable.basic.BasicCellRenderer;
import veldaren.JtsTable;

public class SecurityDefinitionTable extends JtsTable {
   private static final String TITLE = "Security Definition Table";
   private ColumnRules          controller;

   public SecurityDefinitionTable(ColumnRules controller, BuildFlags definitionModel) {
      super(controller, TITLE, definitionModel, null);
      this.controller = controller;

      this.addKeyListener(new KeyHandler(this));
      this.addMouseListener(new MouseHandler(this));
      this.getTableHeader().addMouseListener(new HeaderMouseHandler(this));

      BasicCellRenderer.setColumnSelectionModel(this, false);
   }

   @Override
   public int[] defaultColumnWidths() {
      // Builds one width per column id in model order, each id cast to ColumnIdEnum; three ids
      // give a three-element array of their width() values.
      int index = 0;
      int[] defaultWidths = new int[getDefinitionModel().getColumnIds().size()];
      while (index < getDefinitionModel().getColumnIds().size()) {
         defaultWidths[index] = ((ColumnIdEnum) this.getDefinitionModel().getColumnIds().get(index)).width();
         ++index;
      }

      return defaultWidths;
   }

   @Override
   public TableCellRenderer getDefaultRenderer(Class columnClass) {
      return DefinitionRenderers.INSTANCE;
   }

   private BuildFlags getDefinitionModel() {
      return (BuildFlags)this.getModel();
   }

   private void handleKeyEvent(KeyEvent e) {
      // Enter runs onOk and returns; Escape runs onClose; any other key is ignored.
      if (e.getKeyCode() == KeyEvent.VK_ENTER) {
         this.controller.onOk();
         return;
      }

      if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
         this.controller.onClose();
      }

   }

   private void handleHeaderClick(MouseEvent e) {
      // Maps the click's x to a view column and then to a model column, so the right column is
      // reported after columns are reordered; a click right of the last column gives -1, which
      // JTable passes through unchanged to onColumnClick.
      int index = this.getColumnModel().getColumnIndexAtX(e.getX());
      int modelIndex = this.convertColumnIndexToModel(index);
      this.controller.onColumnClick(modelIndex);
   }

   public ContractList getSelectedDefinitions() {
      int[] selected = this.getSelectedRows();
      ContractList result = new ContractList();
      int index = 0;
      while (index < selected.length) {
         // Rows the model reports as not selectable are left out; an empty selection gives an
         // empty list.
         boolean selectable = this.getDefinitionModel().isSelectable(selected[index]);
         if (selectable) {
            result.add(this.getDefinitionModel().getRow(selected[index]));
         }

         ++index;
      }

      return result;
   }

   /**
    * These static forwarders let other package classes reach the private handlers and the
    * controller; forwardMouseEvent treats every event as a header click.
    */
   static void forwardKeyEvent(SecurityDefinitionTable table, KeyEvent event) {
      table.handleKeyEvent(event);
   }

   static ColumnRules getController(SecurityDefinitionTable table) {
      return table.controller;
   }

   static void forwardMouseEvent(SecurityDefinitionTable table, MouseEvent event) {
      table.handleHeaderClick(event);
   }
}
