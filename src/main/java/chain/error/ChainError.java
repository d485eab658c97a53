package chain.error;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/** Error of a chain service, answered with its HTTP status
 */
public class ChainError extends WebApplicationException {

	/**
	 * The status becomes the HTTP response status and the message becomes the exception message.
	 */
	public ChainError(String message, Response.Status status) {
		super(message, status);
	}
}
