/*
 * Accepts POSTed notification requests and events under the notification path and passes each
 * straight to the notification aspect. Two endpoints return nothing. fireAction returns the
 * aspect's Serializable result as JSON.
 */
package chain.modules.main.rest;

import chain.gate.rest.RestAspect;
import chain.modules.main.aspect.notification.NotificationAspect;
import chain.modules.main.para.NotificationFilter;

import inc.chaos.front.event.CoreEvent;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.Serializable;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/")
@Api(value = "NotificationAspect")
public class NotificationAspectRest extends RestAspect<NotificationAspect> {

	public NotificationAspectRest() {
		super(NotificationAspect.class);
	}
	
	/**
	 * @param filter
	 */
	@Path("notification")
	@POST
	@ApiOperation(value="sendNotification")
	public void sendNotification(NotificationFilter filter) {
		// Because the resource method is void, JAX-RS answers 204 No Content once the aspect
		// returns.
		getAspect().sendNotification(filter);
	}

	/**
	 * @param event
	 */
	@Path("notification/event")
	@POST
	@ApiOperation(value="fireEvent")
	public void fireEvent(CoreEvent event) {
		getAspect().fireEvent(event);
	}

	/**
	 * @param action
	 * @return
	 */
	@Path("notification/action")
	@Produces(MediaType.APPLICATION_JSON)
	@POST
	@ApiOperation(value="fireAction")
	public Serializable fireAction(CoreEvent action) {
		// The result is typed only as Serializable, so its JSON form depends on the runtime type
		// the aspect returns.
		return getAspect().fireAction(action);
	}

}
