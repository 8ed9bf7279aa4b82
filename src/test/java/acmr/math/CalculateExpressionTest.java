/*
 * Drives CalculateExpression end to end through Eval, which returns every result as a string.
 * Cases cover precedence and brackets, comparisons and logic that yield 1 or 0, default left
 * operands, text joining and requoting, built-ins picked by name and argument count, checking
 * mode, the result tree kept after Eval, functions added by subclassing CalculateFunction, and
 * failures raised as MathException.
 */
package acmr.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import acmr.math.entity.FunctionResult;
import acmr.math.entity.MathException;
import org.junit.jupiter.api.Test;

class CalculateExpressionTest {
  /**
   * A fresh calculator per call keeps state from an earlier Eval out of each result.
   */
  private static String eval(String exp) throws MathException {
    return new CalculateExpression().Eval(exp);
  }

  @Test
  void arithmeticFollowsPrecedenceAndBrackets() throws MathException {
    assertEquals("85", eval("5*(8+9)"));
    assertEquals("7", eval("1+2*3"));
    // Square brackets group like parentheses: 1+2 is 3, times 3 is 9.
    assertEquals("9", eval("[1+2]*3"));
    // Equal-precedence operators group left to right: (1-2)-3 is -4, not 1-(2-3) = 2.
    assertEquals("-4", eval("1-2-3"));
    // Division is not truncated; the full double text is expected.
    assertEquals("0.3333333333333333", eval("1/3"));
  }

  @Test
  void comparisonsAndLogicGiveOneOrZero() throws MathException {
    assertEquals("1", eval("3>=3"));
    assertEquals("1", eval("3 >= 3"));
    assertEquals("1", eval("1 <= 1"));
    // => and =< are accepted as other spellings of >= and <=.
    assertEquals("1", eval("2 => 2"));
    assertEquals("1", eval("2 =< 3"));
    assertEquals("0", eval("2 != 2"));
    // Equality is numeric, so 2 and 2.0 compare equal.
    assertEquals("1", eval("2 = 2.0"));
    assertEquals("0", eval("2 > 2"));
    assertEquals("1", eval("1 < 2"));
    assertEquals("0", eval("1 and 0"));
    assertEquals("1", eval("1 & 1"));
    assertEquals("1", eval("0 or 1"));
    // 0.5 | 0 gives 0, so 0.5 does not count as true here.
    assertEquals("0", eval("0.5 | 0"));
  }

  @Test
  void emptyLeftSideTakesTheOperatorsDefault() throws MathException {
    // With nothing on the left, each operator supplies its own default left operand; these results
    // pin down those defaults.
    assertEquals("0", eval("not 1"));
    assertEquals("1", eval("!0"));
    assertEquals("3", eval("*3"));
    assertEquals("-3", eval("-3"));
  }

  @Test
  void textIsJoinedAndQuotedWhenItHoldsOperators() throws MathException {
    assertEquals("a:b", eval("\"a\":\"b\""));
    // ab is not a number, so + joins ab and 1 as text.
    assertEquals("ab1", eval("ab+1"));
    // A joined result that contains an operator or bracket is wrapped in quotes again.
    assertEquals("\"(x\"", eval("\"(\"+\"x\""));
  }

  @Test
  void builtInFunctionsAreChosenByNameAndArgumentCount() throws MathException {
    assertEquals("3", eval("abs(-3)"));
    // Names match regardless of case, and a space before the bracket is allowed.
    assertEquals("3", eval("ABS (-3)"));
    assertEquals("2.35", eval("round(2.345,2)"));
    assertEquals("3.3333333333333333", eval("div(10,3)"));
    // An optional third argument to div sets the decimal places, giving 3.33.
    assertEquals("3.33", eval("div(10,3,2)"));
    assertEquals("3", eval("add(1,2)"));
    // Three arguments select a different add, which here yields 123 rather than a sum.
    assertEquals("123", eval("add(1,2,3)"));
    // Inner calls are evaluated first: abs(1-3) is 2, plus 3 is 5.
    assertEquals("5", eval("add(abs(1-3),3)"));
    assertEquals("3.1415926", eval("yz()"));
  }

  @Test
  void checkingModeTriesCheckfunctionFirst() throws MathException {
    CalculateExpression calculator = new CalculateExpression();
    // With true, Eval tries the checking variant of a function first; check exists only there, so
    // the same text without the flag throws.
    assertEquals("2A", calculator.Eval("check(\"A\",\"a\")", true));
    // Functions with no checking variant still fall back to the ordinary ones.
    assertEquals("3", calculator.Eval("abs(-3)", true));
    assertThrows(MathException.class, () -> calculator.Eval("check(\"A\",\"a\")"));
  }

  @Test
  void resultTreeRebuildsTheExpression() throws MathException {
    CalculateExpression calculator = new CalculateExpression();
    calculator.Eval("5*(8+9)");
    FunctionResult root = calculator.getFunction();
    // The rebuilt text puts single spaces around operators and keeps the brackets that the order
    // of operations needs.
    assertEquals("5 * (8 + 9)", root.getExpression());
    assertEquals("*", root.getFunbody());
    assertEquals("5", root.getArgs().get(0).getResult());
    FunctionResult sum = root.getArgs().get(1);
    assertEquals("17", sum.getResult());
    assertEquals("9", sum.getArgs().get(1).getResult());

    calculator.Eval("(1-2)-3*abs(-1)");
    // The brackets around 1-2 are dropped because left-to-right grouping already gives that order.
    assertEquals("1 - 2 - 3 * abs(-1)", calculator.getFunction().getExpression());
    // The root is -, its second argument is *, and that node's second argument is the abs call.
    FunctionResult abs = calculator.getFunction().getArgs().get(1).getArgs().get(1);
    assertEquals("function", abs.getFunsort());
    assertEquals("-1", abs.getArgs().get(0).getResult());
    calculator.Eval("(1+2)*3-(4-5)");
    // Brackets that change the meaning stay: around 1+2 under *, and around 4-5 as the right
    // operand of -.
    assertEquals("(1 + 2) * 3 - (4 - 5)", calculator.getFunction().getExpression());
  }

  /**
   * A public method named function_ plus a name becomes callable under that name, as twice shows
   * below.
   */
  public static class MyFunctions extends CalculateFunction {
    public String function_twice(String first) {
      return first + first;
    }
  }

  @Test
  void subclassAddsFunctions() throws MathException {
    CalculateExpression calculator = new CalculateExpression();
    calculator.setFunctionclass(new MyFunctions());
    // a+b joins to ab, twice gives abab, then : appends c.
    assertEquals("abab:c", calculator.Eval("twice(\"a\"+b):c"));
  }

  @Test
  void errorsComeBackAsMathException() {
    // Cases in order: unclosed bracket, unclosed quote, a value right after a bracket, unknown
    // function, wrong argument count, division by zero, subtraction on text.
    for (String exp : new String[] {"(1+2", "\"ab", "(1)2", "foo(1)", "abs(1,2)", "1/0", "a-1"}) {
      assertThrows(MathException.class, () -> eval(exp), exp);
    }
  }
}
