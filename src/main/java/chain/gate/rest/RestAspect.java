package chain.gate.rest;

import chain.error.ChainError;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import javax.ejb.EJBException;
import javax.servlet.ServletContext;
import javax.ws.rs.container.ResourceContext;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/** Base of the REST resources: gives each the aspect that does its work
 * @param <A> the aspect type
 */
public class RestAspect<A> {

	/**
	 * Shared by all resources; it only reads filters from JSON here.
	 */
	private static final ObjectMapper mapper = new ObjectMapper();

	@Context
	private ResourceContext resourceContext;

	@Context
	private ServletContext servletContext;

	private final Class<A> aspectType;

	/**
	 * Cached after the first lookup, so each resource instance looks up its aspect once.
	 */
	private A aspect;

	public RestAspect(Class<A> aspectType) {
		this(null, aspectType);
	}

	public RestAspect(A aspect, Class<A> aspectType) {
		this.aspect = aspect;
		this.aspectType = aspectType;
	}

	/** The aspect given, else one looked up for this resource
	 * @return
	 */
	protected A getAspect() {
		// Looked up on first use rather than in the constructor, since JAX-RS injects the @Context
		// fields after construction.
		if (aspect == null) {
			aspect = aspectType.cast(lookup(aspectType));
		}
		return aspect;
	}

	/** A new instance of the type, injected by JAX-RS where it runs
	 * @param type
	 * @return
	 */
	protected Object lookup(Class<?> type) {
		// Outside JAX-RS the context is null, and the type then needs a public no-argument
		// constructor.
		if (resourceContext != null) {
			return resourceContext.getResource(type);
		}
		try {
			return type.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new ChainError(e.toString(), Response.Status.INTERNAL_SERVER_ERROR);
		}
	}

	protected ServletContext getServletContext() {
		return servletContext;
	}

	/**
	 * @param value
	 * @return null for null or blank, else the trimmed value
	 */
	protected String getString(String value) {
		// Example: "  a " gives "a", and "   " gives null.
		return value == null || value.trim().isEmpty() ? null : value.trim();
	}

	/** Read a filter from JSON
	 * @param json
	 * @param type
	 * @return a new filter for null
	 * @throws ChainError 400 for unreadable JSON
	 */
	protected <F> F readFilter(String json, Class<F> type) throws ChainError {
		try {
			// Null JSON reads as "{}", so every filter field keeps its default.
			return mapper.readValue(json == null ? "{}" : json, type);
		} catch (IOException e) {
			throw new ChainError(e.getMessage(), Response.Status.BAD_REQUEST);
		}
	}

	protected ExceptionMapper<EJBException> getEjbErrorMapper() {
		// Any EJBException is answered 400 with its message as the body.
		return e -> Response.status(Response.Status.BAD_REQUEST).entity(e.getMessage()).build();
	}
}
