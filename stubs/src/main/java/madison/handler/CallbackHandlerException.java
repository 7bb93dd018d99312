// Stand-in for the engine's CallbackHandlerException: a handler's failure at a callback.
package madison.handler;

public class CallbackHandlerException extends Exception {
    public CallbackHandlerException(String message) {
        super(message);
    }
}
