/*
 * Offers one POST endpoint, resources/find, that takes a ChainFileFilter from the request body and
 * returns the matching file descriptions from the resource aspect as JSON.
 */
package chain.modules.main.rest;

import chain.base.core.data.ChainFileInfo;
import chain.base.core.para.ChainFileFilter;
import chain.error.ChainError;
import chain.gate.rest.RestAspect;
import chain.mod.ResourceAspect;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/")
@Api(value = "ResourceAspect")
public class ResourceAspectRest extends RestAspect<ResourceAspect> {

	public ResourceAspectRest() {
		super(ResourceAspect.class);
	}
	
	@Path("resources/find")
	@Produces(MediaType.APPLICATION_JSON)
	@POST
	public List<ChainFileInfo> findResources(
			@ApiParam(required=true) ChainFileFilter filter
			) throws ChainError {
		// The filter is passed on unchanged, and any ChainError from the aspect propagates to
		// JAX-RS.
		return getAspect().findResources(filter);
	}
}
