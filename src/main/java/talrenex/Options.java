package talrenex;

/**
 * Guard flag read by the account and execution classes of this package; off by default.
 */
class Options {
	/**
	 * Static, so a single setting covers every instance in the process.
	 */
	static boolean flowGuard = false;
}
