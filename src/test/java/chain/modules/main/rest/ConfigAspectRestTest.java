/*
 * Calls ConfigAspectRest directly, without a server. It stores one config row through editConfig,
 * then expects loadConfig to find that value by module alone, and to return null once the filter
 * also names a key that was never stored.
 */
package chain.modules.main.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import chain.modules.main.data.Config;
import chain.modules.main.para.ConfigFilter;

import org.junit.Test;

/** loadConfig has no HTTP route: called from Java, the resource makes its own aspect
 */
public class ConfigAspectRestTest {

	@Test
	public void loadConfig() {
		ConfigAspectRest rest = new ConfigAspectRest();
		Config config = new Config();
		config.setModule("test");
		config.setKey("key");
		config.setValue("value");
		rest.editConfig(config);
		ConfigFilter filter = new ConfigFilter();
		filter.setModule("test");
		assertEquals("value", rest.loadConfig(filter).getValue());
		filter.setKey("other");
		assertNull(rest.loadConfig(filter));
	}
}
