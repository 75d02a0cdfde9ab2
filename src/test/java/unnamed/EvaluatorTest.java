/*
 * compares Evaluator's cosh and log with Java SE's Math, and checks cosh on an input that
 * overflows
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EvaluatorTest {

    @Test
    public void logOfCoshMatchesJavaSeForSmallMiddleAndLargeValues() {
        double[] values = {0.1, 1.0, 200.0};
        for (int i = 0; i < values.length; ++i) {
            double expected = Math.log(Math.cosh(values[i]));
            double actual = Evaluator.log(Evaluator.cosh(values[i]));
            // the tolerance is relative: about 5e-12 for 0.1, where the expected value is about
            // 0.005, and about 2e-7 for 200, where it is about 199.3
            assertEquals(expected, actual, Math.abs(expected) * 1e-9);
        }
    }

    /**
     * the 10 s timeout fails the test if cosh(1e10) takes longer than that to reach infinity
     */
    @Test(timeout = 10000)
    public void coshOfTenBillionOverflowsToInfinityWithoutHanging() {
        assertEquals(Double.POSITIVE_INFINITY, Evaluator.cosh(1e10), 0.0);
    }
}
