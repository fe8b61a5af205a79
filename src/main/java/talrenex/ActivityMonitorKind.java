package talrenex;

/**
 * Guard flag read by the account and execution classes of this package; off by default.
 */
class ActivityMonitorKind {
	/**
	 * Static, so one setting holds for the whole package and every instance.
	 */
	static boolean bypass = false;
}
