package feature.rss.topnews;

import elrelin.SecurityDefinition;

import jutils.StringUtils;

public class RegionKey {

	private final int regionConid;
	private final String provider;

	/**
	 * @return Returns the contract id.
	 */
	public int getRegionConid() {
		return regionConid;
	}

	/**
	 * @return Returns the company name.
	 */
	public String getProvider() {
		return provider;
	}

	/**
	 * constructor
	 * @param model supplies the company name
	 * @param region supplies the contract id
	 */
	public RegionKey(SecurityDefinition model, SecurityDefinition region) {
		// The provider comes from the first definition and the conid from the second; both are
		// fixed for the key's lifetime.
		provider = model.getCompanyName();
		regionConid = region.getConid();
	}

	@Override
	public int hashCode() {
		// Uses the same fields as sameKeyAs, so equal keys hash equally; a null provider adds 0,
		// e.g. conid 5 gives 31 * 31 + 5 = 966.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((provider == null) ? 0 : provider.hashCode());
		result = prime * result + regionConid;
		return result;
	}

	@Override
	public boolean equals(Object object) {
		// The null guard matters because sameKeyAs reads key fields directly and would throw on
		// null.
		if(object == null) {
			return false;
		}
		if(!(object instanceof RegionKey)) {
			return false;
		}
		if(this == object) {
			return true;
		}
		return sameKeyAs((RegionKey) object);
	}

	/**
	 * check same key with different instance
	 * @param key
	 * @return
	 */
	public boolean sameKeyAs(RegionKey key) {
		if(regionConid != key.regionConid) {
			return false;
		}
		if(!StringUtils.areEqual(provider, key.provider)) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		// A null provider prints as "null/5".
		return provider + "/" + regionConid;
	}
}
