package com.ib.support;

/**
 * Marks the value types that an indicator can plot as a marker on a chart.
 */
public interface Marker {
}
