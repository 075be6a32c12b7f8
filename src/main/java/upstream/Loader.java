/*
 * Holds one threadName string that is fixed at construction.
 */
package upstream;

public final class Loader {
    public final String threadName;

    public Loader(String threadName) {
        this.threadName = threadName;
    }
}
