package norrivio.algo;

/**
 * The symbols of a model with one attribute replaced by a copy, so a value can be tried in the
 * copy while the conditions of the model are checked.
 */
class AttributeScope implements AlgoModel {
	private final AlgoModel symbols;
	private final AlgoAttribute replacement;

	AttributeScope(AlgoModel symbols, AlgoAttribute replacement) {
		this.symbols = symbols;
		this.replacement = replacement;
	}

	@Override
	public AlgoNodes getNodes() {
		// A fresh map on each call, so the wrapped model's nodes are never changed.
		AlgoNodes nodes = new AlgoNodes();
		if (symbols != null && symbols.getNodes() != null) {
			nodes.putAll(symbols.getNodes());
		}
		// Put last, so the copy replaces the node under the same label. If that label exists, it
		// keeps the node's position.
		nodes.put(replacement.getContentLabel(), replacement);
		return nodes;
	}
}
