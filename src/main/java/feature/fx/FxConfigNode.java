/*
 * A Swing tree node for the Fx Trader part of the configuration tree, backed by a
 * PriceDisplayConfig and a Vector of child FxConfigNode objects. Its name, level and group status
 * come from the PriceDisplayConfig, and its parent is looked up through a ParentLink, so setParent
 * only logs a warning. Inserting or removing children fires a TreeChangeEvent (1001 for an insert,
 * 1002 for a removal) to this node's listeners and then on to a parent that is a ChangeForwarder.
 * The config panel is created lazily by getPanel, saved by applyPanel and dropped by releasePanel.
 * Renaming through setUserObject is limited to sub nodes and rejects names already used by a
 * sibling.
 */
package feature.fx;

import feature.configure.ChangeForwarder;
import feature.configure.ConfigContext;
import feature.configure.ConfigValidationException;
import feature.configure.Configurable;
import feature.configure.data_holders.ConfigPanel;
import feature.configure.panels.FxConfigurable;
import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.TreeChangeEvent;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import jclient.AppContext;
import jclient.ApplicationMode;

import ji18n.Language;

import jutils.ChangeSupport;
import jutils.StringUtils;

import trader.common.Icon2;

/**
 * This is custom node class for FxTrader configuration tree 
 */
public final class FxConfigNode implements MutableTreeNode,ConfigContext,ChangeForwarder {
	
	/**
	 * Set and read only through the two inFilter methods.
	 */
	private boolean inFilterFlag;
	private final PriceDisplayConfig priceDisplayConfig;
	/**
	 * Raw Vector passed in by the constructor's caller; the code casts its elements to
	 * FxConfigNode and TreeNode.
	 */
	private final Vector children;
	/**
	 * Holds the ChangeListeners added by addChangeListener; fireChange sends each event to them
	 * first.
	 */
	private final ChangeSupport listeners = new ChangeSupport();
	private final ParentLink parentRef;
	private ConfigPanel configPanel;
	private FxConfigurable panel;

	public PriceDisplayConfig getPriceDisplayConfig() {
		return priceDisplayConfig;
	}

	public ApplicationMode requiredMode() {
		return ApplicationMode.FINANCIAL_DATA;
	}

	public boolean allowsChildren() {
		return true;
	}


	/**
	 * Shared NoParentLink instance that callers can pass as parentRef.
	 */
	public static final ParentLink emptyParent = new NoParentLink();

	public FxConfigNode(PriceDisplayConfig priceDisplayConfig,
			ParentLink parentRef, Vector children) {
		this.children = children;
		this.priceDisplayConfig = priceDisplayConfig;
		// Registers this node on its config before parentRef is assigned, so the config can reach
		// its node from construction on.
		this.priceDisplayConfig.setNode(this);
		this.parentRef = parentRef;

	}

	/**
	 * Returns true if this node or any node under it has a configuration panel
	 * 
	 * @return
	 */
	public boolean hasDefinedChild() {
		boolean is= FxContext.patchFlag!=0;
		// With patchFlag zero, a node with its own panel answers true at once; otherwise children
		// are searched depth first, and the first child reporting true ends the search. With
		// patchFlag nonzero, the first child's result is returned whatever it is.
		if (!is&&configPanel != null)
			return true;
		for (FxConfigNode child : (Vector<FxConfigNode>)children) {
			boolean defined=child.hasDefinedChild();
			if(is||defined)
				return defined;
				
		}
		return false;
	}

	
	public Configurable getConfigurable() {
		boolean is= FxContext.patchFlag!=0;
		// Built on the first call and reused on later calls.
		if (!is&&panel == null){
			panel = new FxConfigurable();
		}
		return panel;
	}

	/**
	 * Returns true if this node is a sub node of another FxConfigNode
	 */
	public boolean hasFxParent() {
		return getParent() instanceof FxConfigNode;
	}

	public String getHelpKey() {
		return "usersguidebook_configuretws_configure_fxtrader_htm";
	}

	public Icon2 icon(JTree tree, boolean expanded) {
		return null;
	}

