/*
 * Reads numbers from standard input until one fails to parse, then prints their sample standard
 * deviation from running sums of the values and their squares. One number prints 0.0; none prints
 * nothing.
 */
package test;

import java.util.Scanner;

public class StdDev {

	public static void main(String[] args) {
		Scanner sc = new Scanner(System.in);
		
		double numbersCount = 0.0;
		double sum = 0.0;
		double sumOfSquares = 0.0;
		while(sc.hasNextDouble()) {
			double num = sc.nextDouble();
			numbersCount++;
			sum = MathLib.add(num, sum);
			sumOfSquares = MathLib.add(sumOfSquares,MathLib.power(num, 2));
		}
		
		if (numbersCount == 0)
			sc.close();
		else if(numbersCount == 1) {
			System.out.println(0.0);
			sc.close();
		}else{
			double avg = MathLib.div(sum, numbersCount);
			double avgSquaredTimesN = MathLib.mul(MathLib.power(avg, 2), numbersCount);
			// Rounding can leave a tiny negative for equal inputs; the true sum is never below zero.
			double divident = Math.max(0.0, MathLib.sub(sumOfSquares, avgSquaredTimesN));
			// Divides by n-1, so 2 and 4 give (20-18)/1 = 2, and the result is about 1.414.
			double divisor = MathLib.sub(numbersCount, 1.0);
			double radicant = MathLib.div(divident, divisor);
			double result = MathLib.root(radicant, 2);
			System.out.println(result);
			sc.close();
		}
	}

}
