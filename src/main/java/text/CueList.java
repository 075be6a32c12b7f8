/*
 * An empty final class used as a cue list payload.
 */
package text;

public final class CueList {
}
