package com.ib.nia.omed.util;

/**
 * One chart per curve, in rows of at most the limit.
 */
public class MultiChartLayout extends LimitLayout {
}
