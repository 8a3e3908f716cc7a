/*
 * Hands out a new Evaluator on each call to create.
 */
package unnamed;

class EvaluatorFactory {
	public Evaluator create() {
		return new Evaluator();
	}
}
