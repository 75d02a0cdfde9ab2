/*
 * Each static helper wraps its argument in a new Accumulator, applies one operation, and returns
 * the result.
 */
package unnamed;

public final class Evaluator
{

    public static double cosh(double x)
    {
        Accumulator accum = new Accumulator(x);

        accum.applyCosh();
        return accum.result();
    }

    public static double log(double x)
    {
        Accumulator accum = new Accumulator(x);

        accum.applyLog();
        return accum.result();
    }
}
