/*
 * Exposes deprecated JSON endpoints for groups: a tree listing, a load by numeric id, a flat
 * listing and a save. Each GET endpoint builds a GroupFilter and passes it to a private overload
 * that forwards to the aspect. The query text parameters of the listing endpoints never reach the
 * aspect.
 */
package chain.modules.main.rest;

import chain.gate.rest.RestAspect;
import chain.modules.main.aspect.GroupAspect;
import chain.modules.main.data.Group;
import chain.modules.main.data.GroupBase;
import chain.modules.main.para.GroupFilter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/")
@Api(value = "GroupAspect")
public class GroupAspectRest extends RestAspect<GroupAspect> {

	public GroupAspectRest() {
		super(GroupAspect.class);
	}

	/**
	 * @param text ignored, an empty filter is used
	 * @return
	 */
	@GET
	@Path("groups/tree.json")
	@Produces(MediaType.APPLICATION_JSON)
	@Deprecated
	@ApiOperation(value="findGroupTree")
	public List<Group> findGroupTree(@QueryParam("filter") String text) {
		// A fresh GroupFilter is used whatever text holds, so GET groups/tree.json?filter=x
		// returns the same tree as a request without the parameter.
		return findGroupTree(new GroupFilter());
	}

	private List<Group> findGroupTree(GroupFilter para) {
		return getAspect().findGroupTree(para);
	}

	/**
	 * @param gid
	 * @return
	 */
	@GET
	@Path("{gid}.json")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="loadGroup")
	@Deprecated
	public Group loadGroup(@PathParam("gid") long gid) {
		// GET 42.json, for example, binds 42 as the long path value and loads through
		// GroupFilter(42); JAX-RS rejects a non-numeric id before this method runs.
		return loadGroup(new GroupFilter(gid));
	}
	
	private Group loadGroup(GroupFilter filter) {
		return getAspect().loadGroup(filter);
	}

	/**
	 * @return
	 */
	@GET
	@Path("groups.json")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="findGroups")
	@Deprecated
	public List<Group> findGroups(@QueryParam("filter") String text) {
		return findGroups(new GroupFilter());
	}

	private List<Group> findGroups(GroupFilter filter) {
		return getAspect().findGroups(filter);
	}
	
	/**
	 * @param group
	 * @return
	 */
	@POST
	@Path("groups.json")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="editGroup")
	@Deprecated
	public GroupBase editGroup(@ApiParam(required=true) GroupBase group) {
		// GET and POST share groups.json; JAX-RS picks this method for POST and reads the body as
		// the GroupBase to save.
		return getAspect().editGroup(group);
	}

}
