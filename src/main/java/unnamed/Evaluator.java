package unnamed;

public final class Evaluator
{

    public static double evaluateFirst(double starti)
    {
        Accumulator accum = new Accumulator(starti);

        accum.applyFirst();
        return accum.result();
    }

    public static double evaluateSecond(double starti)
    {
        Accumulator accum = new Accumulator(starti);

        accum.applySecond();
        return accum.result();
    }
}
