/*
 * Serializable event holding a type, a source and a map of named data values. It has only the
 * implicit no-argument constructor, so every field starts null until it is set.
 */
package inc.chaos.front.event;

import java.io.Serializable;
import java.util.Map;

public class CoreEvent implements Serializable {

	private String type;
	private String source;
	private Map<String, Object> data;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}
}
