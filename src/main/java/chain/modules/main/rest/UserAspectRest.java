/*
 * A JAX-RS resource that exposes user lookups, table queries and user changes as JSON endpoints.
 * Each endpoint builds a UserFilter or takes a User from the request and passes it to the
 * UserAspect returned by getAspect() from RestAspect. The GET table endpoint merges query
 * parameters into a filter and then calls the POST table handler, which wraps the aspect's
 * FilteredList in a TableDto. Most update and delete endpoints echo a UserFilter back with maxSize
 * set to the count the aspect returned. Several operations are reachable under two paths, one of
 * them marked deprecated.
 */
package chain.modules.main.rest;

import chain.base.core.data.TableFilter;
import chain.data.TableDto;
import chain.error.ChainError;
import chain.error.DataNotFoundError;
import chain.gate.rest.RestAspect;
import chain.modules.main.data.User;
import chain.modules.main.mod.UserAspect;
import chain.modules.main.para.UserFilter;

import inc.chaos.data.Keyword;
import inc.chaos.data.table.FilteredList;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.ejb.EJBException;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@ApiModel(value = "", description = "")
@Path("/")
@Api(value = "UserAspect", description = "Main User Aspect")
public class UserAspectRest extends RestAspect<UserAspect> {

    private static final Logger log = LoggerFactory.getLogger(UserAspectRest.class);

    /**
     * Lets the caller choose the aspect type given to RestAspect; the next constructor fixes it to
     * UserAspect.
     */
    public UserAspectRest(UserAspect aspect, Class<UserAspect> aspectType) {
        super(aspect, aspectType);
    }

    public UserAspectRest(UserAspect aspect) {
        super(aspect, UserAspect.class);
    }

    /**
     * Passes only the aspect type to the superclass, with no aspect instance.
     */
    public UserAspectRest() {
        super(UserAspect.class);
    }

