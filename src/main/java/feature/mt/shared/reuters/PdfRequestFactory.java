package feature.mt.shared.reuters;

import feature.mt.AuthCallback;
import feature.mt.shared.ArticleRequest;
import feature.mt.shared.Credentials;

/**
 * Builds pdf requests; the query names the document and its source code, separated by a colon.
 */
public class PdfRequestFactory {

	public static ArticleRequest create(String documentId, String sourceCode, AuthCallback auth) {
		// For example, document "D1" with source "SRC" gives the query "D1:SRC", while the id
		// stays "D1".
		return new ArticleRequest(Credentials.current(), documentId, documentId + ":" + sourceCode);
	}
}
