package app.brabeto;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Two linked combo boxes: the target offers all items while the source shows the expected value,
 * and only the basic items otherwise.
 */
public class Level2WindowKind
{
   /**
    * These are static, so setItems changes the items for every pair, not just one.
    */
   private static Object[] allItems = new Object[0];
   private static Object[] basicItems = new Object[0];

   private final JComboBox sourceBox;
   private final JComboBox targetBox;

   public Level2WindowKind(JComboBox sourceBox, JComboBox targetBox, String expectedValue)
   {
      this.sourceBox = sourceBox;
      this.targetBox = targetBox;
      // The target starts with the basic items until the listener has looked at the source.
      targetBox.setModel(new DefaultComboBoxModel(basicItems));
      ComboModelListener listener = new ComboModelListener(this, expectedValue);
      sourceBox.addActionListener(listener);
      // A null event makes the listener set the target from the source's current value before any
      // user choice.
      listener.actionPerformed(null);
   }

   /** Sets the items the target offers: the basic ones, and all of them. */
   public static void setItems(Object[] basic, Object[] all)
   {
      // Null becomes an empty array, so the models are never built from null.
      basicItems = basic != null ? basic : new Object[0];
      allItems = all != null ? all : new Object[0];
   }

   static JComboBox getSourceBox(Level2WindowKind combo)
   {
      return combo.sourceBox;
   }

   static JComboBox getTargetBox(Level2WindowKind combo)
   {
      return combo.targetBox;
   }

   static Object[] getAllItems()
   {
      return allItems;
   }

   static Object[] getBasicItems()
   {
      return basicItems;
   }
}
