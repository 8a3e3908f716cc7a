// Stand-in for Google Play services' tag manager evaluator.
package unnamed;

public final class Evaluator {
}
