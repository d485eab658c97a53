/*
 * Serializable bundle text: its key, the module and language asked for, and the string the bundle
 * holds.
 */
package chain.modules.main.data;

import java.io.Serializable;

public class Text implements Serializable {

	private String key;
	private String module;
	private String lang;
	private String text;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
