package feature.mt;

import feature.mt.shared.AuthReply;

/**
 * Receives the reply to a news authentication request.
 */
public interface AuthCallback {

	/**
	 * Called once the authentication request has its reply.
	 */
	void onAuthReply(AuthReply reply);
}
