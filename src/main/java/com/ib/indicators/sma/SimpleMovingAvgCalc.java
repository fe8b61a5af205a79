package com.ib.indicators.sma;

import com.ib.indicators.ma.MovingAvgBase;

/**
 * Simple moving average: every close of the window has the same weight.
 */
public class SimpleMovingAvgCalc extends MovingAvgBase {
}
