// Stand-in for the engine's Testable: a test that a candidate object passes or fails.
package madison.util;

public interface Testable {
    boolean satisfiedBy(Object candidate);
}
