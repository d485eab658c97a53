/*
 * Serves read-only locale reference lists (countries, languages and regions) as JSON under the
 * locale path. Each list comes from a single call to the aspect.
 */
package chain.modules.main.rest;

import chain.error.ChainError;
import chain.gate.rest.RestAspect;
import chain.modules.main.aspect.LocaleAspect;
import chain.modules.main.data.Country;
import chain.modules.main.data.Language;
import chain.modules.main.data.Region;
import chain.modules.main.para.LocaleFilter;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("locale")
@Api(value = "LocaleAspect")
public class LocaleAspectRest extends RestAspect<LocaleAspect> {

	public LocaleAspectRest() {
		super(LocaleAspect.class);
	}

	/** Find Country
	 * @return
	 * @throws ChainError
	 */
	@GET
	@Path("countries")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="findCountries")
	public List<Country> findCountries() throws ChainError {
		// Countries and languages take no criteria at all, so these aspect calls carry no
		// arguments.
		return getAspect().findCountries();
	}

	/** Find Languages
	 * @return
	 * @throws ChainError
	 */
	@GET
	@Path("languages")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="findLanguages")
	public List<Language> findLanguages() throws ChainError {
		return getAspect().findLanguages();
	}

	/** Find Region
	 * @return
	 * @throws ChainError
	 */
	@GET
	@Path("regions")
	@Produces(MediaType.APPLICATION_JSON)
	@ApiOperation(value="findRegions")
	public List<Region> findRegions() throws ChainError {
		// Regions are the only list fetched through a filter; because the endpoint takes no
		// parameters, a new, unconfigured LocaleFilter is passed.
		return getAspect().findRegions(new LocaleFilter());
	}

	
}
