/*
 * Records session statistics: a PUT to stat/session hands the Stat body to the stat aspect and
 * returns the String it produces.
 */
package chain.modules.main.rest;

import chain.error.ChainError;
import chain.gate.rest.RestAspect;
import chain.modules.main.aspect.stat.StatAspect;
import chain.modules.main.data.Stat;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.ws.rs.PUT;
import javax.ws.rs.Path;

@Path("/")
@Api(value = "StatAspect")
public class StatAspectRest extends RestAspect<StatAspect> {

	public StatAspectRest() {
		super(StatAspect.class);
	}
	
	@Path("stat/session")
	@PUT
	@ApiOperation(value="createSessionStat")
	public String createSessionStat(@ApiParam(required=true) Stat stat) 
			throws ChainError {
		// No @Produces is set, so the String's media type comes from content negotiation; a
		// ChainError from the aspect propagates to JAX-RS.
		return getAspect().createSessionStat(stat);
	}


}
