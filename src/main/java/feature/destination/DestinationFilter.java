/*
 * Splits the element strings into three sets and tests contracts against them. A plain element
 * must equal the contract key. A "name/ANY" element matches on the symbol alone. Any other
 * "name/type" element must match both the symbol and the security type.
 */
package feature.destination;

import java.util.Collection;
import java.util.HashSet;

import jclient.Contract2;

import jfix.SecurityType;

import jutils.StringUtils;

/**
 * A named set of contract keys, usable as a filter. <br/>
 * Elements are either exact keys or "name/type" pairs. <br/>
 */

public class DestinationFilter {

	private final String name;
	private final String category;
	private final Collection exactNames, nameOnlyMatches, typedKeys;


	public String getName() {
		return name;
	}
	public String getCategory() {
		return category;
	}


	public DestinationFilter( String name, String category, String[] elements ) {

		this.name = name;
		this.category = category;

				this.exactNames = new HashSet();
				this.nameOnlyMatches = new HashSet();
				this.typedKeys = new HashSet();

				for (String element : elements) {
					if (element.contains( "/" ) ) {
						String[] parts = element.split( "/" );
						String elementName = parts[0];
                                        SecurityType secType = SecurityType.fromString( parts[1] );
						if (StringUtils.areEqual( secType, SecurityType.ANY ) ) {
												nameOnlyMatches.add( elementName );
						} else {
						// Stored as type, slash, name, which is the same order that matches()
						// builds from the contract's type and symbol, so the two strings compare
						// directly.
						typedKeys.add( secType + "/" + elementName );
						}
			} else {
				exactNames.add( element );
			}
		}
	}


/**
 * Checks whether this filter matches a certain contract.<br/>
 */

		public boolean matches( Contract2 contract ) {

		// A null contract matches nothing; otherwise the exact key is tried first, then the symbol
		// alone, then the type and symbol together.
		if (contract == null) return false;
		else {
            if (exactNames.contains( contract.getKey() )) return true;
            else if (nameOnlyMatches.contains( contract.getSymbol() )) return true;
            else return typedKeys.contains( contract.getSecType() + "/" + contract.getSymbol() );
		}
	}


}
