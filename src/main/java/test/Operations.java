/*
 * Evaluates calculator expressions read one line at a time from standard input, rewriting the
 * string until a single number is left. process runs the passes in order: absolute-value bars,
 * then bracket groups, then calculate. calculate resolves factorials, powers, roots marked '?',
 * multiplication and division, then signed addition and subtraction. Each operator pass finds the
 * leftmost operator, reads the numbers beside it with extractNumber, computes through MathLib and
 * splices the plain decimal result back in. Some passes return a message starting with a letter
 * instead, which process hands back unchanged. Commas serve as the decimal mark on input and
 * output.
 */
package test;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Scanner;
import java.util.regex.Pattern;

public class Operations {
	
	public static void main(String[] args) {
		Scanner sc = new Scanner(System.in);
		// One expression a line, until the input ends.
		while(sc.hasNextLine()) {
			String eq = sc.nextLine();
			eq = process(eq);
			System.out.println(eq);
		}
		sc.close();
	}
	
	public static String process(String eq) {
		// Commas become dots so Double and BigDecimal can parse them; the last step turns them
		// back.
		eq = eq.replace(',', '.');
		
		eq = eliminateAbs(eq);
		// A step's message starts with a letter and is handed on as it is.
		if(Character.isLetter(eq.charAt(0)))
			return eq;
		
		eq = eliminateBrackets(eq);
		if(Character.isLetter(eq.charAt(0)))
			return eq;
		
		eq = calculate(eq);
		if(Character.isLetter(eq.charAt(0)))
			return eq;
		
		// Only a number reaches this point; it is rounded to six places, so 22.0 comes out as 22.
		eq = normalizeDouble(eq);
		
		eq = eq.replace('.', ',');
		return eq;
	}

	public static String calculate(String eq) {
		// The order sets precedence: factorials and powers come before roots, and all of them
		// before the binary operators.
		eq = eliminateFact(eq); 
		eq = eliminatePower(eq); 
		eq = eliminateRoot(eq); 
		if(Character.isLetter(eq.charAt(0)))
			return eq;
		eq = eliminateMulsAndDivs(eq); 
		// A leading '+' gives every term a sign, which the add/subtract pass reads term by term:
		// 3-1 becomes +3-1.
		if(eq.charAt(0) != '+' && eq.charAt(0) != '-')
		eq = "+" + eq; 
		eq = eliminateAddsAndSubs(eq); 
		return eq;
	}
	
	public static String eliminateAbs(String eq) {
		int position = 0; // |1-12|+4 ; |1.5*12|+4
		if (!validAbs(eq))
			return "Invalid abs input";
		while ((position = findAbs(eq)) != eq.length()) {
			// A bar that does not close a pair is taken as a new opening one, so in ||2|-5| the
			// inner |2| is replaced first, leaving |2.0-5|.
			for(int i = position;;) {
				String subEq = ""; // |1+2|
				position = i;
				// Moves to the next bar.
				while(eq.charAt(++i) != '|') {}
				// a '|' preceded by a digit, ')', '!' or '^' closes the innermost pair
				if(endsTerm(eq.charAt(i - 1)) || eq.charAt(i - 1) == ')') {
					subEq = eq.substring(position, i+1); // |1-12|; |1.5*12|
					String processedSubEq = subEq.substring(1, subEq.length() - 1); // 1-12 ; 1.5*12
					// Brackets inside the bars are resolved first, then the contents are
					// evaluated: 1-12 gives -11.0, whose absolute value 11.0 replaces the bars.
					if(findBrackets(processedSubEq) != processedSubEq.length()) {
						processedSubEq = eliminateBrackets(processedSubEq);
					}
					processedSubEq = calculate(processedSubEq);
					processedSubEq = BigDecimal.valueOf(MathLib.abs(Double.valueOf(processedSubEq))).toPlainString();
					eq = eq.replace(subEq, processedSubEq);
					break;
				}
			}
		}
		return eq;
	}
	
	/**
	 * Gives the index of the first bar, or the length when there is none; the other find methods
	 * work the same way, and their callers' loops stop on that length.
	 */
	public static int findAbs(String eq) {
		int i;
		for(i = 0; i < eq.length() && eq.charAt(i) != '|' ; i++);
		return i;
	}

	public static boolean validAbs(String eq) {
		int countAbs = 0;
		for(int i = 0; i < eq.length(); i++) {
			if (eq.charAt(i) == '|') {
				countAbs++;
			}
		}
		if (countAbs % 2 != 0) {
			return false;
		}

		return true;
	}
	
