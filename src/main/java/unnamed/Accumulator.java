package unnamed;

// exp, cosh and log are not in CLDC 1.1's Math: this class works them out by series
public final class Accumulator
{
    private double value;

    public Accumulator(double value)
    {
        this.value = value;
    }

    // cosh x = (e^x + e^-x) / 2, with e^x = 2^n * e^r, |r| <= ln2 / 2, and e^r by its Taylor series
    public void applyCosh()
    {
        double ln2 = 0.6931471805599453;
        double x = Math.abs(this.value);
        // Rounding to the nearest n keeps |r| <= ln2 / 2 (about 0.347), where 19 Taylor terms are
        // plenty. For x = 1.0, n = 1 and r is about 0.307.
        long n = (long) (x / ln2 + 0.5);
        double r = x - n * ln2;
        double term = 1.0;
        double exp = 1.0;
        for (int i = 1; i < 20; ++i)
        {
            term = term * r / i;
            exp += term;
        }
        // Doubling stops once exp reaches infinity, so an x of 1e10 ends after about a thousand
        // steps rather than n.
        for (long i = 0; i < n && Math.abs(exp) < Double.POSITIVE_INFINITY; ++i)
        {
            exp *= 2.0;
        }
        this.value = (exp + 1.0 / exp) / 2.0;
    }

    // ln y = k ln2 + ln m, with y = m * 2^k, 1 <= m < 2, and ln m = 2 atanh((m - 1) / (m + 1)) by its series
    public void applyLog()
    {
        double ln2 = 0.6931471805599453;
        long bits = Double.doubleToLongBits(this.value);
        long k = (bits >> 52) - 1023;
        // Setting the biased exponent to 1023 keeps only the mantissa, so m is in [1, 2) and z is
        // in [0, 1/3). For 8.0, k = 3, m = 1 and the result is 3 ln2.
        double m = Double.longBitsToDouble((bits & 0xFFFFFFFFFFFFFL) | 0x3FF0000000000000L);
        double z = (m - 1.0) / (m + 1.0);
        double term = z;
        double sum = 0.0;
        for (int i = 1; i < 40; i += 2)
        {
            sum += term / i;
            term *= z * z;
        }
        this.value = k * ln2 + 2.0 * sum;
    }

    public double result()
    {
        return this.value;
    }
}
