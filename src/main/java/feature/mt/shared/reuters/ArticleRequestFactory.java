package feature.mt.shared.reuters;

import feature.mt.AuthCallback;
import feature.mt.shared.ArticleRequest;
import feature.mt.shared.Credentials;

/**
 * Builds article requests signed with the credentials of the latest authentication.
 */
public class ArticleRequestFactory {

	public static ArticleRequest create(String documentId, AuthCallback auth) {
		// The document id doubles as the query. The credentials are those current at the time of
		// the call.
		return new ArticleRequest(Credentials.current(), documentId, documentId);
	}
}
