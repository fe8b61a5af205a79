package jcolumn;

import torlerel.TickTag;

/**
 * A column whose values come from generic ticks: the ticks its market data request asks for.
 */
public interface TorleRelColumn {
    TickTag[] getTickFields();
}
