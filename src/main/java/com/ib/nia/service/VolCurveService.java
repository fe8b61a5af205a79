package com.ib.nia.service;

/**
 * A pricing service that takes volatility curves.
 */
public interface VolCurveService {

	/**
	 * The curve's current points may be null, and its defaults allow for that.
	 */
	void updateCurve(DataSource curve);
}
