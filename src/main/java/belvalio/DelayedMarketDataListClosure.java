/*
 * Reads and writes a ConidExchangePair as two settings tokens, conid then exchange, in the same
 * order both ways. parse returns null when either token is missing or empty, or when the conid is
 * not an integer, e.g. "abc".
 */
package belvalio;

import java.util.StringTokenizer;

import jfix.ConidExchangePair;

import jutils.StringUtils;

import mivalia.SettingsValueExtractor;

class DelayedMarketDataListClosure implements SettingsValueExtractor<ConidExchangePair> {
	@Override
	public ConidExchangePair parse(StringTokenizer tokenizer) {
		String sCon = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
		String sExchange = tokenizer.hasMoreTokens() ? tokenizer.nextToken() : null;
		if ((!StringUtils.isNotEmpty(sCon)) || (!StringUtils.isNotEmpty(sExchange))) {
			return null;
		}
		try {
			return new ConidExchangePair(Integer.valueOf(sCon).intValue(), sExchange);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public String[] toStrings(ConidExchangePair value) {
		return new String[] { Integer.toString(value.getConid()), value.getExchange() };
	}
}
