package jclient;

import java.util.ArrayList;

/** The ticker entries of a quote matrix column or watchlist, in display order. */
public class ArTickerEntry extends ArrayList<TickerEntry> {
}
