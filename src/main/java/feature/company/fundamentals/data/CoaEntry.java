/*
 * Holds one entry read from an XML element: its coaCode attribute, its text as the name, and its
 * source statement. While it is being built it registers itself with the matching AccountMap item.
 */
package feature.company.fundamentals.data;

import jutils.StringUtils;

import mivalia.Util;

import org.w3c.dom.Element;

public class CoaEntry {
	private final Statement dataSource;
	private final AccountMapItem coa;
	private final String coaCode;
	private final String name;

	public Statement getDataSource() {
		return dataSource;
	}

	public AccountMapItem getCoa() {
		return coa;
	}

	public String getCoaCode() {
		return coaCode;
	}

	public String getName() {
		return name;
	}

	public CoaEntry(AccountMap map, Statement statement, Element root) { 
		this.dataSource = statement;
		coaCode = Util.getAttribute(root, "coaCode");
		coa = map.getItem(coaCode);
		name = Util.getText(root);
		// An unknown coaCode leaves coa null and only logs a warning, so getCoa can return null.
		if (coa != null) {
			coa.addEntry(this);
		} else {
			StringUtils.warning("No Coa available for coaCode " + coaCode);
		}
	} 
}
