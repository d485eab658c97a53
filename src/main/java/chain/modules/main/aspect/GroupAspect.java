/*
 * Keeps groups in a static map that all instances share, keyed by id, and builds nested trees from
 * each group's parent id. Stored groups are never handed out directly: lookups return new Group
 * copies, and the tree forms attach children by recursion.
 */
package chain.modules.main.aspect;

import chain.modules.main.data.Group;
import chain.modules.main.data.GroupBase;
import chain.modules.main.para.GroupFilter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

/** Groups, nested by their parent
 */
public class GroupAspect {

	/**
	 * Sorted by id, so every listing comes out in ascending id order.
	 */
	private static final Map<Long, GroupBase> groups = new ConcurrentSkipListMap<>();
	private static final AtomicLong ids = new AtomicLong();

	public GroupBase editGroup(GroupBase group) {
		if (group.getId() == null) {
			// New ids come from a counter starting at 1; a group that already has an id keeps it
			// and replaces any group stored under it.
			group.setId(ids.incrementAndGet());
		}
		groups.put(group.getId(), group);
		return group;
	}

	public List<Group> findGroups(GroupFilter filter) {
		return groups.values().stream().filter(group -> filter.getGroupId() == null || filter.getGroupId().equals(group.getId()))
				.map(GroupAspect::toGroup).collect(Collectors.toList());
	}

	public List<Group> findGroupTree(GroupFilter filter) {
		// Only groups with a null parent start a tree; each of their descendants is nested below
		// them.
		return groups.values().stream().filter(group -> group.getParentId() == null)
				.map(GroupAspect::toTree).collect(Collectors.toList());
	}

	public Group loadGroup(GroupFilter filter) {
		GroupBase group = groups.get(filter.getGroupId());
		return group == null ? null : toTree(group);
	}

	private static Group toGroup(GroupBase base) {
		Group group = new Group();
		group.setId(base.getId());
		group.setParentId(base.getParentId());
		group.setName(base.getName());
		return group;
	}

	/**
	 * Children are found by scanning every stored group, so each level costs one pass over the
	 * map.
	 */
	private static Group toTree(GroupBase base) {
		Group group = toGroup(base);
		group.setChildren(groups.values().stream().filter(child -> base.getId().equals(child.getParentId()))
				.map(GroupAspect::toTree).collect(Collectors.toList()));
		return group;
	}
}
