/*
 * Paints scroll panes through the Metal scroll pane UI after JtsPanelUI.paintBackgroundIfOpaque.
 * If the pane still has a UI-default background and shows a table that has a header, the pane
 * takes the header's background. The area around the table then matches its header. installUI
 * clears the background after the inherited install.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalScrollPaneUI;
import javax.swing.table.JTableHeader;

import mivalia.DontObfuscate;

public class JtsScrollPaneUI extends MetalScrollPaneUI implements DontObfuscate {
   public static ComponentUI createUI(JComponent c) {
      return new JtsScrollPaneUI();
   }

   public void update(Graphics g, JComponent c) {
      int flowState = ToolFrame.isShowScopes;
      JtsPanelUI.paintBackgroundIfOpaque(c);
      if(flowState == 0) {
         // Only a UI-default colour is replaced, so a background set by application code is kept.
         if(c.getBackground() instanceof ColorUIResource) {
            Component view = ((JScrollPane)c).getViewport().getView();
            if(flowState != 0) {
               return;
            }

            if(view instanceof JTable) {
               JTableHeader header = ((JTable)view).getTableHeader();
               if(flowState != 0) {
                  return;
               }

               if(header != null) {
                  c.setBackground(header.getBackground());
               }
            }
         }

         super.update(g, c);
      }
   }

   public void installUI(JComponent c) {
      super.installUI(c);
      c.setBackground(null);
   }
}
