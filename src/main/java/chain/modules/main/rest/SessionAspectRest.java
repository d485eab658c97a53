/*
 * Handles the caller's session: reporting who is logged in, confirming a login and logging out.
 * Login relies on the identity already attached to the current request, not on the posted
 * credentials. loginUser chains login with a user aspect lookup to return the full User. Logout
 * drops the HTTP session, then clears the container login, then blanks the connect.sid cookie.
 */
package chain.modules.main.rest;

import chain.error.LoginError;
import chain.gate.rest.RestAspect;
import chain.modules.main.data.User;
import chain.modules.main.mod.SessionAspect;
import chain.modules.main.mod.UserAspect;
import chain.modules.main.para.UserFilter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.ws.rs.Consumes;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.NewCookie;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("session")
@Api(value = "SessionAspect", description = "Main Session Aspect")
public class SessionAspectRest extends RestAspect<SessionAspect> {

	private static final Logger log = LoggerFactory.getLogger(SessionAspectRest.class);
	
	/**
	 * Injected per request by JAX-RS; this class reads it only to log the principal.
	 */
	@Context
	private SecurityContext security;

	/**
	 * Injected request that logout uses to reach the HTTP session and the container login.
	 */
	@Context
	private HttpServletRequest request;

	public SessionAspectRest() {
		super(SessionAspect.class);
	}

	/** Get Caller User Id
	 * @return
	 * @throws LoginError 
	 */
	@GET
	@Path("uid.txt")
	@Produces(MediaType.TEXT_PLAIN)
	@ApiOperation(value="getCallerId")
	public Long getCallerId() throws LoginError
	{
		log.debug("GetCallerId getServletContext = " + getServletContext());
		return getAspect().getCallersUserId();
	}

	/** Get Caller User
	 * @return
	 * @throws LoginError 
	 */
	@GET
	@Path("user")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="loadCaller")
	public User getCaller() throws LoginError
	{
		return getAspect().loadCaller();
	}
	
	/** Login User, checked against the current session
	 * @param login
	 * @param pass
	 * @return uid
	 * @throws LoginError 
	 */
	@POST
	@Path("login.txt")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_FORM_URLENCODED })
	@Produces(MediaType.TEXT_PLAIN)
	public long login(
			@FormParam("login") String login, 
			@FormParam("pass") String pass
			) throws LoginError {
		// The login and pass form values are not passed on; the uid comes solely from the aspect's
		// checkLogin.
		long uid = getAspect().checkLogin();
		log.info("User({}) logged in", uid);
		return uid;
	}

	/** Login User and load it
	 * @param login
	 * @param pass
	 * @return user
	 * @throws LoginError 
	 */
	@POST
	@Path("login.json")
	@Consumes({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_FORM_URLENCODED })
	@Produces(MediaType.APPLICATION_JSON)
	public User loginUser(
			@FormParam("login") String login, 
			@FormParam("pass") String pass
			) throws LoginError {
		// Reuses login so the same check and log entry happen before the user is loaded.
		long uid = login(login, pass);
		// UserAspect is obtained through lookup rather than getAspect, since this resource is
		// bound to SessionAspect; the cast assumes lookup returns a UserAspect.
		UserAspect userAspect = (UserAspect) lookup(UserAspect.class);
		log.info("security {}", security.getUserPrincipal());
		// Loads by the checked uid, not by the posted login name; uid 7, for example, gives
		// UserFilter(7).
		return userAspect.loadUser(new UserFilter(uid));
	}

	/** Logout User
	 * @throws LoginError 
	 * @throws ServletException 
	 */
	@POST
	@Path("logout.txt")
	@Produces(MediaType.TEXT_PLAIN)
	public Response logout()
			throws LoginError, ServletException 
	{
		log.info("request {}", security.getUserPrincipal());
		// getSession(false) avoids creating a new session just to destroy it; when there is no
		// session, invalidation is skipped.
		HttpSession session = request.getSession(false);
		if (session != null) {
			session.invalidate();
		}
		// A ServletException thrown here reaches the caller after the session has already been
		// invalidated.
		request.logout();
		// Sends connect.sid with an empty value, so the client's stored cookie of that name is
		// overwritten.
		return Response.ok().cookie(new NewCookie("connect.sid", "")).build();
	}

}
