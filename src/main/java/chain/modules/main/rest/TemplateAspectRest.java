/*
 * Merges a template with parameters. The POST body is a map whose "template" entry holds the
 * template text and whose other entries hold the values. The type query parameter names the
 * template syntax.
 */
package chain.modules.main.rest;

import chain.error.ChainError;
import chain.gate.rest.RestAspect;
import chain.modules.main.aspect.template.TemplateAspect;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Path("/")
@Api(value = "TemplateAspect")
public class TemplateAspectRest extends RestAspect<TemplateAspect> {

	private static final Logger log = LoggerFactory.getLogger(TemplateAspectRest.class);

	public TemplateAspectRest() {
		super(TemplateAspect.class);
	}

	/** Merge the template given under the key "template" with the remaining parameters
	 * @param type
	 * @param para
	 * @return
	 * @throws ChainError
	 */
	@Path("templates")
	@POST
	@ApiOperation(value="mergeTemplate")
	public String mergeTemplate(
			@QueryParam("type") @ApiParam(allowableValues = "text/velocity,text/message-format") String type,
			@ApiParam(required=true) Map<String, Object> para) throws ChainError {
		log.debug("Merge Template: para "+para);
		// A missing key yields a null template, and a non-String value fails this cast with
		// ClassCastException.
		String template = (String)para.get("template");
		// The entry is removed after it is read, so the template text is not passed to the merge
		// as one of its own variables; this changes the request map itself.
		para.remove("template");
		return getAspect().mergeTemplate(template, type, para);
	}
	
}
