/*
 * Serves localized texts and properties bundles. Three GET forms build a TextFilter from language
 * and module path segments and funnel into the POST findTexts, which forwards to the text aspect.
 * The bundle endpoints bypass the aspect. They load a ResourceBundle from the classpath under
 * chain.modules.main and flatten it to key=value lines through toLines.
 */
package chain.modules.main.rest;

import chain.error.ChainError;
import chain.gate.rest.RestAspect;
import chain.modules.main.aspect.text.TextAspect;
import chain.modules.main.data.Text;
import chain.modules.main.para.TextFilter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.ws.rs.Consumes;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("/")
@Api(value = "TextAspect", description = "Main TExt Aspect")
public class TextAspectRest extends RestAspect<TextAspect> {

	public TextAspectRest() {
		super(TextAspect.class);
	}

	/**
	 * @param lang
	 * @param module
	 * @return
	 * @throws ChainError
	 */
	@GET
	@Path("texts/{lang}/{module}.json")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="findTexts")
	public List<Text> getModuleTexts(
			@PathParam("lang") String lang, 
			@PathParam("module") String module
			) throws ChainError {
		// Module and language go through the base class's getString before filtering, and the
		// first filter argument is left null.
		return findTexts(new TextFilter(null, getString(module), getString(lang)));
	}
	
	/**
	 * @param lang
	 * @return
	 * @throws ChainError
	 */
	@GET
	@Path("texts/{lang}.json")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="findTexts")
	public List<Text> getLanguageTexts(
			@PathParam("lang") String lang
			) throws ChainError {
		TextFilter filter = new TextFilter();
		filter.setLang(getString(lang));
		return findTexts(filter);
	}
	
	/**
	 * @return
	 * @throws ChainError
	 */
	@GET
	@Path("texts.json")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="findTexts")
	public List<Text> getTexts() throws ChainError {
		// An empty filter, so the result is whatever the aspect returns when given no criteria.
		return findTexts(new TextFilter());
	}
	
	/**
	 * @param filter
	 * @return
	 * @throws ChainError
	 */
	@POST
	@Path("texts.json")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="findTexts")
	public List<Text> findTexts(@ApiParam(required=true) TextFilter filter) throws ChainError {
		// GET and POST both use texts.json; JAX-RS selects this method for POST with a JSON body.
		return getAspect().findTexts(filter);
	}

	@GET
	@Path("bundles/{name}_{lang}.properties")
	@Produces(MediaType.TEXT_PLAIN)
	public String getBundle(
			@PathParam("name") String bundle, 
			@PathParam("lang") String lang
			) throws ChainError {
		// GET bundles/messages_de.properties, for example, loads base name
		// chain.modules.main.messages for Locale.forLanguageTag("de"); ResourceBundle throws
		// MissingResourceException when no bundle is found.
		ResourceBundle resourceBundle = ResourceBundle.getBundle("chain.modules.main."+bundle, Locale.forLanguageTag(lang));
		return toLines(resourceBundle);
	}

	@GET
	@Path("bundles/{name}_{lang}_{country}.properties")
	@Produces(MediaType.TEXT_PLAIN)
	public String getCountryBundle(
			@PathParam("name") String bundle, 
			@PathParam("lang") String lang,
			@PathParam("country") @DefaultValue("") String country
			) throws ChainError {
		// A path with two underscores, such as messages_de_CH.properties, matches both bundle
		// templates; JAX-RS prefers this one for its extra literal underscore and builds new
		// Locale("de", "CH").
		ResourceBundle resourceBundle = ResourceBundle.getBundle("chain.modules.main."+bundle, new Locale(lang, country));
		return toLines(resourceBundle);
	}

	/**
	 * @param resourceBundle
	 * @return the bundle as key=value lines
	 */
	private String toLines(ResourceBundle resourceBundle) {
		// keySet includes keys from parent bundles, and entries follow keySet iteration order,
		// joined by newlines with none at the end, so an empty bundle gives an empty string.
		return resourceBundle.keySet().stream().map(key -> key + "=" + resourceBundle.getString(key)).collect(Collectors.joining("\n"));
	}
	
}
