package chain.modules.main.mod;

import chain.error.LoginError;
import chain.modules.main.data.User;
import chain.modules.main.para.UserFilter;

import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.SecurityContext;

/** The signed-in caller and its user record
 */
public class SessionAspect {

	@Context
	private SecurityContext security;

	@Context
	private ResourceContext resources;

	/**
	 * @return the caller
	 * @throws LoginError without a principal, or for a principal with no user record
	 */
	public User loadCaller() throws LoginError {
		// Checked first, since loadUser reads the principal's name.
		if (security.getUserPrincipal() == null) {
			throw new LoginError("Not signed in");
		}
		// A filter without userId makes loadUser look up the caller by login.
		User user = resources.getResource(UserAspect.class).loadUser(new UserFilter());
		if (user == null) {
			throw new LoginError("No user for " + security.getUserPrincipal().getName());
		}
		return user;
	}

	public Long getCallersUserId() throws LoginError {
		return loadCaller().getId();
	}

	/**
	 * Same as getCallersUserId, as a primitive.
	 */
	public long checkLogin() throws LoginError {
		return getCallersUserId();
	}
}
