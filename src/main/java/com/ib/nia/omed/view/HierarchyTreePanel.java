/*
 * Shows a Hierarchy in a single-selection JTree with a hidden root. Mouse presses toggle curve
 * leaves, select contracts in the view settings, and show baskets in a panel below the tree. New
 * hierarchies enter through updateModel, which moves the work onto the Swing event thread and ends
 * in applyModel. applyModel swaps in a HierarchyTreeModel, restores the rows that were visible
 * before, manages the empty-model bubble and reports selected or active curve leaves to the
 * registered CurveListeners. Clicks on curve leaves report additions and removals to the same
 * listeners, so listeners get itemAdded and itemRemoved from both paths.
 */
package com.ib.nia.omed.view;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.omed.Bubble;
import com.ib.nia.omed.BubbleManager;
import com.ib.nia.omed.OmedController;
import com.ib.nia.omed.model.HierarchyTreeModel;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.basket.Basket;
import com.ib.nia.omed.model.basket.BasketRegistry;
import com.ib.nia.omed.model.control.BasketLeafNode;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.control.ControlRegistry2;
import com.ib.nia.omed.model.control.CurveListener;
import com.ib.nia.omed.model.hierarchy.ContractItemNode;
import com.ib.nia.omed.model.hierarchy.ContractNode;
import com.ib.nia.omed.model.hierarchy.CurveLeaf;
import com.ib.nia.omed.model.hierarchy.CurveNode;
import com.ib.nia.omed.model.hierarchy.Hierarchy;
import com.ib.nia.omed.util.IconLoader;
import com.ib.nia.omed.view.basket.BasketPanel;
import com.ib.nia.omed.view.volcurve.Settings2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalTreeUI;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class HierarchyTreePanel extends JPanel implements MouseListener {

	private JTree tree = null;
	/**
	 * Raw list of CurveListener instances, notified in the order they were added; adding the same
	 * listener twice makes it receive every event twice.
	 */
	private List listeners = null;

	private BasketPanel	basketPanel	= null;
	/**
	 * Bubble shown over the tree while the hierarchy is null or has no children; it is null when
	 * no bubble is open, which is how applyModel decides whether to create or close one.
	 */
	private Bubble	emptyBubble	= null;


	public HierarchyTreePanel() {
		super(new BorderLayout());
		listeners = new ArrayList();

		JScrollPane jp = new JScrollPane(getTree());
		jp.setPreferredSize(new Dimension(200, 200));
		
		getTree().setBackground(UIManager.getColor("Panel.background"));
		
		add(jp, BorderLayout.CENTER);

		// The basket panel starts hidden at the bottom; a press on a Basket node passes that
		// basket to showBasket.
		getBasketPanel().setVisible(false);
		add(getBasketPanel(), BorderLayout.SOUTH);
	}

	private void createEmptyBubble() {

		// Without a BubbleManager no bubble is created and emptyBubble stays null, so the next
		// empty model tries again.
		BubbleManager basket = OmedController.getInstance().getBasket();
		if (basket != null) {
			emptyBubble = basket.showBubble(getTree(),
					OmedController.getInstance().getPricingModel().getText("Empty_modelnav_bubble"));
		}

	}

	/**
	 * Builds the tree on first call; the constructor calls this, so tree is set before
	 * mousePressed and getTreeModel read the field directly.
	 */
	public JTree getTree() {
		if (tree == null) {
			tree = new JTree(new DefaultTreeModel(null));

			tree.setRootVisible(false);
			tree.setCellRenderer(new HierarchyCellRenderer());
			tree.addMouseListener(this);
			tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
			tree.setScrollsOnExpand(true);

			tree.putClientProperty("JTree.lineStyle", "Horizontal");

			Icon collapsedIcon = IconLoader.load("com/ib/nia/omed/icons/expand.gif");
			Icon expandedIcon = IconLoader.load("com/ib/nia/omed/icons/collapse.gif");

			// The cast needs the tree's UI to be a MetalTreeUI; under any other tree UI it throws
			// ClassCastException.
			MetalTreeUI metalTreeUI = (MetalTreeUI) tree.getUI();

			metalTreeUI.setCollapsedIcon(collapsedIcon);
			metalTreeUI.setExpandedIcon(expandedIcon);
		}
		return tree;
	}

	private BasketPanel getBasketPanel() {

		if (basketPanel == null) {
			basketPanel = new BasketPanel(true);
		}

		return basketPanel;
	}

	/**
	 * Can be called from any thread: on the event thread the model is applied at once, elsewhere
	 * it is queued as a ModelUpdateRunnable with invokeLater.
	 */
	public void updateModel(final Hierarchy newModel) {

		if (SwingUtilities.isEventDispatchThread()) {
			applyModel(newModel);
		} else {
			SwingUtilities.invokeLater(new ModelUpdateRunnable(this, newModel));
		}

	}

	/**
	 * Installs the updated model, makes the previously shown rows visible again,
	 * shows or removes the empty-model bubble, expands all contracts and
	 * notifies the listeners of all selected leaves.
	 * 
	 * @param newModel
	 *            The updated model
	 */
	private void applyModel(final Hierarchy newModel) {

		// Despite the name, this collects the path of every visible row, not only selected ones,
		// so the open parts of the tree survive the model swap.
		List selectedPaths = new ArrayList();

		// List for reuse of nodes
		for (int i = 0, n = getTree().getRowCount(); i < n; i++) {
			TreePath path = getTree().getPathForRow(i);
			selectedPaths.add(path);
		}

		// New model
		getTree().setModel(new HierarchyTreeModel(newModel));

		if (newModel != null){
			for (Object object : selectedPaths) {
				// findPath maps an old path onto the new hierarchy; a null result skips that row.
				Object[] p = newModel.findPath(((TreePath) object).getPath());

				if (p != null) {
				TreePath selectedPath = new TreePath(p);
					getTree().makeVisible(selectedPath);
				}
			}

		}
		// Bubble handling runs before the null check so a missing or empty model still gets the
		// bubble; a second empty model keeps the open bubble instead of opening another.
		if (newModel == null || newModel.getChildCount() == 0) {
			if (emptyBubble == null) {
				createEmptyBubble();
			}
		} else if (emptyBubble != null) {
			emptyBubble.close();
			emptyBubble = null;
		}

		if (newModel == null) {
			LogWriter.Warn(this, new Object[] { "Null Model arrived" });
			return;
		}

		List cs = newModel.getContracts();

		Settings2 settings = ControlRegistry.getInstance().getViewControl().getSettings();
		for (Object object : cs) {
			// Each contract sits directly under the root, so its path is root plus contract;
			// expanding it shows the contract's children although the root is hidden.
			getTree().expandPath(new TreePath(new Object[] { newModel, (ContractNode) object }));

			if (settings != null) {
				settings.addContract((ContractNode) object);
			}
		}


		List fileLeafs = newModel.getCurveLeaves();
		for (Object o : fileLeafs) {
			CurveLeaf fileLeaf = (CurveLeaf) o;
			// A leaf counts as shown if it is already selected or ControlRegistry2 reports its key
			// active; either way it is marked selected and itemAdded fires, so every applyModel
			// call, including one from refresh, announces all such leaves again.
			boolean expand = fileLeaf.isSelected();

			if (!expand) {
				expand = ControlRegistry2.getInstance().isActive(fileLeaf.getKey());
			}

			if (expand) {
				fileLeaf.setSelected(true);
				VolatilityDataset dataset = fileLeaf.getDataset();
				fireItemAdded(dataset);
			}
		}

		// Like the loop above, this checks settings for null.
		if (settings != null) {
			settings.refresh();
		}

	}
	
	/**
	 * On the event thread this reapplies the hierarchy already held by the tree model, which
	 * rebuilds the model and fires itemAdded again for the shown leaves.
	 */
	public void refresh() {
		if (SwingUtilities.isEventDispatchThread()) {
			updateModel(getTreeModel().getHierarchy());
		} else {
			SwingUtilities.invokeLater(new RefreshRunnable(this));
		}
	}
	
	/**
	 * An empty list is not forwarded, so listeners never get selectionChanged with no ids from
	 * here.
	 */
	public void setSelection(List suids) {
		if (suids.size() > 0) {
			fireSelection(suids);
		}
	}

	public void addListener(CurveListener l) {
		listeners.add(l);
	}

	public void removeListener(CurveListener l) {
		listeners.remove(l);
	}

	private void fireItemAdded(VolatilityDataset s) {
		for (Object e : listeners) {
			((CurveListener) e).itemAdded(s);

		}
	}

	private void fireItemRemoved(VolatilityDataset s) {
		for (Object e : listeners) {
			((CurveListener) e).itemRemoved(s);
		}
	}

	private void fireSelection(List suids) {
		for (Object e : listeners) {
			((CurveListener) e).selectionChanged(suids);
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {

		// row is -1 when the press misses every row, for example in empty space below the last
		// row; the return must come before path is used.
		int row = tree.getRowForLocation(e.getX(), e.getY());
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());

		if (row == -1) {
			return;
		}
		
		{

			//for instanceof checks
			Object targetObject = path.getPath();

			if (targetObject != null) {
				// The pressed node is the last element of its path.
				targetObject = path.getPath()[path.getPathCount() - 1];
			}

			if (targetObject != null) {

				// Selection is a toggle: a selected leaf is deselected and, if it is a CurveLeaf,
				// its dataset is reported removed; otherwise it is selected and reported added.
				// Basket leaf nodes that are not curve leaves only change their flag.
				if (targetObject instanceof BasketLeafNode) {
					BasketLeafNode treeNode = (BasketLeafNode) targetObject;
					if (treeNode.isSelected()) {
						treeNode.setSelected(false);
						if (targetObject instanceof CurveLeaf) {
							CurveLeaf f = (CurveLeaf) targetObject;
							VolatilityDataset dataset = f.getDataset();
							fireItemRemoved(dataset);
						}
					} else {
						treeNode.setSelected(true);

						if (treeNode instanceof CurveLeaf) {
							CurveLeaf f = (CurveLeaf) targetObject;
							VolatilityDataset dataset = f.getDataset();
							fireItemAdded(dataset);
						}
					}
				} else if (targetObject instanceof ContractNode) {
					ContractNode contract = (ContractNode) targetObject;
					// Pressing a contract switches between showing all its curve leaves and
					// collapsing back to its direct children, then makes it the selected contract
					// in the view settings.
					refreshNodeExpansion(contract);

					ControlRegistry.getInstance().getViewControl().getSettings().selectContract(contract);

				}

				// This chain is separate from the one above, so a node that matches a type in each
				// chain runs both branches.
				if (targetObject instanceof ContractItemNode) {
					ContractItemNode field = (ContractItemNode) targetObject;
					ControlRegistry.getInstance().getViewControl().getSettings().selectContract(field.getContract());
				} else if (targetObject instanceof Basket) {
					getBasketPanel().showBasket(BasketRegistry.getInstance().get(((Basket) targetObject).getConid()));
				} else if (targetObject instanceof CurveNode) {
					// A curve node's contract is reached through its parent item.
					ContractNode contract = ((CurveNode) targetObject).getParentItem()
							.getContract();
					ControlRegistry.getInstance().getViewControl().getSettings().selectContract(contract);
				}

			} 

		}
		// Repaint so the renderer picks up the changed selection flags and expansion.
		tree.revalidate();
		tree.repaint();
	}
	public void mouseReleased(MouseEvent e) {

	}

	/**
	 * Gives code in this package access to the private applyModel; it does not switch threads, so
	 * the caller must already be on the event thread.
	 */
	static void refreshModelOf(HierarchyTreePanel panel, final Hierarchy model) {
		panel.applyModel(model);
	}
	
	/*
	 * If all leaves of the contract are already shown, collapses and re-expands
	 * the contract node and collapses its children; otherwise makes all leaves
	 * visible.
	 */
	private void refreshNodeExpansion(ContractNode contract) {
		// Falls bereits alle Kinder expanded: collapse und wieder expanden
		boolean allExpanded = true;
		TreePath tp = null;
		List expPaths = contract.getCurveLeaves();
		List selPaths = new ArrayList();
		for (Object ex : expPaths) {
			CurveLeaf h = (CurveLeaf) ex;
			TreeNode[] treePaths = getTreeModel().getPathToRoot(h);
			tp = new TreePath(treePaths);
			selPaths.add(tp);

			TreePath parentPath = tp.getParentPath();
			// The check looks at the parent of each curve leaf, which tells whether the leaf's row
			// can be seen. A contract without curve leaves keeps allExpanded true and takes the
			// collapse branch.
			boolean expanded = getTree().isExpanded(parentPath);
			if (!expanded)
				allExpanded = false;
		}
		if (allExpanded) {
			//path for contract
			Object[] treePathParts = getTreeModel().getPathToRoot(contract);
			tp = new TreePath(treePathParts);
			// Collapsing before expanding resets the contract node; the loop below then closes
			// each child, so only the direct children stay visible.
			getTree().collapsePath(tp);
			getTree().expandPath(tp);
			//contract children
			for (int i = 0, icount = getTreeModel().getChildCount(contract); i < icount; i++) {
				TreeNode tn = (TreeNode) getTreeModel().getChild(contract, i);
				tp = new TreePath(getTreeModel().getPathToRoot(tn));
				getTree().collapsePath(tp);
			}
		} else {
			// Example: with two leaves, one under a collapsed parent, makeVisible expands the
			// ancestors of both paths.
			for (Object object : selPaths) {
				tp = (TreePath) object;
				getTree().makeVisible(tp);
			}
		}
	}

	 /**
	  * Valid only after applyModel has installed a HierarchyTreeModel; the tree starts with a
	  * plain DefaultTreeModel, and for that model this cast throws ClassCastException.
	  */
	 public HierarchyTreeModel getTreeModel() {
		 return (HierarchyTreeModel) tree.getModel();
	 }

}
