/*
 * Exposes the configuration aspect over JAX-RS: GET lookups by module or by module and key, a POST
 * table query, a PUT save and a DELETE by filter. Each endpoint builds or forwards a ConfigFilter
 * or Config and returns whatever the aspect from getAspect() gives back. A ChainError raised by
 * the aspect passes straight through to JAX-RS.
 */
package chain.modules.main.rest;

import chain.data.TableDto;
import chain.error.ChainError;
import chain.gate.rest.RestAspect;
import chain.modules.main.aspect.config.ConfigAspect;
import chain.modules.main.data.Config;
import chain.modules.main.para.ConfigFilter;

import inc.chaos.data.table.FilteredList;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/")
@Api(value = "ConfigAspect")
public class ConfigAspectRest extends RestAspect<ConfigAspect> {

	public ConfigAspectRest() {
		super(ConfigAspect.class);
	}

	/** Find Config
	 * @param module
	 * @return
	 * @throws ChainError
	 */
	@GET
	@Path("config/{module}")
	@Produces(value={MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, MediaType.TEXT_XML})
	@ApiOperation(value="findConfigs")
	public List<Config> findConfigs(@PathParam("module") String module) throws ChainError {
		// Only the module is set on the new filter, so every other criterion keeps what
		// ConfigFilter's constructor leaves; GET config/main, for example, asks the aspect for the
		// configs of module "main".
		ConfigFilter filter = new ConfigFilter();
		filter.setModule(module);
		return getAspect().findConfigs(filter);
	}

	/** Find Configs
	 * @param filter
	 * @return
	 * @throws ChainError
	 */
	@POST
	@Path("config/table")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="findConfigTable")
	public TableDto findConfigTable(@ApiParam(required=true) ConfigFilter filter) throws ChainError {
		FilteredList<Config, ConfigFilter> list = getAspect().findConfigTable(filter);
		// The TableDto is built from the filter the FilteredList reports together with the list
		// itself, so the client sees the filter as the aspect returned it.
		return new TableDto(list.getFilter(), list);
	}
	
	/**
	 * Carries no HTTP method annotation, so JAX-RS maps no request to it; only Java callers reach
	 * it.
	 */
	public Config loadConfig(ConfigFilter filter) throws ChainError {
		return getAspect().loadConfig(filter);
	}
	
	/** Get Config Value
	 * @param module
	 * @param key
	 * @return
	 * @throws ChainError
	 */
	@GET
	@Path("config/{module}/{key}")
	@ApiOperation(value="getConfigValue")
	public String getConfigValue(@PathParam("module") String module, @PathParam("key") String key) throws ChainError {
		// No @Produces is declared here, so the media type for the plain String value is left to
		// JAX-RS content negotiation.
		return getAspect().getConfigValue(module, key);
	}
	
	/** Save Config
	 * @param config
	 * @return
	 * @throws ChainError
	 */
	@PUT
	@Path("config")
	@ApiOperation(value="editConfig")
	@Produces(MediaType.APPLICATION_JSON)
	public Config editConfig(@ApiParam(required=true) Config config) throws ChainError {
		return getAspect().editConfig(config);
	}

	/** Delete Configs
	 * @param filter
	 * @return
	 * @throws ChainError
	 */
	@DELETE
	@Path("config")
	@ApiOperation(value="deleteConfigs")
	public int deleteConfigs(@ApiParam(required=true) ConfigFilter filter) throws ChainError {
		// The filter arrives as the DELETE request body, and the int the aspect reports for the
		// deletion is sent back as the response body.
		return getAspect().deleteConfigs(filter);
	}
}
