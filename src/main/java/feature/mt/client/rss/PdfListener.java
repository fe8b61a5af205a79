package feature.mt.client.rss;

import feature.mt.TickBase;

/**
 * Receives the bytes of a PDF reply; null when the body went to a stream.
 */
public interface PdfListener extends TickBase {

	/**
	 * A null array is not a failure; failures arrive through onError.
	 */
	void onResult(byte[] pdf);
}
