package chain.modules.main.aspect.template;

import chain.error.ChainError;

import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Map;

import javax.ws.rs.core.Response;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;

/** Merges templates of the types text/velocity and text/message-format
 */
public class TemplateAspect {

	/**
	 * One engine is shared by all instances, initialised once when the class loads.
	 */
	private static final VelocityEngine velocity = new VelocityEngine();

	static {
		velocity.init();
	}

	/**
	 * @param template
	 * @param type text/velocity (the default) or text/message-format
	 * @param para the context, or the arguments in their order
	 * @return the merged text
	 * @throws ChainError 400 for another type
	 */
	public String mergeTemplate(String template, String type, Map<String, Object> para) throws ChainError {
		if (type == null || type.equals("text/velocity")) {
			StringWriter out = new StringWriter();
			// "template" is the name Velocity gives this template in its log and error messages.
			velocity.evaluate(new VelocityContext(para), out, "template", template);
			return out.toString();
		}
		if (type.equals("text/message-format")) {
			// The arguments are the map's values in iteration order, so the map's order decides
			// {0}. Example: "{0} of {1}" with 3 then 5 gives "3 of 5".
			return MessageFormat.format(template, para.values().toArray());
		}
		throw new ChainError("Unknown template type " + type, Response.Status.BAD_REQUEST);
	}
}
