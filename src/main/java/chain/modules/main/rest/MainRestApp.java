/*
 * Roots the module's JAX-RS resources under the service path and declares the security role names
 * those resources can check.
 */
package chain.modules.main.rest;

import javax.annotation.security.DeclareRoles;
import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

@ApplicationPath("service")
@DeclareRoles({
		"ChainAuth", 
		"ChainUser", 
		"ChainDev", 
		"ChainAdmin", 
		"SysAdmin", 
		"MainAdmin" })
public class MainRestApp extends Application {
}
