/*
 * An empty final class; tests compare its instances by identity.
 */
package selection;

public final class SelectorParameters {
}
