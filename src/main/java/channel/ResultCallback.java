/*
 * A single-method interface that receives an Outcome when an operation completes.
 */
package channel;

import result.Outcome;

public interface ResultCallback {
    void complete(Outcome outcome);
}
