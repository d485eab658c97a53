/*
 * REST base whose aspect type is SecurityAspect, looked up from the given class.
 */
package chain.gate.rest;

import chain.mod.SecurityAspect;

public class SecurityAspectRest extends RestAspect<SecurityAspect> {

	public SecurityAspectRest(Class<SecurityAspect> aspectType) {
		super(aspectType);
	}
}
