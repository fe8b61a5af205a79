package com.ib.nia.omed.view.basket;

/**
 * Marks the constructors that only this package's classes call.
 */
final class AccessToken {

	/**
	 * The private constructor stops instances being made outside this class.
	 */
	private AccessToken() {
	}
}
