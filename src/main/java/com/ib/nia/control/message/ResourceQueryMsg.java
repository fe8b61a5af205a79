package com.ib.nia.control.message;

/**
 * The kinds of reference data a resource request asks for.
 */
public interface ResourceQueryMsg {

	/**
	 * Three kinds only; a request for any other data has no type here.
	 */
	enum ResourceQueryType {
		INTEREST,
		DIVIDENED,
		VOL
	}
}
