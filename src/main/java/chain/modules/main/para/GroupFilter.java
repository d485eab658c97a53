/*
 * Serializable GroupAspect parameter with an optional group id; null lets findGroups return every
 * group.
 */
package chain.modules.main.para;

import java.io.Serializable;

public class GroupFilter implements Serializable {

	private Long groupId;

	public GroupFilter() {
	}

	public GroupFilter(long groupId) {
		this.groupId = groupId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}
}
