/*
 * Configuration tree node that wraps either a FeatureKey (a group) or a Feature (a leaf) and keeps
 * a tristate summary of its children. A child reports itself through updateChildState, which
 * records the child's key in a selected set or a partial set. The node then reports itself to its
 * parent, so a change ripples up through every consecutive FeatureNode ancestor. childrenState
 * derives NOT_SELECTED, SELECTED or PARTIAL from those sets against the child count. Equality and
 * hashing follow the wrapped object.
 */
package feature.selector;

import java.util.HashSet;

import javax.swing.JTree;

import jclient.ApplicationMode;

import mivalia.ForQA;

import feature.configure.panels.generic.GenericGroupPanel;

import feature.configure.plugins.generic.ConfigurationNode;

import trader.common.Icon2;

import trader.common.tag.ActionTags;

public class FeatureNode extends ConfigurationNode implements ForQA {
    /**
     * Separate from the children summary; it starts at STATE_OFF and changes only through
     * state(int).
     */
    private int m_state;
    private boolean m_filtered;
    /**
     * Keys of children counted as selected; the sets deduplicate by FeatureKey, which compares key
     * names.
     */
    private HashSet m_selectedList;
    private HashSet m_partialList;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    
    public int state() {
        return this.m_state;
    }
    
    public void state(final int state) {
        this.m_state = state;
    }
    
    public FeatureNode(final ConfigurationNode configurationNode, final FeatureKey featureKey) {
        super(configurationNode, featureKey, ApplicationMode.FINANCIAL_DATA);
        this.m_selectedList = new HashSet();
        this.m_partialList = new HashSet();
        this.m_state = 0;
    }
    
    public FeatureNode(final ConfigurationNode configurationNode, final Feature feature) {
        super(configurationNode, feature, ApplicationMode.FINANCIAL_DATA);
        this.m_selectedList = new HashSet();
        this.m_partialList = new HashSet();
        this.m_state = 0;
    }
    
    /**
     * The wrapped FeatureKey itself, or the key of the wrapped Feature.
     */
    private FeatureKey featureTag() {
        FeatureKey featureKey;
        if (this.getUserObject() instanceof FeatureKey) {
            featureKey = (FeatureKey)this.getUserObject();
        }
        else {
            featureKey = ((Feature)this.getUserObject()).getKey();
        }
        return featureKey;
    }
    
    @Override
    public int hashCode() {
        return this.getUserObject().hashCode();
    }
    
    @Override
    public boolean equals(final Object o) {
        final boolean isLoaded = SelectorFlags.loaded;
        Object other = o;
        if (!isLoaded) {
            if (other == this) {
                return true;
            }
            other = o;
        }
        boolean isNode = other instanceof FeatureNode;
        if (!isLoaded) {
            if (isNode) {
                return this.getUserObject().equals(((FeatureNode)o).getUserObject());
            }
            isNode = false;
        }
        return isNode;
    }
    
    @Override
    public void inFilter(final boolean filtered) {
        this.m_filtered = filtered;
    }
    
    @Override
    public boolean inFilter() {
        return this.m_filtered;
    }
    
    public void updateChildState(final FeatureNode featureNode) {
        boolean partial = false;
        boolean defaultSelected;
        // A leaf child counts by its Feature's default state and is never partial; a group child
        // counts by its own summary.
        if (featureNode.getUserObject() instanceof Feature) {
            defaultSelected = ((Feature)featureNode.getUserObject()).isDefaultSelected();
        }
        else {
            defaultSelected = (featureNode.childrenState() == TristateCheckBox.State.SELECTED);
            partial = (featureNode.childrenState() == TristateCheckBox.State.PARTIAL);
        }
        // The child is added to one set and removed from the other, so repeated reports for the
        // same child keep at most one entry in each.
        if (defaultSelected) {
            this.m_selectedList.add(featureNode.featureTag());
        }
        else {
            this.m_selectedList.remove(featureNode.featureTag());
        }
        if (partial) {
            this.m_partialList.add(featureNode.featureTag());
        }
        else {
            this.m_partialList.remove(featureNode.featureTag());
        }
        // Propagation stops at the first parent that is not a FeatureNode.
        if (this.getParent() != null && this.getParent() instanceof FeatureNode) {
            ((FeatureNode)this.getParent()).updateChildState(this);
        }
    }
    
    public TristateCheckBox.State childrenState() {
        // Example: 3 children with 2 selected give PARTIAL and 3 selected give SELECTED. None
        // selected but one partial also gives PARTIAL, and a node with nothing recorded is
        // NOT_SELECTED.
        return (this.m_selectedList.size() == 0 && this.m_partialList.size() == 0) ? TristateCheckBox.State.NOT_SELECTED
                : (this.m_selectedList.size() == this.getChildCount()) ? TristateCheckBox.State.SELECTED
                : TristateCheckBox.State.PARTIAL;
    }
    
    @Override
    public String tagName() {
        return this.featureTag().getTitleKey();
    }
    
    @Override
    public Icon2 icon(final JTree tree, final boolean expanded) {
        final boolean isLoaded = SelectorFlags.loaded;
        Object userObject = this.getUserObject();
        if (!isLoaded) {
            if (!(userObject instanceof Feature)) {
                return super.icon(tree, expanded);
            }
            userObject = this.getUserObject();
        }
        // Leaves show their key's icon; groups fall back to the inherited icon.
        return ((Feature)userObject).getKey().getIcon();
    }
    
    @Override
    protected GenericGroupPanel createGraphicNodePanel() {
        return new FundamentalsScannerKind(this);
    }
    
    @Override
    public String description() {
        return ActionTags.FEATURES.text();
    }
}
