/*
 * Combo box model over IdEntry items that reads and sets the selection by numeric id instead of by
 * item.
 */
package talrenex;

import javax.swing.DefaultComboBoxModel;

final class IdComboBoxModel extends DefaultComboBoxModel {

     public IdComboBoxModel(IdEntry[] elements) {

          super(elements);
     }

     public int getSelectedId() {

          IdEntry selected = (IdEntry) getSelectedItem();

          return selected.getId();
     }

     public void selectById(int id) {

          // Linear scan selects the first entry carrying the id. If no entry has it, the current
          // selection stays unchanged.
          for (int loop = 0; loop < getSize(); loop++) {

               IdEntry item = (IdEntry) getElementAt(loop);

               if (id == item.getId()) {

                    setSelectedItem(item);

                    return;
               }
          }
     }
}
