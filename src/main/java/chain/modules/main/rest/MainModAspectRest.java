/*
 * Mounts the shared ModAspectRest endpoints under the mod path without adding any of its own.
 */
package chain.modules.main.rest;

import chain.gate.rest.ModAspectRest;

import io.swagger.annotations.Api;

import javax.ws.rs.Path;

@Path("mod")
@Api(value = "ModAspect")
public class MainModAspectRest extends ModAspectRest {
}
