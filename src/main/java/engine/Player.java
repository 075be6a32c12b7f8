/*
 * Holds one replaceable media metadata reference, which is null until first assigned.
 */
package engine;

import player.Metadata;

public final class Player {
    // Changes over time.
    public Metadata mediaMetadata;
}
