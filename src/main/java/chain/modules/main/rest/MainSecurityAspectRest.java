/*
 * Mounts the shared SecurityAspectRest endpoints under the security path and binds them to the
 * SecurityAspect type.
 */
package chain.modules.main.rest;

import chain.gate.rest.SecurityAspectRest;
import chain.mod.SecurityAspect;

import io.swagger.annotations.Api;

import javax.ws.rs.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Stub for SecurityAspectRest, mapped to the path security
 *
 */
@Path("security")
@Api(value = "SecurityAspect")
public class MainSecurityAspectRest extends SecurityAspectRest {

	private static final Logger log = LoggerFactory.getLogger(MainSecurityAspectRest.class);

	/**
	 * Hands SecurityAspect.class to the SecurityAspectRest constructor.
	 */
	public MainSecurityAspectRest() {
		super(SecurityAspect.class);
	}

}
