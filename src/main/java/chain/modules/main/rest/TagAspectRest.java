/*
 * Exposes tag lookup and maintenance as JSON: listing by vocabulary through a query, or by full
 * filter through POST, loading by id, editing and deleting. The GET variants build a TagFilter and
 * delegate to the filter-taking methods. Those methods log any Throwable from the aspect and wrap
 * it in a WebApplicationException. editTag and deleteTags call the aspect without that wrapping.
 */
package chain.modules.main.rest;

import chain.gate.rest.RestAspect;
import chain.modules.main.aspect.tag.TagAspect;
import chain.modules.main.data.Tag;
import chain.modules.main.data.TagBase;
import chain.modules.main.data.TagRow;
import chain.modules.main.para.TagFilter;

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
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/")
@Api(value = "TagAspect")
public class TagAspectRest extends RestAspect<TagAspect> {

	private static final Logger log = LoggerFactory.getLogger(TagAspectRest.class);

	public TagAspectRest() {
		super(TagAspect.class);
	}

	/** Find Tag
	 * @param vocabularyId
	 * @return
	 */
	@Path("tags")
	@GET
	@ApiOperation(value="findTags")
	@Produces(MediaType.APPLICATION_JSON)
	public List<TagRow> findTags(@QueryParam("vocabularyId") Long vocabularyId)  {
		TagFilter filter = new TagFilter();
		// With no vocabularyId query parameter the Long is null and is set as null; GET tags, for
		// example, leaves the vocabulary criterion null.
		filter.setVocabularyId(vocabularyId);
		return findTags(filter);
	}

	/** Find Tag
	 * @param filter
	 * @return
	 */
	@Path("tags/find")
	@Produces(MediaType.APPLICATION_JSON)
	@POST
	@ApiOperation(value="findTags")
	public List<TagRow> findTags(@ApiParam(required=true) TagFilter filter)  {
		log.info("findTags {}", filter);
		try {
			return getAspect().findTags(filter);
		} catch (Throwable error) {
			log.error(error.getClass().getSimpleName()+" : "+error, error);
			// A WebApplicationException built from a cause alone carries status 500, so any
			// failure, Errors included, reaches the client as an internal server error.
			throw new WebApplicationException(error);
		}
	}
	
	/** Load Tag
	 * @param tagId
	 * @return
	 */
	@Path("tags/{tagId}")
	@Produces(MediaType.APPLICATION_JSON)
	@GET
	@ApiOperation(value="loadTag")
	public Tag loadTag(@PathParam("tagId") long tagId)  {
		// Routes through the protected overload, so a load by path id gets the same logging and
		// 500 wrapping.
		return loadTag(new TagFilter(tagId));
	}

	/** Load Tag
	 * @param filter
	 * @return
	 */
	protected Tag loadTag(TagFilter filter) {
		try {
			return getAspect().loadTag(filter);
		} catch (Throwable error) {
			log.error(error.getClass().getSimpleName()+" : "+error, error);
			throw new WebApplicationException(error);
		}
	}

	@Path("tags")
	@PUT
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="editTag")
	public TagBase editTag(TagBase tag)  {
		// Unlike find and load, exceptions here are not caught and reach JAX-RS unwrapped.
		return getAspect().editTag(tag);
	}
	
	@Path("tags")
	@DELETE
	@ApiOperation(value="deleteTags")
	public int deleteTags(TagFilter tag)  {
		return getAspect().deleteTags(tag);
	}
	
}
