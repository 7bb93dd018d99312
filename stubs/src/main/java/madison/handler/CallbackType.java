// Stand-in for the engine's CallbackType: the points of an interaction at which the engine calls a handler.
package madison.handler;

public enum CallbackType {
    PREIXN, ENTMNG, POSTIXN
}
