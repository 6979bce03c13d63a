/*
 * Feeds expression strings to Operations.process and compares the returned text, covering error
 * messages, signs after operators, multiplication implied by brackets, number formatting and
 * roots. Results use a comma as decimal separator and drop trailing zeros, as in "0,5" and
 * "33,333333".
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class OperationsTest {

	// Pairs of an expression and the result that process must give; a pass that loops fails.
	static void check(String... expressionsAndResults) {
		// Arguments must come in pairs: i is the expression and i + 1 its expected result.
		for (int i = 0; i < expressionsAndResults.length; i += 2) {
			String eq = expressionsAndResults[i];
			// The lambda runs in another thread and is abandoned after five seconds, so an endless
			// evaluation fails the test instead of hanging it; eq labels the failure.
			String result = assertTimeoutPreemptively(Duration.ofSeconds(5), () -> Operations.process(eq), eq);
			assertEquals(expressionsAndResults[i + 1], result, eq);
		}
	}

	@Test
	void messagesReachTheUser() {
		check("(1+2", "Invalid brackets input", "|1-2", "Invalid abs input", "()", "invalid syntax",
				"(2+)", "invalid syntax", "0?5", "Zero root is not defined!", "1+0?5", "Zero root is not defined!");
	}

	@Test
	void signBesideAnOperator() {
		// A leading minus is applied after the power, so -3^2 gives -9, while in 2*-3 the minus is
		// the sign of 3.
		check("2*-3", "-6", "6/-2", "-3", "2*(1-12)", "-22", "(3-5)*(2-7)", "10", "1-2^3", "-7", "-2^3", "-8",
				"1-3!", "-5", "1+3!", "7", "1+2?4", "3", "1-2?4", "-1", "5-2*3", "-1", "2^-1", "0,5", "3?-8", "-2",
				"-3^2", "-9");
	}

	@Test
	void bracketsBesideNumbersAndBars() {
		check("2(3+4)", "14", "10(2)", "20", "(2)(3)", "6", "1,5(2)", "3", "|(2+3)|", "5", "|2*(1-5)|", "8",
				"(1+2)*(3+4)", "21", "((2+3)*2)", "10", "|1-12|+4", "15", "||2|-|3||", "1", "|1-3!|", "5",
				"|2^|", "4", "(3!)+1", "7", "(2^)*2", "8");
	}

	@Test
	void valuesWrittenBackPlainAndInPlace() {
		check("10000*1000", "10000000", "1234567*10", "12345670", "1/10000", "0,0001", "0,0001*2", "0,0002",
				"20!", "2432902008176640000", "2*3+12*3", "42", "2^2+12^2", "148", "3!+13!", "6227020806",
				"(10000*1000)+1", "10000001", "0,1+0,2", "0,3", "100/3", "33,333333", "2^0,5", "1,414214");
	}

	@Test
	void everyRootIsTaken() {
		check("?16+?9", "7", "?4*?9", "6", "?16+2?9", "7", "3?27", "3");
	}
}
