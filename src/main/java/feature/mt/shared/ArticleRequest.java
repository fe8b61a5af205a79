package feature.mt.shared;

/**
 * A request for one article (or its pdf) by document id.
 */
public class ArticleRequest extends DataRequest {

	private final String documentId;

	/**
	 * The document id is kept apart from the query, which may differ, as it does for pdf requests.
	 */
	public ArticleRequest(Credentials credentials, String documentId, String query) {
		super(credentials, query);
		this.documentId = documentId;
	}

	public String getDocumentId() {
		return documentId;
	}
}
