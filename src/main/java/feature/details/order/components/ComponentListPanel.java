/*
 * Shows the order wizard's components as a vertical list that scrolls. setItems stacks the given
 * components in listPanel, with vertical struts between them. listPanel sits at the top of a
 * wrapper inside a scroll pane that never shows a horizontal bar. setSingleComponent swaps the
 * scroll pane out for a single component, and the next setItems puts it back before rebuilding.
 * The list is rebuilt only when itemsDiffer finds a change, and revalidateTask is queued on the
 * event thread when forceRefresh is set.
 */
package feature.details.order.components;

import feature.details.order.ui.LayoutHost;
import feature.details.order.ui.OrderComponent;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class ComponentListPanel extends BaseOrderPanel {
   private final JScrollPane scrollPane;
   private final JPanel listPanel;
   /**
    * True while the scroll pane is this panel's child; setSingleComponent clears it so setItems
    * knows to remove that component and restore the scroll pane.
    */
   private boolean hasContent;
   /**
    * Built once in the constructor and reused each time setItems queues it.
    */
   private final Runnable revalidateTask;

   public ComponentListPanel() {
      this.scrollPane = this.getDefaultStyle().createScrollPane();
      this.listPanel = this.getDefaultStyle().createPanel();
      this.hasContent = false;
      this.revalidateTask = new ScrollResetTask(this);
   }

   @Override
   public void initComponents() {
      super.initComponents();
      // Items are stacked top to bottom.
      this.listPanel.setLayout(new BoxLayout(this.listPanel, BoxLayout.PAGE_AXIS));
      this.setLayout(new BorderLayout());
      JPanel wrapper = this.getDefaultStyle().createPanelWithLayout(new BorderLayout());
      // In the NORTH slot of a BorderLayout the list keeps its preferred height at the top of the
      // viewport instead of stretching to fill it.
      wrapper.add(this.listPanel, BorderLayout.NORTH);
      this.scrollPane.setViewportView(wrapper);
      this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      JScrollBar verticalBar = this.scrollPane.getVerticalScrollBar();
      // Scrolls 20 pixels per unit step of the vertical bar.
      verticalBar.setUnitIncrement(20);
      this.scrollPane.setBorder((Border) null);
      verticalBar.setUI(new ScrollBarWithIndicatorUI(this.scrollPane));
      this.listPanel.setOpaque(false);
      this.scrollPane.setOpaque(false);
      this.setLayout(new BorderLayout());
      this.add(this.scrollPane, BorderLayout.CENTER);
      this.setBorder(BorderFactory.createEmptyBorder(1, 15, 0, 0));
      // Marks the scroll pane as installed, so the first setItems leaves the panel's children
      // alone.
      this.hasContent = true;
   }

   /**
    * Replaces every child, the scroll pane included, with c; hasContent false makes the next
    * setItems take c out again.
    */
   public void setSingleComponent(JComponent c) {
      this.removeAll();
      this.add(c, BorderLayout.CENTER);
      this.hasContent = false;
      this.revalidate();
      this.repaint();
   }

   /**
    * Rebuilds only when itemsDiffer reports a change. After that, forceRefresh decides the ending:
    * true queues revalidateTask on the event thread and returns without repainting, false
    * repaints. So forceRefresh without a change still queues the task, and no change with no
    * forceRefresh just repaints.
    */
   public void setItems(List items, boolean forceRefresh) {
      int flag = BaseOrderPanel.constructionCount;
      boolean pending = this.hasContent;
      if (flag == 0) {
         if (!pending) {
            this.removeAll();
            this.add(this.scrollPane, BorderLayout.CENTER);
            this.hasContent = true;
         }

         pending = this.itemsDiffer(items);
      }

      filled: {
         if (flag == 0) {
            if (pending) {
               this.listPanel.removeAll();
               int that = items.size();

               for (int index = 0; index < that; ++index) {
                  int gap = index;
                  if (flag != 0) {
                     pending = gap != 0;
                     break filled;
                  }

                  // Items are separated by vertical struts, so the panel holds 2n-1 children.
                  if (flag == 0) {
                     // The strut goes before every item except the first, so there is no gap above
                     // the top item.
                     if (gap > 0) {
                        JComponent space = (JComponent) Box.createVerticalStrut(LayoutHost.ITEM_SPACING);
                        space.setOpaque(false);
                        this.listPanel.add(space);
                     }
                  } else {
                     JComponent space = (JComponent) Box.createVerticalStrut(gap);
                     space.setOpaque(false);
                     this.listPanel.add(space);
                  }

                  Component item = (Component) items.get(index);
                  this.listPanel.add(item);
                  if (flag != 0) {
                     break;
                  }
               }

               this.revalidate();
            }

            // The reset task follows forceRefresh alone, not the rebuild.
            pending = forceRefresh;
         }
      }

      if (pending) {
         SwingUtilities.invokeLater(this.revalidateTask);
         if (flag == 0) {
            return;
         }
      }

      this.repaint();
   }

   /**
    * Checks the layout that setItems builds. The child count must be 2n-1, and item i must sit at
    * child index 2i as the same instance. For an empty list the expected count is -1, which no
    * panel has, so an empty list is reported as changed.
    */
   private boolean itemsDiffer(List items) {
      int flag = BaseOrderPanel.constructionCount;
      int count = this.listPanel.getComponentCount();
      if (flag == 0) {
         if (count != items.size() * 2 - 1) {
            return true;
         }

         count = 0;
      }

      for (int index = count; index < items.size(); ++index) {
         // Compared by reference, so an equal but distinct component still counts as a change.
         if (this.listPanel.getComponent(index * 2) != items.get(index)) {
            return true;
         }

         if (flag != 0) {
            break;
         }
      }

      return false;
   }

   /**
    * Focus is requested later on the event thread only when the style reports that it scrolled
    * view into sight.
    */
   public void showView(OrderComponent view) {
      if (this.getDefaultStyle().scrollToComponent(this, this.scrollPane, this.listPanel, view)) {
         SwingUtilities.invokeLater(new FocusRequestTask(this, view));
      }

   }

   /**
    * Package-level access to the private scroll pane.
    */
   static JScrollPane getScrollPane(ComponentListPanel p) {
      return p.scrollPane;
   }
}
