/*
 * Immutable pair of an ISO language code and its display name, built by LocaleAspect.
 */
package chain.modules.main.data;

import java.io.Serializable;

public class Language implements Serializable {

	private final String code;
	private final String name;

	public Language(String code, String name) {
		this.code = code;
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
