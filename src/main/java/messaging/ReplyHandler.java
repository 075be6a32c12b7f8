/*
 * A single-method interface that accepts a reply result of any type.
 */
package messaging;

public interface ReplyHandler {
    void handleResult(Object result);
}