	public static String eliminateBrackets(String eq) {

		int position = 0;
		if (!validBrackets(eq))
			return "Invalid brackets input";
		// Each pass evaluates one innermost (...) group; an opening bracket found first restarts
		// the scan from it. The scan starts one character before the first bracket, so a number
		// there is multiplied too.
		while ((position = findBrackets(eq)) != eq.length()) {
			for(int i = position > 0 ? position - 1 : position;;) {
				String subEq = ""; 
				position = i;
				while(eq.charAt(++i) != ')' && eq.charAt(i) != '(') {}
				if(Character.isDigit(eq.charAt(i - 1)) && eq.charAt(i) == '(') {
					// implicit multiplication: 2(3) -> 2*(3)
					String tmpNum = extractNumber(eq, i, false);
					eq = eq.replace(tmpNum + "(", tmpNum + "*(");
				}else if(!endsTerm(eq.charAt(i - 1)) && eq.charAt(i) == ')') {
					return "invalid syntax";
				}
				if(endsTerm(eq.charAt(i - 1)) && eq.charAt(i) == ')') {
					subEq = eq.substring(position, i+1); // (-b1+e)
					String processedSubEq = subEq.substring(1, subEq.length() - 1); // -b1+e
					if(findAbs(processedSubEq) != processedSubEq.length()) {
						processedSubEq = eliminateAbs(processedSubEq);
					}
					processedSubEq = calculate(processedSubEq);
					// String.replace swaps every copy of the same group text, and each copy gives
					// the same value.
					eq = eq.replace(subEq, processedSubEq);
					break;
						
				}
			}
		}
		return eq;
	}
	
	// A term may end in a digit, a factorial or a bare power.
	public static boolean endsTerm(char c) {
		return Character.isDigit(c) || c == '!' || c == '^';
	}
	
	public static int findBrackets(String eq) {
		int i;
		for(i = 0; i < eq.length() && eq.charAt(i) != '(' ; i++);
		return i;
	}

	/**
	 * Rejects a ')' that comes before any unmatched '(' at any point, as in )(, and also unequal
	 * totals.
	 */
	public static boolean validBrackets(String eq) {
		int openBrac = 0;
		int closeBrac = 0;
		for(int i = 0; i < eq.length(); i++) {
			if (eq.charAt(i) == '(') {
				openBrac++;
			}
			if (eq.charAt(i) == ')') {
				closeBrac++;
			}
			if(closeBrac > openBrac)
				return false;
		}
		if (openBrac != closeBrac) {
			return false;
		}
		return true;
	}

	public static String eliminateFact(String eq) {
		
		int position = 0;
		double value = 0;
		while ((position = findFact(eq)) != eq.length()) {
			// The number left of '!' is stripped of trailing zeros so that a bracket result like
			// 5.0 parses as the integer 5; the original text 5.0! is what gets replaced, so (2+3)!
			// ends as 120.0.
			String operand = extractNumber(eq, position, false); // [х]!
			String op = stripZeros(operand);
			value = MathLib.factorial(Integer.valueOf(op));
			String subEq = operand+"!"; //x!
			eq = eq.replaceFirst(Pattern.quote(subEq), BigDecimal.valueOf(value).toPlainString());
		}
		return eq;
	}

	public static int findFact(String eq) {
		int i;
		for(i = 0; i < eq.length() && eq.charAt(i) != '!' ; i++);
		return i;
	}

	public static String eliminatePower(String eq) {
		// x ^ a;
		int position = 0;
		double value = 0;
		while ((position = findPower(eq)) != eq.length()) {
			String numToPower = extractNumber(eq, position, false); // x
			String power = "";
			// With no digit or '-' after '^', the exponent stays empty and the number is squared,
			// so 3^ gives 9.0.
			if(position < eq.length()-1 && (Character.isDigit(eq.charAt(position + 1)) || eq.charAt(position + 1) == '-')) {
				power = extractNumber(eq, position, true); // a
			}
			// A one-character exponent is parsed as an int; longer ones such as -1, 10 or 2.5 go
			// through the double overload.
			if(power.length() == 0) {
				value = MathLib.power(Double.valueOf(numToPower), 2);
			}else if(power.length() == 1)
				value = MathLib.power(Double.valueOf(numToPower), Integer.valueOf(power));
			else {
				value = MathLib.power(Double.valueOf(numToPower), Double.valueOf(power));
			}
			
			String subEq = numToPower+"^"+power; //x^a
			eq = eq.replaceFirst(Pattern.quote(subEq), BigDecimal.valueOf(value).toPlainString());
		}
		return eq;
	}
	
	public static int findPower(String eq) {
		int i;
		for(i = 0; i < eq.length() && eq.charAt(i) != '^' ; i++);
		return i;
	}
	
	public static String eliminateRoot(String eq) {
		int position = 0;
		double value = 0;
		while ((position = findRoot(eq)) != eq.length()) {
			// The radicand is read right of '?' and the radix from digits to its left: 3?8 is the
			// cube root of 8, ?9 the square root of 9.
			String numToRoot = extractNumber(eq, position, true); // x
			String root = "";
			if (position > 0 && Character.isDigit(eq.charAt(position - 1))) {
				root = extractNumber(eq, position, false); // [a] //radix
				if (Integer.valueOf(root) == 0) {
					return "Zero root is not defined!";
				}
				value = MathLib.root(Double.valueOf(numToRoot), Integer.valueOf(root));
			} else {
				value = MathLib.root(Double.valueOf(numToRoot), 2);
			}
			String subEq = root + "?" + numToRoot; //[a]?x a?x
			eq = eq.replaceFirst(Pattern.quote(subEq), BigDecimal.valueOf(value).toPlainString());
		}
		return eq;
	}

