/*
 * Records session statistics in a static map keyed by a random UUID, stamping each one with the
 * current time and logging it.
 */
package chain.modules.main.aspect.stat;

import chain.modules.main.data.Stat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Session statistics
 */
public class StatAspect {

	private static final Logger log = LoggerFactory.getLogger(StatAspect.class);

	/**
	 * Entries are only ever added here.
	 */
	private static final Map<String, Stat> stats = new ConcurrentSkipListMap<>();

	/**
	 * @param stat
	 * @return its new id
	 */
	public String createSessionStat(Stat stat) {
		// Any id the caller set is overwritten.
		stat.setId(UUID.randomUUID().toString());
		stat.setTime(System.currentTimeMillis());
		stats.put(stat.getId(), stat);
		log.info("Session stat {}: session {}, agent {}", stat.getId(), stat.getSession(), stat.getAgent());
		return stat.getId();
	}
}
