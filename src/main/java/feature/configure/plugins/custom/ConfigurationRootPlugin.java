package feature.configure.plugins.custom;

import feature.clearing.ClearingSupport;
import feature.configure.ConfigTreeModel;
import feature.configure.panels.generic.GradientPanel;
import feature.configure.plugins.custom.panel.ApiPlugin;
import feature.configure.plugins.custom.panel.ClearingAccountsPlugin;
import feature.configure.plugins.custom.panel.ConfigOrderPlugin;
import feature.configure.plugins.custom.panel.DefaultGiveUpsPlugin;
import feature.configure.plugins.custom.panel.DisplayPlugin;
import feature.configure.plugins.custom.panel.DynamicColorsPlugin;
import feature.configure.plugins.custom.panel.GeneralSettingsPlugin;
import feature.configure.plugins.custom.panel.HotkeysPlugin;
import feature.configure.plugins.custom.panel.LegSelector;
import feature.configure.plugins.custom.panel.LockAndExitPlugin;
import feature.configure.plugins.custom.panel.PreferencesPlugin;
import feature.configure.plugins.custom.panel.QuickStockEntryPlugin;
import feature.configure.plugins.custom.panel.SmartRoutingPlugin;
import feature.configure.plugins.custom.panel.SoundManagerPlugin;
import feature.configure.plugins.custom.panel.ToolbarPlugin;
import feature.configure.plugins.custom.section.AdvisorSection;
import feature.configure.plugins.custom.section.GeneralSection;
import feature.configure.plugins.custom.section.MatrixTabSection;
import feature.configure.plugins.custom.section.OptionalSection;
import feature.configure.plugins.custom.section.TradingSection;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.selector.Feature;
import feature.selector.FeatureCategories;
import feature.selector.FeatureKey;
import feature.selector.FeatureNode;
import feature.selector.FeatureResolver;

import iserver.ServerConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.ApplicationMode;

/** Root of the configuration plugin tree.*/
public class ConfigurationRootPlugin extends ConfigurationNode {
    
    private static final boolean debugMode = false;
    
    /** Stores the feature nodes by their features.*/
    private Map nodesByFeature;
    
    /** Stores the keys of the children by their tag.*/
    private final HashMap childrenByTag = new HashMap();
    
    @Override
    public String tagName() {
        return "Configuration";
    }

    /**
     * Creates the plugin.
     *
     * @param parent The parent configuration plugin
     */
    public ConfigurationRootPlugin(ConfigurationNode parent) {
        this(parent, false);
    }

    /**
     * Constructor for the object.
     *
     * @param parent The parent configuration plugin
     * @param tradeAccount Passed on to the parent class
     */
    public ConfigurationRootPlugin(ConfigurationNode parent, boolean tradeAccount) {
        super(parent, tradeAccount, ApplicationMode.FINANCIAL_DATA);
        // With the debug flag set, nodesByFeature stays null and the panel is always set. In
        // headless mode the node gets no panel.
        if (!LayoutWrapperPlugin.debug) {
            nodesByFeature = new HashMap();
            if (ServerConfig.getInstance().isHeadless()) {
                return;
            }
        }
        setPanel(new GradientPanel());
    }

    /**
     * Resets the configuration plugins.
     */
    public void reset() {
        buildPanels(true);
    }

    /**
     * Rebuilds the panels and loads the feature tree.
     *
     * @param config The configuration to load the feature tree from
     */
    public void rebuildFor(ConfigTreeModel config) {
        buildPanels(false);
        loadFeatureTree(config);
    }

