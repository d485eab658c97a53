/*
 * Adds nothing to TagRow; TagAspect stores tags as this type.
 */
package chain.modules.main.data;

public class Tag extends TagRow {
}