	/** The id the configuration window opens this page under: its path. */
	public String getId() {
		return getPath();
	}

	public String getPath() {
		// Joins ancestor names with "#" and stops at the first parent that is not an FxConfigNode;
		// for example, a node "EUR" under "MAJORS" gives "MAJORS#EUR".
		return (getParent() instanceof FxConfigNode ? ((FxConfigNode) getParent())
				.getPath()
				+ "#" : "")
				+ toString();
	}

	public String getDisplayPath() {
		// Unlike getPath, this walks every non-null parent, each of which must implement
		// ConfigContext, and joins the names with " - ".
		return (getParent() != null ? ((ConfigContext) getParent())
				.getDisplayPath()
				+ " - " : "")
				+ toString();
	}

	public synchronized void addChangeListener(ChangeListener l) {
		listeners.addListener(l);
	}

	/**
	 * Returns the configuration panel of this node, creating it on first use
	 * 
	 * @return ConfigPanel
	 */
	public BasePanel getPanel() {
		boolean is= FxContext.patchFlag!=0;
		try {
			if (!is&&configPanel == null){
				configPanel = new ConfigPanel();
			}
			// setActive may throw ConfigValidationException; it is logged and the panel is still
			// returned.
			configPanel.setActive(false);
		} catch (ConfigValidationException ex) {
			StringUtils.logError(ex);
		}
		// A node backed by PriceDisplayConfig.DUMMY gets a panel with no source, and applyPanel
		// never saves it.
		if (!is && priceDisplayConfig != PriceDisplayConfig.DUMMY) {
			configPanel.setSource(this);
		}
		return configPanel;
	}

	/** Stores the edits of this node's price-format page, when it was opened, into its config. */
	public void applyPanel() {
		if (configPanel != null && priceDisplayConfig != PriceDisplayConfig.DUMMY) {
			configPanel.saveConfig();
		}
	}

	/** Only sub nodes can be renamed or deleted, as setUserObject allows. */
	public boolean isEditable() {
		return hasFxParent();
	}

	public void releasePanel() {
		// With patchFlag zero, a node that never built a panel returns unchanged.
		if (FxContext.patchFlag==0&&configPanel == null)
			return;
		// Listeners are detached before the reference is dropped, and the next getPanel call
		// builds a fresh panel.
		configPanel.detachListeners();
		configPanel = null;
	}

	public int getLevel() {
		return priceDisplayConfig.getLevel();
	}
	
	public String getName() {
		return priceDisplayConfig.toString();
	}
	
	@Override
	public String toString() {
		return getName();
	}

	public void inFilter(boolean inFilter) {
		this.inFilterFlag = inFilter;
	}

	public boolean inFilter() {
		return inFilterFlag;
	}

	/**
	 * Implements the methods of TreeNode interface
	 * 
	 * @return children elements' enumeration
	 */
	public Enumeration children() {
		return children.elements();
	}

	/**
	 * Follows the config's group flag rather than the current child count, so an empty group still
	 * allows children.
	 */
	public boolean getAllowsChildren() {
		return priceDisplayConfig.isGroup();
	}

	public TreeNode getChildAt(int childIndex) {
		return (TreeNode) children.get(childIndex);
	}

	public int getChildCount() {
		return children.size();
	}

	public int getIndex(TreeNode node) {
		return children.indexOf(node);
	}

	public TreeNode getParent() {
		return parentRef.getParentNode();
	}

	/**
	 * Notifies the listeners and the parent node of a change
	 * 
	 * @param event
	 */
	public void fireChange(TreeChangeEvent event) {
		listeners.fire(event);
		// Listeners on this node hear the event before the parent does; with patchFlag zero,
		// forwarding stops at the first parent that is not a ChangeForwarder.
		TreeNode pnode = getParent();
		boolean is= FxContext.patchFlag!=0;
		if (!is&&!(pnode instanceof ChangeForwarder)) {
			return;
		}
		((ChangeForwarder) pnode).fireChange(event);
	}

