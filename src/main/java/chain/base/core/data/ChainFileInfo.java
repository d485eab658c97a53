/*
 * Serializable description of one file, which ResourceAspect fills from a java.io.File for each
 * file its search matches.
 */
package chain.base.core.data;

import java.io.Serializable;

public class ChainFileInfo implements Serializable {

	private String name;
	private String path;
	private long size;
	/**
	 * ResourceAspect stores File.lastModified here, in milliseconds since the epoch.
	 */
	private long modified;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getModified() {
		return modified;
	}

	public void setModified(long modified) {
		this.modified = modified;
	}
}
