/*
 * Stores configs in a static map that all instances share, keyed by module and key joined with a
 * slash. Queries filter every stored config: a non-null module or key must match exactly, and the
 * inherited keyword test applies as well. The table variant pages that same result, and lookups by
 * module and key return the first match or null.
 */
package chain.modules.main.aspect.config;

import chain.modules.main.data.Config;
import chain.modules.main.para.ConfigFilter;

import inc.chaos.data.table.FilteredList;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Collectors;

/** Configs of the modules, keyed by module and key
 */
public class ConfigAspect {

	/**
	 * Sorted on the "module/key" string, so results come out in that order.
	 */
	private static final Map<String, Config> configs = new ConcurrentSkipListMap<>();

	public List<Config> findConfigs(ConfigFilter filter) {
		return configs.values().stream()
				.filter(config -> (filter.getModule() == null || filter.getModule().equals(config.getModule()))
						&& (filter.getKey() == null || filter.getKey().equals(config.getKey())) && filter.matches(config))
				.collect(Collectors.toList());
	}

	public FilteredList<Config, ConfigFilter> findConfigTable(ConfigFilter filter) {
		return new FilteredList<>(filter, filter.page(findConfigs(filter)));
	}

	public Config loadConfig(ConfigFilter filter) {
		return findConfigs(filter).stream().findFirst().orElse(null);
	}

	public String getConfigValue(String module, String key) {
		ConfigFilter filter = new ConfigFilter();
		filter.setModule(module);
		filter.setKey(key);
		Config config = loadConfig(filter);
		return config == null ? null : config.getValue();
	}

	public Config editConfig(Config config) {
		// A config with the same module and key replaces the stored one; a null part becomes
		// "null" inside the key.
		configs.put(key(config), config);
		return config;
	}

	public int deleteConfigs(ConfigFilter filter) {
		List<Config> found = findConfigs(filter);
		found.forEach(config -> configs.remove(key(config)));
		return found.size();
	}

	private static String key(Config config) {
		return config.getModule() + "/" + config.getKey();
	}
}