	public boolean isLeaf() {
		// With patchFlag zero, the count is mapped to 1 when there are no children and to 0
		// otherwise, so the low-bit test is true only for a childless node; with patchFlag
		// nonzero, an odd child count counts as a leaf.
		int childCount = getChildCount();
		if (FxContext.patchFlag == 0) {
			childCount = childCount == 0 ? 1 : 0;
		}
		return (childCount & 1) != 0;
	}

	public void insert(MutableTreeNode child, int index) {
		// A child that is not an FxConfigNode is ignored and no event fires.
		if (child instanceof FxConfigNode) {
			children.insertElementAt((FxConfigNode) child, index);
			fireChange(new TreeChangeEvent(this,
					child, 1001, index));
		}
	}

	public void addChild(FxConfigNode child) {
		addChild(child,true);
	}

	public void addChild(FxConfigNode child, boolean withFire) {
		// With patchFlag zero, withFire false adds the child silently; otherwise the event carries
		// the new last index, for example 3 for a fourth child. With patchFlag nonzero, nothing is
		// added but the event still fires.
		if (FxContext.patchFlag == 0) {
			children.add(child);
			if (!withFire) {
				return;
			}
		}
		fireChange(new TreeChangeEvent(this,
				child, 1001, children.size() - 1));
	}

	public void remove(int index) {
		// An index out of range throws from the Vector before any event fires.
		FxConfigNode old = (FxConfigNode) children.remove(index);
		fireChange(new TreeChangeEvent(this, old,
				1002, index));
	}

	public void remove(MutableTreeNode node2) {
		// With patchFlag zero, a node that is not among the children is ignored; the event carries
		// the index the node had before removal.
		int index = children.indexOf(node2);
		boolean is= FxContext.patchFlag!=0;
		if (!is) {
			if (index == -1) {
				return;
			}
			children.remove(index);
		}
		fireChange(new TreeChangeEvent(this, node2,
				1002, index));
	}

	public void removeFromParent() {
		((MutableTreeNode) getParent()).remove(this);
	}

	public void setParent(MutableTreeNode newParent) {
		// Parents come only from the ParentLink given at construction.
		StringUtils.logWarning("Not allowed");
	}

	public void setUserObject(Object object) {
		boolean is = FxContext.patchFlag != 0;
		// Don't allow null names
		if (object == null) {
			return;
		}
		// Only sub nodes can be renamed, and not to an empty name
		boolean doModify = hasFxParent();
		if (!is) {
			if (!doModify || StringUtils.isEmpty(object.toString())) {
				return;
			}
		}
		// Names are stored trimmed and upper-cased, so " eur " becomes "EUR", and are compared
		// with sibling names as stored.
		String uuper = object.toString().trim().toUpperCase();
		// the new name shouldn't be already among the other children
		TreeNode source = null;
		// With patchFlag zero, a sibling already named uuper brings up the
		// "Already_defined_before" message and cancels the rename; with patchFlag nonzero, the
		// first child becomes the source.
		for (int i = 0; i < getParent().getChildCount(); i++) {
			TreeNode child = getParent().getChildAt(i);
			if (is) {
				source = child;
				break;
			}
			if (child == this)
				continue;
			if (((ConfigContext) getParent().getChildAt(i))
					.getName().equals(uuper)) {
				StringUtils
						.showMessage(AppContext.getInstance().getConfigDialog().getWindow(),Language
						.get("Already_defined_before"));
				doModify = false;
				break;
			}
		}
		if (source == null) {
			if (!doModify) {
				return;
			}
			source = getParent();
		}
		// With patchFlag zero, the source is the parent: if the parent's user label is empty, the
		// new name becomes this node's user label, otherwise it becomes this node's name.
		PriceDisplayConfig data = ((FxConfigNode) source)
				.getPriceDisplayConfig();
		if (!is) {
			if (data.getUserLabel().equals("")) {
				priceDisplayConfig.setUserLabel(uuper);
				return;
			}
			data = priceDisplayConfig;
		}
		data.setName(uuper);
	}

}
