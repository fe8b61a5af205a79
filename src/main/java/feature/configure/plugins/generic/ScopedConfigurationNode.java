package feature.configure.plugins.generic;

import java.util.Enumeration;

import jclient.ApplicationMode;

/**
 * A configuration node whose settings apply within a scope; the scope is the node's user object.
 */
public class ScopedConfigurationNode extends ConfigurationNode {

    public ScopedConfigurationNode(ConfigurationNode parent, Object scope, boolean enabled, ApplicationMode mode) {
        // No name is passed; the scope is stored as the user object, which getScope reads back.
        super(parent, null, enabled, scope, mode);
    }

    public Object getScope() {
        return getUserObject();
    }

    /** The child shown under the given name, or null. */
    public ConfigurationNode findChild(String name) {
        for (Enumeration e = children(); e.hasMoreElements();) {
            Object child = e.nextElement();
            // A null name matches no child, and children that are not configuration nodes are
            // skipped; with repeated names the first wins.
            if (child instanceof ConfigurationNode && name != null && name.equals(((ConfigurationNode) child).getName())) {
                return (ConfigurationNode) child;
            }
        }
        return null;
    }
}
