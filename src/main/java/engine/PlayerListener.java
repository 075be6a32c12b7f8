/*
 * Keeps a fixed Player reference, so the player's current metadata can be read through it.
 */
package engine;

public final class PlayerListener {
    public final Player player;

    public PlayerListener(Player player) {
        this.player = player;
    }
}
