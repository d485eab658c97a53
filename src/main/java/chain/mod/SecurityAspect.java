/*
 * Declares no members; SecurityAspectRest uses it as its aspect type.
 */
package chain.mod;

public class SecurityAspect {
}
