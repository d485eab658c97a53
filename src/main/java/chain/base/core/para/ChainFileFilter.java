/*
 * Serializable search parameters for ResourceAspect.findResources: the directory to walk and a
 * glob for file names.
 */
package chain.base.core.para;

import java.io.Serializable;

public class ChainFileFilter implements Serializable {

	private String path;
	/**
	 * Null matches every file name.
	 */
	private String pattern;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
}
