/*
 * Table filter for ConfigAspect that adds module and key; a null for either leaves that part open.
 */
package chain.modules.main.para;

import chain.base.core.data.TableFilter;

public class ConfigFilter extends TableFilter {

	private String module;
	private String key;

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
}
