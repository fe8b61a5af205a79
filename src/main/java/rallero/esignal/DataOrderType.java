package rallero.esignal;

/**
 * The kind of data a data order asks the eSignal feed for: level 1 quotes, the depth books of the
 * venues, time and sales histories and news.
 */
enum DataOrderType {
	LEVEL1,
	LEVEL1_NYSE,
	/**
	 * One constant per depth venue; each venue's book is its own kind.
	 */
	LEVEL2_ADF,
	LEVEL2_ARCA,
	LEVEL2_BRUT,
	LEVEL2_EUN,
	LEVEL2_LSE,
	LEVEL2_NYOB,
	LEVEL2_OTC,
	LEVEL2_TSX,
	HISTORY_TOS,
	INTERVAL_TOS,
	NEWS
}