	public static int findRoot(String eq) {
		int i;
		for(i = 0; i < eq.length() && eq.charAt(i) != '?' ; i++);
		return i;
	}

	public static String eliminateMulsAndDivs(String eq) { // 1.5*12+4 -> 18+4=22
		int position = 0;
		double value = 0;
		// Taking the leftmost operator each time evaluates * and / left to right: 8/2*2 becomes
		// 4.0*2, then 8.0.
		while ((position = findMulOrDiv(eq)) != eq.length()) {
			String leftOperand = extractNumber(eq, position, false); // a
			String rightOperand = extractNumber(eq, position, true); // b
			String subEq;
			String subEqResult;
			
			if (eq.charAt(position) == '*') {
				value = MathLib.mul(Double.valueOf(leftOperand), Double.valueOf(rightOperand));
			} else {
				value = MathLib.div(Double.valueOf(leftOperand), Double.valueOf(rightOperand));
			}
			subEq = leftOperand + eq.charAt(position) + rightOperand; //a*b; a/b
			subEqResult = BigDecimal.valueOf(value).toPlainString();
			
			eq = eq.replaceFirst(Pattern.quote(subEq), subEqResult);
		}
		return eq;
	}

	public static int findMulOrDiv(String eq) {
		int i;
		for(i = 0; i < eq.length() && eq.charAt(i) != '*' && eq.charAt(i) != '/'; i++);
		return i;
	}

	public static String eliminateAddsAndSubs(String eq) {
		eq = fixAddsAndSubs(eq);
		int position = 0;
		double value = 0;
		// Each signed term is added to or subtracted from a total starting at 0, then cut from the
		// front by the regex: +18+4 gives 18, then 22.
		while ((position = findAddOrSub(eq)) != eq.length()) {
			String operand = extractNumber(eq, position, true);  // +1.5; -3.5
			if(eq.charAt(position) == '+')
				value = MathLib.add(value, Double.valueOf(operand));
			else {
				value = MathLib.sub(value, Double.valueOf(operand));
			}
			eq = eq.replaceFirst("[+-]\\d+(\\.\\d+)?", "");
		}
		return BigDecimal.valueOf(value).toPlainString();
	}
	
	/**
	 * Collapses a pair of signs into one, so +5--3 becomes +5+3.
	 */
	public static String fixAddsAndSubs(String eq) {
		eq = eq.replace("--", "+");
		eq = eq.replace("++", "+");
		eq = eq.replace("-+", "-");
		eq = eq.replace("+-", "-");
		return eq;
	}

	public static int findAddOrSub(String eq) {
		int i;
		for(i = 0; i < eq.length() && eq.charAt(i) != '+' && eq.charAt(i) != '-' ; i++);
		return i;
	}
	
	/**
	 * With direction true, reads the number right of position, keeping one leading non-digit such
	 * as '-' as its sign: in 2*-3 it returns -3. With false, reads the digits and dots left of
	 * position.
	 */
	public static String extractNumber(String eq, int position, boolean direction) {
		String number = "";
		if(direction) {
			int i;
			if(!Character.isDigit(eq.charAt(position+1)))
				i = position+2;
			else {
				i = position+1;
			}
			while(i < eq.length() && (Character.isDigit(eq.charAt(i)) || eq.charAt(i) == '.')) {
				i++;
			}
			number = eq.substring(position+1,i);
		}else {
			int i;
			// Stops at index 0 without checking it, so index 0 is always kept and trimmed below if
			// it is not a digit; a sign before a left number belongs to the add/subtract pass.
			for(i = position-1; i > 0 && (Character.isDigit(eq.charAt(i)) || eq.charAt(i) == '.'); i--);
			number = eq.substring(i,position);
			if(!Character.isDigit(number.charAt(0)))
				number = number.substring(1);
		}
		return number;
	}
	
	public static String normalizeDouble(String eq) {
		Double value = Double.valueOf(eq);
		BigDecimal number = BigDecimal.valueOf(value);
		number = number.setScale(6, RoundingMode.HALF_UP);
		return stripZeros(String.valueOf(number));
	}
	
	/**
	 * Drops trailing zeros after the dot, and the dot too if nothing follows it: 2.500000 gives
	 * 2.5 and 22.000000 gives 22; text with no dot is returned unchanged.
	 */
	public static String stripZeros(String num) {
		int i;
		for(i = 0; i < num.length() && num.charAt(i) != '.'; i++);
		if(i < num.length() && num.charAt(num.length()-1) == '0') {	
			int j;
			for(j = num.length()-1; num.charAt(j) == '0' && num.charAt(j) != '.'; j--);
			if(num.charAt(j) != '.')
				j++;
			num = num.substring(0,j);
			}
		return num;
	}
}
