/*
 * Double arithmetic built from plain operators. Integer powers use binary exponentiation,
 * fractional powers add repeated square roots, and roots use Newton's method, which itself calls
 * the integer power.
 */
package test;

public class MathLib {

	public static double add(double a, double b) {
		return a + b;
	}

	public static double sub(double a, double b) {
		return a - b;
	}

	public static double mul(double a, double b) {
		return a * b;
	}

	public static double div(double a, double b) {
		if (b == 0)
			throw new ArithmeticException("Division by zero");
		return a / b;
	}

	/**
	 * 0! is 1, as the loop never runs.
	 */
	public static double factorial(int a) {
		if (a < 0)
			throw new IllegalArgumentException("Factorial is not defined for negative numbers");

		double result = 1;
		for (int i = 1; i <= a; i++) {
			result *= i;
		}
		return result;
	}

	public static double power(double a, int power) {
		if (a == 0 && power < 0)
			throw new ArithmeticException("Cannot raise zero to a negative power");

		boolean negative = power < 0;
		double result = 1;
		double base = a;
		// Widened to long first, since negating Integer.MIN_VALUE as an int stays negative.
		long n = negative ? -(long) power : power;

		// Squares the base once per exponent bit and multiplies it in where the bit is set: 3^5
		// (binary 101) gives 3 times 81, so 243.
		while (n > 0) {
			if ((n & 1) == 1) {
				result *= base;
			}
			base *= base;
			n >>= 1;
		}

		return negative ? 1 / result : result;
	}

	public static double power(double a, double b) {
		if (a == 0) {
			if (b > 0)
				return 0;
			else if (b == 0)
				return 1;
			else
				throw new ArithmeticException("Cannot raise zero to a negative power");
		}

		boolean fitsIntAndWhole = 
	            b >= Integer.MIN_VALUE 
	            && b <= Integer.MAX_VALUE 
	            && (int) b == b; 
	   
	   	if (fitsIntAndWhole) 
	   		return power(a, (int) b);
	   	  
		if (a < 0)
			throw new IllegalArgumentException("Cannot raise negative base to non-integer exponent");

		boolean negativeExp = b < 0;
		double absB = negativeExp ? -b : b;

		int intPart = (int) absB;
		double frac = absB - intPart;

		double result = power(a, intPart);
		double r = a;
		int i = 0;

		// Each pass takes the next binary digit of the fraction along with the next square root:
		// 2^1.5 is 2 times sqrt 2, about 2.828.
		while (i < 52 && frac > 0) {
			r = root(r, 2);
			frac *= 2;
			if (frac >= 1) {
				result *= r;
				frac -= 1;
			}
			i++;
		}

		return negativeExp ? 1 / result : result;
	}

	public static double abs(double a) {
		return a < 0 ? -a : a;
	}

	public static double root(double a, int n) {
		if (a < 0 && n % 2 == 0)
			throw new IllegalArgumentException("Cannot take square root of negative number");
		if (a == 0)
			return 0;

		// Newton steps start from a/n and stop once a step moves under 1e-6; otherwise the last of
		// 10,000 guesses is returned.
		double guess = a / n;
		double tolerance = 1e-6;
		int maxIterations = 10_000;

		for (int i = 0; i < maxIterations; i++) {
			double power = power(guess, n - 1);
			double next = ((n - 1) * guess + (a / power)) / n;
			if (abs(next - guess) < tolerance) {
				return next;
			}
			guess = next;
		}
		return guess;
	}

}
