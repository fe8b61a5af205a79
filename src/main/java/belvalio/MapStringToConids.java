package belvalio;

import java.util.HashMap;

import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

/**
 * Map from String to a list of conids
 */
public class MapStringToConids extends HashMap implements MapOfXmlables, DontObfuscate {

	private static final Class[]	ALL_SUPPORTED_CLASSES=new	Class[]	{
		ListOfConids.class
	};

	/**
	 * Class of the keys of this map.
	 */
	@Override
	public Class	getKeyClass() {
		return String.class;
	}

	/**
	 * Classes of the values this map supports.
	 */
	@Override
	public	Class	[]	getSupportedClasses() {
		return ALL_SUPPORTED_CLASSES;
	}

	/**
	 * Copies the map and each list of conids, so adding to or removing from a list in the copy
	 * leaves this map unchanged. The conid elements themselves are shared.
	 */
	public MapStringToConids	copy() {
		MapStringToConids	ret=new MapStringToConids();
		for	(Object	key:keySet()) {
			ListOfConids	originalConids=(ListOfConids)get(key);
			ListOfConids	copyConids=new ListOfConids();
			copyConids.addAll(originalConids);
			ret.put(key,copyConids);
		}
		return ret;
	}
}
