/*
 * Because getText carries @JsonValue, Jackson writes a Keyword as its bare text string, not as an
 * object.
 */
package inc.chaos.data;

import com.fasterxml.jackson.annotation.JsonValue;

import java.io.Serializable;

/** A search text
 */
public class Keyword implements Serializable {

	private final String text;

	public Keyword(String text) {
		this.text = text;
	}

	@JsonValue
	public String getText() {
		return text;
	}
}
