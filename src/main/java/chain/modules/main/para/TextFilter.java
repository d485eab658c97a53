/*
 * Serializable filter for texts by key, module and language. The no-argument constructor leaves
 * all three null, and the other constructor sets them in that order.
 */
package chain.modules.main.para;

import java.io.Serializable;

public class TextFilter implements Serializable {

	private String key;
	private String module;
	private String lang;

	public TextFilter() {
	}

	public TextFilter(String key, String module, String lang) {
		this.key = key;
		this.module = module;
		this.lang = lang;
	}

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
}