    /**
     * Build the panels.
     *
     * @param isReset True if this is a reset
     */
    private void buildPanels(boolean isReset) {
        // A reset only empties the tree and the tag index; children are rebuilt only through
        // rebuildFor.
        clearChildren(true);
        childrenByTag.clear();
        if (isReset) {
            return;
        }
        // API-only applications get only the API settings, plus routing when API trading is on.
        if (getApplication().isApiOnly()) {
            addChild(new ApiPlugin(this));
            if (getApplication().isApiTrading()) {
                addChild(new QuoteRequest(this));
                addChild(new SmartRoutingPlugin(this));
            }
        } else {
            addChild(new DynamicColorsPlugin(this));
            addChild(new GeneralSettingsPlugin(this));
            addChild(new DisplayPlugin(this));
            addChild(new HotkeysPlugin(this));
            addChild(new ToolbarPlugin(this));
            addChild(new LockAndExitPlugin(this));
            addChild(new MessagesPlugin(this));
            addChild(new QuickStockEntryPlugin(this));
            addChild(new SmartRoutingPlugin(this));
            addChild(new SoundManagerPlugin(this));
            addChild(new PreferencesPlugin(this));
            addChild(new ApiPlugin(this));
            addChild(new GeneralSection(this));
            addChild(new FundamentalsSubscriber(this));
            if (getApplication().hasOptionalSection()) {
                addChild(new OptionalSection(this));
            }
            addChild(new InformationToolsPlugin(this));
            // the FX matrix page sits under Configuration, as its class says
            addChild(new MatrixTabSection(this));
            addChild(new TradingSection(this));
            addChild(new feature.configure.plugins.custom.panel.FxPricePlugin(this));
            addChild(new feature.configure.plugins.custom.panel.EsignalPlugin(this));
            addChild(new DefaultAccountPlugin(this));
            addChild(new ConfigOrderPlugin(this));
            addChild(new QuoteRequest(this));
            if (getApplication().supportsGiveUps() && ClearingSupport.isAvailable()) {
                addChild(new DefaultGiveUpsPlugin(this));
                addChild(new LegSelector(this));
            }
            if (getApplication().hasClearingAccounts()) {
                addChild(new ClearingAccountsPlugin(this));
            }
            if (getApplication().hasAccountGroups() || getApplication().hasAllocations()) {
                addChild(new AccountsPlugin(this));
            }
            if (getApplication().isAdvisor()) {
                addChild(new AdvisorSection(this));
            }
        }
        // The tag index is rebuilt only after all children are added, so it matches the tree.
        indexChildren(this);
    } // method buildPanels(...)

    /** Refresh the children plugins */
    public void refreshChildren() {
        childrenByTag.clear();
        indexChildren(this);
    }

    /**
     * Index all of the children in the tree.
     *
     * @param root The child to index beneath
     */
    private void indexChildren(ConfigurationNode root) {
        // Depth-first walk; each tag maps to a list of keys, so repeated tags keep every key in
        // visit order.
        for (Enumeration e = root.children(); e.hasMoreElements();) {
            ConfigurationNode current = (ConfigurationNode) e.nextElement();
            ArrayList curList = (ArrayList) childrenByTag.get(current.tagName());
            if (curList == null) {
                curList = new ArrayList();
                childrenByTag.put(current.tagName(), curList);
            } // if (curList == null)
            curList.add(current.getKey());
            
            if (!current.isLeaf()) {
                indexChildren(current);
            }
        }
    } // method indexChildren(...)

    /**
     * @param tag The tag to get the key for
     * @return The list of keys for all items with the tag.
     */
    public List getChildrenByTag(String tag) {
        // Gives null for a tag with no indexed node.
        return (List)childrenByTag.get(tag);
    }

    /** @return The nodes by their features. */
    public Map getNodesByFeature() {
        return nodesByFeature;
    }

    /**
     * Load the feature tree.
     *
     * @param config The configuration to load from
     */
    private void loadFeatureTree(ConfigTreeModel config) {
        if (!getApplication().isApiOnly()) {
            FeatureNode rootNode = new FeatureNode(this, FeatureCategories.ROOT);
            addChild(rootNode);
            // Adds the features.
            FeatureResolver resolver = getApplication().getFeatureManager().getResolver();
            Feature[] features = resolver.getFeatures();
            // Excluded or hidden features get no node and so take no part in refreshNodeStates.
            for (int numFeatures = 0; numFeatures < features.length; numFeatures++) {
                if (!resolver.isExcluded(features[numFeatures].getKeyName()) && !resolver.isHidden(features[numFeatures].getKeyName())) {
                    addFeatureNode(features[numFeatures], rootNode);
                } // if
            }
            // A new listener is registered on every rebuild; earlier ones are not removed here.
            resolver.addListener(new ConfigFeatureListener(this, config));
        }
    } // method loadFeatureTree(...)

