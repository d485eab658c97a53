/*
 * Serializable config entry: a value stored under a key within a module.
 */
package chain.modules.main.data;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Lets JAXB write a Config as its own XML root element.
 */
@XmlRootElement
public class Config implements Serializable {

	private String module;
	private String key;
	private String value;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