    @GET
    @Path("users.json")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "findUsers")
    public List<User> findUsers(@QueryParam(value = "filter") String filterJson) throws ChainError {
        // Unlike findUserTable, this method does not check for null, so a missing filter parameter
        // goes straight to readFilter.
        UserFilter filter = readFilter(filterJson, UserFilter.class);
        return getAspect().findUsers(filter);
    }

    @GET
    @Path("users/table.json")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "findUserTable")
    public TableDto findUserTable(
            @QueryParam(value = "filter") @ApiParam(value = "filter json") String filterJson,
            @QueryParam(value = "order")  String order,
            @QueryParam(value = "keyword")  Keyword keyword,
            @QueryParam(value = "sort") String sort,
            @QueryParam(value = "pageSize") Integer pageSize,
            @QueryParam(value = "firstResult") Integer firstResult) throws ChainError {
           
        UserFilter filter;
        // Without a filter parameter, the method starts from an empty UserFilter so the paging and
        // sorting parameters can still be applied.
        if (filterJson != null){
            filter = readFilter(filterJson, UserFilter.class);
        }else{
            filter = new UserFilter();
        }
        // The five query parameters are written over any matching fields from the JSON filter and
        // are passed to the setters even when absent. For example, filter={"pageSize":20} with no
        // pageSize parameter ends up calling setPageSize(null).
        filter.setPageSize(pageSize);
        filter.setFirstResult(firstResult);
        filter.setOrder(order);
        filter.setSort(sort);
        filter.setKeyword(keyword);
        return loadUserTable(filter);
    }

    @POST
    @Path("users/table")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "findUserTable")
    public TableDto loadUserTable(@ApiParam(required = true) UserFilter filter) throws ChainError {
        log.debug("Filtering users using \n\t-filter:{}", filter);
        // The DTO takes its filter from the list the aspect returned, not from the request, and
        // uses that same list as its rows.
        FilteredList<User, UserFilter> userTable = getAspect().findUserTable(filter);
        TableDto table = new TableDto();
        table.setFilter(userTable.getFilter());
        table.setRows(userTable);
        return table;
    }

    @GET
    @Path("users/{userId}.json")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "loadUser")
    public User loadUser(@PathParam(value = "userId") long userId,
                         @QueryParam(value = "lang") String language) {
        UserFilter filter = new UserFilter();
        filter.setUserId(userId);
        filter.setLanguageCode(getString(language));
        log.debug("Loading user using {}", filter);
        return getAspect().loadUser(filter);
    }

    @GET
    @Path("users/id.json")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "getCaller")
    public User getCaller() {
        // The filter carries no user id, so the user returned depends on how the aspect handles an
        // empty filter. A null result becomes DataNotFoundError here.
        User user = getAspect().loadUser(new UserFilter());
        log.debug("getCaller user = {}", user);
        if (user==null) throw new DataNotFoundError();
        return user;
    }

    @POST
    @Path("users/id.json")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "getCaller")
    public User postCaller() {
        // Unlike getCaller, this method returns the aspect's result as is, even when it is null.
        User user = getAspect().loadUser(new UserFilter());
        log.debug("getServletContext = {}", getServletContext());
        return user;
    }

    @POST
    @Path("users/flush/auth.json")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "flushAuthCache")
    public void flushAuthCache(@ApiParam(required = true) UserFilter filter) {
        getAspect().flushAuthCache(filter);
    }

    @POST
    @Path("users/register.json")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "registerUser")
    public User registerUser(@ApiParam(required = true) User user) {
        log.debug("Registering user using {}", user);
        // The response is the same instance that was passed in, so any field the aspect sets on it
        // during registration shows up in the reply.
        getAspect().registerUser(user);
        return user;
    }

    @POST
    @Path("users.json")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "createUser")
    public Response createUser(@ApiParam(required = true) User user) {
        try {
            // the password arrives in the nick field
            String pass = user.getNick();
            // The nick is cleared before the call, so the User handed to createUser has no
            // password in it; the password travels only as the second argument.
            user.setNick(null);
            return Response.ok().entity(getAspect().createUser(user, pass)).build();
        } catch (EJBException e) {
            // Only EJBException is turned into a mapped HTTP response here; any other exception
            // propagates.
            return getEjbErrorMapper().toResponse(e);
        }
    }

    @PUT
    @Path("users")
    @ApiOperation(value = "editUser")
    @Produces(MediaType.APPLICATION_JSON)
    public User updateUser(@ApiParam(required = true) User user) {
        getAspect().editUser(user);
        return user;
    }

    @DELETE
    @Path("users")
    @ApiOperation(value = "deleteUser")
    @Produces(MediaType.APPLICATION_JSON)
    public UserFilter deleteUser(@ApiParam(required = true) UserFilter filter) {
        // The deleted count reported by the aspect goes back in maxSize. For example, if
        // deleteUser returns 3, the echoed filter has maxSize 3.
        int count = getAspect().deleteUser(filter);
        filter.setMaxSize(count);
        return filter;
    }

    /**
     * A PUT alias for the DELETE users endpoint with identical behaviour, for clients that cannot
     * send a DELETE with a body.
     */
    @PUT
    @Path("users/delete")
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "deleteUser")
    public UserFilter deleteUsers(@ApiParam(required = true) UserFilter filter) {
        int count = getAspect().deleteUser(filter);
        filter.setMaxSize(count);
        return filter;
    }

    @POST
    @Path("users/pass.json")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "changePass")
    public UserFilter changePass(@ApiParam(required = true) UserFilter filter) {
        int updated = getAspect().changePass(filter);
        // The reply is a new filter holding only the user id and the updated count, so the other
        // fields of the request filter are not echoed back.
        filter = new UserFilter(filter.getUserId());
        filter.setMaxSize(updated);
        return filter;
    }

    @POST
    @Path("users/state.json")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "setUserStatus")
    public UserFilter setUserState(@ApiParam(required = true) UserFilter filter) {
        log.debug("Changing user language to {}", filter.getLanguageCode());
        // As in the other update endpoints, the count returned by the aspect replaces maxSize on
        // the echoed request filter.
        int updated = getAspect().setUserStatus(filter);
        filter.setMaxSize(updated);
        return filter;
    }

    @POST
    @Path("users/language.json")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "setUserLang")
    public UserFilter setUserLang(@ApiParam(required = true) UserFilter filter) {
        log.debug("Changing user language to {}", filter.getLanguageCode());
        // The language code comes from the request body's filter, and maxSize is overwritten with
        // the number of updates the aspect reports.
        int updated = getAspect().setUserLang(filter);
        filter.setMaxSize(updated);
        return filter;
    }

    /**
     * This is the same as updateUser but lives under users.json; it is kept for callers that still
     * use that path.
     */
    @Deprecated
    @PUT
    @Path("users.json")
    @ApiOperation(value = "@Deprecated editUser")
    @Produces(MediaType.APPLICATION_JSON)
    public User updateUserJson(@ApiParam(required = true) User user) {
        getAspect().editUser(user);
        return user;
    }

    /**
     * This is the same as deleteUser but lives under users.json and declares a JSON body.
     */
    @Deprecated
    @DELETE
    @Path("users.json")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @ApiOperation(value = "@Deprecated deleteUser")
    public UserFilter deleteUserJson(@ApiParam(required = true) UserFilter filter) {
        int count = getAspect().deleteUser(filter);
        filter.setMaxSize(count);
        return filter;
    }
}