    /**
     * Adds a feature node to the feature tree.
     * 
     * @param feature
     *            The feature
     * @param rootNode
     *            The root node to work from
     */
    private void addFeatureNode(Feature feature, FeatureNode rootNode) {
        FeatureNode currentNode = rootNode; // The current node being checked

        Map nodes = getNodesByFeature();
        // For each subfeature
        for (int currentKey = 0; currentKey < feature.getSubKeys().length; currentKey++) {
            // All subkeys but the last become category nodes and the last becomes the feature
            // node. For 3 subkeys that gives two categories and then the feature.
            FeatureNode child = currentKey != feature.getSubKeys().length - 1
                    ? createCategoryNode(currentNode, feature.getSubKeys()[currentKey])
                    : createFeatureNode(currentNode, feature);
            // An existing equal child is reused, so features that share a path prefix share
            // category nodes.
            int indexOf = currentNode.getIndex(child);
            // If the child node is not yet added
            if (indexOf == -1) {
                // Add the node to the node tree
                currentNode.addChild(child);
                // Add the node to the indexed nodes
                nodes.put(feature, child);
                currentNode.updateChildState(child);
            } else {
                // Use the child node already added.
                child = (FeatureNode) currentNode.getChildAt(indexOf);
            }
            currentNode = child;
        }
    } // method addFeatureNode(...)

    /**
     * Updates the nodes of the features that the resolver reports for the current date.
     */
    public void refreshNodeStates() {
        boolean debug;
        debug = LayoutWrapperPlugin.debug;
        // Get the hash map of all nodes by feature
        Map nodes = getNodesByFeature();
        // Get the current date
        Date curDate = new Date();
        // Expired features are deselected and their node is set to state 1; its parent is then
        // refreshed.
        for (Feature feature : (Set<Feature>) nodes.keySet()) {
            Object current = getApplication().getFeatureManager().getResolver();
            check: {
                if (!debug) {
                    if (!((FeatureResolver) current).isExpired(feature, curDate)) {
                        break check;
                    }
                    feature.applySelection(false);
                    // Find the current node
                    current = nodes.get(feature);
                }
                FeatureNode node = (FeatureNode) current;
                FeatureNode parentNode = node;

                if (!debug) {
                    if (node != null) {
                        node.state(1);
                    }
                    parentNode = node != null ? (FeatureNode) node.getParent() : null;
                    if (parentNode != null) {
                        parentNode.updateChildState(node);
                    } // if()
                } else {
                    parentNode.updateChildState(node);
                }
            }
            // With the debug flag set, only the first feature is processed.
            if (debug) {
                break;
            }
        } // for()
    } // method refreshNodeStates()

    /**
     * Creates and returns the FeatureNode for the given feature.
     * 
     * @param rootNode
     *            The root node to nest under.
     * @param feature
     *            The feature whose node is to be returned.
     * @return The feature node.
     */
    private static FeatureNode createFeatureNode(ConfigurationNode rootNode, Feature feature) {
        return new FeatureNode(rootNode, feature);
    } // method createFeatureNode(...)

    /**
     * Constructs and returns a FeatureNode for the given category.
     * 
     * @param rootNode
     *            The root node to nest under.
     * @param category
     *            The category whose node is to be returned.
     * @return The feature node.
     */
    private static FeatureNode createCategoryNode(ConfigurationNode rootNode, FeatureKey category) {
        return new FeatureNode(rootNode, category);
    } // method createCategoryNode(...)

} // class ConfigurationRootPlugin
