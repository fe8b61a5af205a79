package com.ib.jolt.math;

/**
 * Thrown when a numerical algorithm (bracketing, root solving) cannot reach a result.
 */
public class AlgorithmFailureException extends Exception {

	/**
	 * A checked exception: every caller that can receive it must catch or declare it.
	 */
	public AlgorithmFailureException( String message) {
		super( message);
	}
}
