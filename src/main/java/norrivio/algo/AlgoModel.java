package norrivio.algo;

/**
 * The symbols an algo's conditions name: the attributes of the algo, by label.
 */
public interface AlgoModel {

	/**
	 * AttributeScope treats a null result as no nodes.
	 */
	AlgoNodes getNodes();
}
