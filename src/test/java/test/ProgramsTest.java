/*
 * Runs each program's main on canned standard input and compares everything it printed. run swaps
 * System.in and System.out and restores both in finally, so a main that throws does not leave
 * later tests redirected.
 */
package test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

class ProgramsTest {

	// Runs a program's main with the given standard input and returns what it printed.
	static String run(Consumer<String[]> main, String input) {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(input.getBytes()));
			System.setOut(new PrintStream(printed, true));
			main.accept(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	void calculatorEvaluatesEachLine() {
		assertEquals(String.format("3,5%n10%n"), run(Operations::main, "1,5+2\n2*3+4\n"));
		assertEquals("", run(Operations::main, ""));
	}

	@Test
	void stdDevPrintsSampleDeviation() {
		// Dividing by n - 1: the squared deviations from the mean 5 sum to 32, and sqrt(32 / 7) is
		// about 2.138.
		assertEquals(String.format("2.138089935299395%n"), run(StdDev::main, "2 4 4 4 5 5 7 9\n"));
		assertEquals(String.format("0.0%n"), run(StdDev::main, "5\n"));
		assertEquals(String.format("0.0%n"), run(StdDev::main, "0.1 0.1 0.1\n"));
		assertEquals("", run(StdDev::main, ""));
	}
}
