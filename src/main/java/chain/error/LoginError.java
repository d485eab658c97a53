package chain.error;

import javax.ws.rs.core.Response;

/** The caller is not signed in, or has no account: 401
 */
public class LoginError extends ChainError {

	/**
	 * The message is free text; the status is always 401 Unauthorized.
	 */
	public LoginError(String message) {
		super(message, Response.Status.UNAUTHORIZED);
	}
}
