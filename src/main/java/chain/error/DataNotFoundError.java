package chain.error;

import javax.ws.rs.core.Response;

/** The data asked for does not exist: 404
 */
public class DataNotFoundError extends ChainError {

	/**
	 * Always the same message and 404, naming nothing of what was missing.
	 */
	public DataNotFoundError() {
		super("Data not found", Response.Status.NOT_FOUND);
	}
}
