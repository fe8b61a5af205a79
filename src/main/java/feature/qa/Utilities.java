/*
 * QA helper that exposes the build number from BuildInfo along with a public static counter.
 */
package feature.qa;

import jfix.BuildInfo;

import mivalia.ForQA;

public class Utilities implements ForQA {

	public static int count;

	public static String buildNo() {
		return BuildInfo.buildNo();
	}
}
