/*
 * Empty class in the REST package, declaring no members.
 */
package chain.gate.rest;

public class ModAspectRest {
}
