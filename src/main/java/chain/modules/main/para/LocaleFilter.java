/*
 * Serializable parameter without members, passed to LocaleAspect.findRegions.
 */
package chain.modules.main.para;

import java.io.Serializable;

public class LocaleFilter implements Serializable {
}
