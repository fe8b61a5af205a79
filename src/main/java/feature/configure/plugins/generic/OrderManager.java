package feature.configure.plugins.generic;

/**
 * The structure change that a configuration node sends up its ancestors with
 * {@link ConfigurationNode#fireEvent}.
 */
public class OrderManager extends TreeStructureEvent {

	public OrderManager(final ConfigurationNode parentNode, final ConfigurationNode node, final int type, final int index) {
		// Type and index keep the meaning TreeStructureEvent gives them: 1001 to 1003.
		super(parentNode, node, type, index);
	}
}
