package feature.configure;

public interface ConfigContext extends FundamentalsSubscriber, jclient.ModeRestricted {

    /** The mode the context needs; any mode by default. */
    default jclient.ApplicationMode requiredMode() {
        // Null means the context is not restricted to any mode.
        return null;
    }

    /** The name as a text key, which the search stores and shows translated; the name by default. */
    default String getTokenizedName() {
        return getName();
    }

    /**
     * True when this context and every context above it are enabled; a context with no
     * enabled state of its own counts as enabled.
     */
    default boolean isEnabledInHierarchy() {
        // True by default. An override must also check the contexts above, as the name promises.
        return true;
    }

    /** True when the context may be selected in the configuration tree. */
    default boolean isSelectable() {
        return true;
    }

    /** The page the configuration window shows for the context: the context itself. */
    default ConfigContext getPage() {
        return this;
    }

    /** The key the context is known by in the configuration tree; its id by default. */
    default String getKey() {
        return getId();
    }

    /** Same as getPage. */
    default ConfigContext getNode() {
        // By default resolves through getPage to the context itself.
        return getPage();
    }

    /** The panel shown when the context is selected. */
    feature.configure.panels.generic.BasePanel getPanel();

    default String getName() {
        // The end of the default chain. With no overrides, key, id, path, title and display path
        // all come down to this text, so overriding getName alone changes them all.
        return String.valueOf(this);
    }

    /** The id the context is registered under with the configuration plugins; its name by default. */
    default String getId() {
        return getName();
    }

    /**
     * Where the configuration window finds the context: the tree nodes down to it for a tree node,
     * its key path for others; its id by default.
     */
    default Object getPath() {
        return getId();
    }

    /** The title shown above the panel. */
    default String getTitle() {
        return getName();
    }

    /** The context's place in the configuration tree as shown to the user; its title by default. */
    default String getDisplayPath() {
        return getTitle();
    }

    /** The help topic of the panel; null for none. */
    default String getHelpId() {
        return null;
    }

    /** The number of contexts below this one in the tree; none by default. */
    default int getChildCount() {
        return 0;
    }

    /** The context below this one at the index. */
    default javax.swing.tree.TreeNode getChildAt(int index) {
        // By default there are no children, so every index is out of range; keep this in step with
        // getChildCount.
        throw new ArrayIndexOutOfBoundsException(index);
    }

    /** The actions shown below the tree for the context; null for none. */
    default Configurable getConfigurable() {
        return null;
    }
}
