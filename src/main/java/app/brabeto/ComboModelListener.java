/*
 * Keeps a target combo box's choices in step with a source box. When the source shows the expected
 * value, the target gets the full item list; otherwise it gets the basic list. The size checks
 * skip replacing the model when the target already holds enough (or few enough) items. A new
 * DefaultComboBoxModel built from an array resets the selection to its first item.
 */
package app.brabeto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jutils.StringUtils;

class ComboModelListener implements ActionListener
{
   final String expectedValue;
   final Level2WindowKind combo;

   ComboModelListener(Level2WindowKind combo, String expectedValue)
   {
      this.combo = combo;
      this.expectedValue = expectedValue;
   }

   public void actionPerformed(ActionEvent event)
   {
      String selected = (String) Level2WindowKind.getSourceBox(combo).getSelectedItem();
      if (StringUtils.equal(expectedValue, selected))
      {
         if (Level2WindowKind.getTargetBox(combo).getModel().getSize() >= Level2WindowKind.getAllItems().length)
         {
            return;
         }
         Level2WindowKind.getTargetBox(combo).setModel(new DefaultComboBoxModel(Level2WindowKind.getAllItems()));
      }
      else
      {
         if (Level2WindowKind.getTargetBox(combo).getModel().getSize() <= Level2WindowKind.getBasicItems().length)
         {
            return;
         }
         Level2WindowKind.getTargetBox(combo).setModel(new DefaultComboBoxModel(Level2WindowKind.getBasicItems()));
      }
   }
}
