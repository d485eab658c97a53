/*
 * Adds no members to TagBase; tag listings are typed with it.
 */
package chain.modules.main.data;

public class TagRow extends TagBase {
}
