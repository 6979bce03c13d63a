/*
 * Checks MathLib's static helpers: each rejected input must throw the exact exception type with
 * the exact message, and powers and roots must give the expected values, with a 1e-6 tolerance
 * where a root is taken.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MathLibTest {

	@Test
	void errorMessages() {
		assertEquals("Division by zero", assertThrows(ArithmeticException.class, () -> MathLib.div(1, 0)).getMessage());
		assertEquals("Factorial is not defined for negative numbers",
				assertThrows(IllegalArgumentException.class, () -> MathLib.factorial(-1)).getMessage());
		assertEquals("Cannot raise zero to a negative power",
				assertThrows(ArithmeticException.class, () -> MathLib.power(0, -1.0)).getMessage());
		assertEquals("Cannot raise negative base to non-integer exponent",
				assertThrows(IllegalArgumentException.class, () -> MathLib.power(-2, 0.5)).getMessage());
		assertEquals("Cannot take square root of negative number",
				assertThrows(IllegalArgumentException.class, () -> MathLib.root(-4, 2)).getMessage());
	}

	@Test
	void powerAndRoot() {
		// The int expectation widens to double and is compared with no tolerance, so whole-number
		// powers must come back exact.
		assertEquals(8, MathLib.power(2, 3.0));
		assertEquals(0.25, MathLib.power(2, -2.0));
		assertEquals(2, MathLib.power(4, 0.5), 1e-6);
		assertEquals(3, MathLib.root(27, 3), 1e-6);
		// An odd root of a negative base stays negative, unlike root(-4, 2), which throws.
		assertEquals(-2, MathLib.root(-8, 3), 1e-6);
	}
}
