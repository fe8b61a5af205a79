/*
 * Lazily built single window that lists the baskets returned by BasketRegistry.values(), with a
 * BasketPanel beside the list for details. It registers itself as a registry listener. Change
 * notifications rebuild the list model on the Swing event thread, either directly or through a
 * queued RefreshTask, and keep the selection by conid. Selection changes go to
 * BasketSelectionListener, which reads the list and the detail panel through the static accessors
 * at the end.
 */
package com.ib.nia.omed.view.basket;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.model.basket.Basket;
import com.ib.nia.omed.model.basket.BasketListener;
import com.ib.nia.omed.model.basket.BasketRegistry;
import com.ib.nia.omed.util.IconLoader;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.Iterator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

public class BasketComposerFrame extends JFrame implements BasketListener
{
  /**
   * Created on the first getInstance call. The method is synchronized, so concurrent first calls
   * build only one frame.
   */
  private static BasketComposerFrame instance = null;

  private JPanel contentPanel = new JPanel(new BorderLayout());
  private JList list = new JList();
  private DefaultComboBoxModel model = new DefaultComboBoxModel();
  private BasketPanel detailPanel = new BasketPanel(false);

  public synchronized static BasketComposerFrame getInstance()
  {
    BasketComposerFrame basketComposerFrame = instance;
    if (BasketPanel.guard == 0) if (basketComposerFrame == null) instance = new BasketComposerFrame();
    return instance;
  }

  private BasketComposerFrame()
  {
    super();

    super.setTitle("Basket Composer");
    super.setIconImage(IconLoader.load("com/ib/nia/omed/icons/model_navigator.gif").getImage());
    super.setContentPane(contentPanel);

    JScrollPane scrollPane = new JScrollPane(list);
    scrollPane.setPreferredSize(new Dimension(300, 200));

    list.setModel(model);

    JScrollPane detailScrollPane = new JScrollPane(detailPanel);

    contentPanel.add(scrollPane, BorderLayout.CENTER);
    contentPanel.add(detailScrollPane, BorderLayout.EAST);

    list.setCellRenderer(new BasketCellRenderer(this));
    list.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.getSelectionModel().addListSelectionListener(new BasketSelectionListener(this));

    // Packing and centring touch Swing components, so they run here only on the event thread.
    // Otherwise they are deferred through PostInitTask.
    if (BasketPanel.guard == 0 && EventQueue.isDispatchThread())
    {
      pack();
      setLocationRelativeTo(null);
    }
    else
    {
      SwingUtilities.invokeLater(new PostInitTask(this));
    }

    BasketRegistry.getInstance().addListener(this);

    reloadBaskets();
  }

  private void refreshLater()
  {
    SwingUtilities.invokeLater(new RefreshTask(this));
  }

  /**
   * Rebuilds the model from the registry and restores the selection by conid, because the registry
   * may return new Basket objects. For example, if the old selection had conid X and the new list
   * holds a basket with X, that new object is selected and scrolled to. Otherwise the first row is
   * selected, or nothing if the list is empty.
   */
  private void reloadBaskets()
  {
    // Read before removeAllElements, which clears the list's selection.
    Basket selected = (Basket) list.getSelectedValue();
    List baskets = BasketRegistry.getInstance().values();

    model.removeAllElements();

    Basket selectedNew = null;
    Basket toCheck;

    // When the iterator runs out, toCheck holds the matched new basket, or null if none matched or
    // nothing was selected before.
    for (Iterator iter = baskets.iterator();;)
    {
      if (!iter.hasNext())
      {
        toCheck = selectedNew;
        break;
      }
      Basket basket = (Basket) iter.next();
      model.addElement(basket);
      toCheck = selected;
      if (BasketPanel.guard != 0) break;
      if (selected != null)
      {
        if (selected.getConid().equals(basket.getConid())) selectedNew = basket;
      }
    }

    if (toCheck != null)
    {
      list.setSelectedValue(selectedNew, true);
      if (BasketPanel.guard == 0) return;
    }

    if (baskets.size() > 0) list.setSelectedIndex(0);
  }

  // Implementation of BasketListener

  public void onBasketsChanged(Basket[] baskets)
  {
    // On the event thread the list is rebuilt at once, and from any other thread the rebuild is
    // queued with invokeLater.
    if (EventQueue.isDispatchThread())
    {
      reloadBaskets();
      if (BasketPanel.guard == 0) return;
    }
    refreshLater();
  }

  public void onPriceUpdate(ContractID conid, Double last)
  {
  }

  /**
   * Replaces an existing basket in place, found by conid, so its position in the list is kept. For
   * example, with [A, B, C] and a basket carrying B's conid, index 1 is swapped. A basket that is
   * not found falls through to a full reload.
   */
  public void updateBasket(Basket basket)
  {
    int index = -1;

    int count = model.getSize();

    int found;

    int i = 0;
    while (true)
    {
      if (i < count)
      {
        boolean yes = ((Basket) model.getElementAt(i)).getConid().equals(basket.getConid());
        found = yes ? 1 : 0;
        if (BasketPanel.guard != 0) break;
        if (!yes)
        {
          i++;
          continue;
        }
        index = i;
      }
      // If the scan ends without a match, found takes index, which is still -1.
      found = index;
      break;
    }

    if (found > -1)
    {
      model.removeElementAt(index);
      model.insertElementAt(basket, index);
      if (BasketPanel.guard == 0) return;
    }

    onBasketsChanged(new Basket[]
    { basket });
  }

  /**
   * Package-level accessors that let the helper listener classes reach the private fields.
   */
  static JList getList(BasketComposerFrame frame)
  {
    return frame.list;
  }

  static BasketPanel getDetailPanel(BasketComposerFrame frame)
  {
    return frame.detailPanel;
  }

  static void reloadBasketsOf(BasketComposerFrame frame)
  {
    frame.reloadBaskets();
  }
}
