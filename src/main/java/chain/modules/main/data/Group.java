/*
 * A group with its child groups attached, as GroupAspect builds trees.
 */
package chain.modules.main.data;

import java.util.List;

public class Group extends GroupBase {

	private List<Group> children;

	public List<Group> getChildren() {
		return children;
	}

	public void setChildren(List<Group> children) {
		this.children = children;
	}
}
