/*
 * Tests the parsing helpers one at a time: postfix conversion in SuffixExpression, call splitting
 * in FunctionHelper, quote-aware search and quoting in MathHelper, operator lookup and precedence
 * in OperatorHelper, and bracket matching in SeparatorHelper.
 */
package acmr.math;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import acmr.math.entity.Function;
import acmr.math.entity.MathException;
import java.util.List;
import org.junit.jupiter.api.Test;

class ExpressionParsingTest {
  @Test
  void suffixExpressionOrdersByPrecedence() throws MathException {
    // In postfix order, the higher-precedence operator comes out before the lower one.
    assertEquals(List.of("a", "b", "*", "c", "+"), SuffixExpression.getSuffixExpression("a*b+c"));
    assertEquals(List.of("a", "b", "c", "*", "+"), SuffixExpression.getSuffixExpression("a+b*c"));
    // Equal precedence is emitted left first, matching left-to-right evaluation.
    assertEquals(List.of("a", "b", "-", "c", "-"), SuffixExpression.getSuffixExpression("a-b-c"));
    // A whole call such as f(x) stays one operand token, and a bracketed group leaves no bracket
    // tokens.
    assertEquals(List.of("a", "b", "+", "f(x)", "*"),
        SuffixExpression.getSuffixExpression("(a+b)*f(x)"));
    // Word operators like or are recognised, and : binds tighter than or.
    assertEquals(List.of("color", "brand", ":", "order", "or"),
        SuffixExpression.getSuffixExpression("color:brand or order"));
  }

  @Test
  void functionCallIsSplitIntoNameAndArguments() throws MathException {
    // The leading space is dropped and the name is lowercased. Arguments split only on top-level
    // commas, so commas inside nested calls and quotes stay, and each argument keeps its text.
    Function function = FunctionHelper.getFunction(" ADD (f(1,2), \"x,y\",[3])");
    assertEquals("add", function.getFbody());
    assertArrayEquals(new Object[] {"f(1,2)", "\"x,y\"", "[3]"}, function.getArgs());
    // An empty argument list gives a zero-length array.
    assertEquals(0, FunctionHelper.getFunction("yz()").getArgs().length);
    // Square brackets count as call brackets; anything after the closing bracket, or no bracket at
    // all, means the text is not a call.
    assertTrue(FunctionHelper.isFunction("f[1]"));
    assertFalse(FunctionHelper.isFunction("f(1)+1"));
    assertFalse(FunctionHelper.isFunction("abc"));
    // An unmatched quote inside the arguments throws.
    assertThrows(MathException.class, () -> FunctionHelper.getFunction("f(\"a,1)"));
  }

  @Test
  void mathHelperSkipsQuotedText() throws MathException {
    // Searching from 0 skips the quoted d)) and finds the ) at index 7.
    assertEquals(7, MathHelper.StrIndexOf("f\"d))\"s)reuqio", ")", 0));
    // Starting at index 2 passes the ) at 1 and finds the one at 3.
    assertEquals(3, MathHelper.StrIndexOf("a)b)", ")", 2));
    assertEquals(-1, MathHelper.StrIndexOf("\"a)\"", ")", 0));
    // An unclosed quote before the match throws.
    assertThrows(MathException.class, () -> MathHelper.StrIndexOf("a\")", ")", 0));
    assertEquals("ab", MathHelper.getStringNoDQM("\"ab\""));
    // Quotes are stripped only when both ends have one.
    assertEquals("\"ab", MathHelper.getStringNoDQM("\"ab"));
    // getStringDQM quotes text that contains an operator or bracket and leaves plain digits alone.
    assertEquals("\"1+2\"", MathHelper.getStringDQM("1+2"));
    assertEquals("\"f]\"", MathHelper.getStringDQM("f]"));
    assertEquals("12", MathHelper.getStringDQM("12"));
  }

  @Test
  void operatorTableFindsLongestMatch() {
    // Leading whitespace is returned as part of the match, and >= is chosen over >.
    assertEquals(" >=", OperatorHelper.findOp(" >=3"));
    assertEquals(">", OperatorHelper.findOp(">3"));
    assertEquals("and", OperatorHelper.findOp("AND 1"));
    // With nothing after it, >= is not matched and > is returned.
    assertEquals(">", OperatorHelper.findOp(">="));
    // Only the start of the text is checked, so text that begins with a digit gives the empty
    // string.
    assertEquals("", OperatorHelper.findOp("3>"));
    // The first operator binding tighter gives true, equal precedence gives false, and an empty
    // first operator gives true.
    assertTrue(OperatorHelper.compareOp("*", "+"));
    assertFalse(OperatorHelper.compareOp("+", "-"));
    assertTrue(OperatorHelper.compareOp("", "*"));
  }

  @Test
  void separatorEndSkipsNestedBrackets() throws MathException {
    // From position 1, the inner (b) is skipped and the matching ) at 6 is returned.
    assertEquals(6, SeparatorHelper.getSepEnd("(a(b)c)d", 1, "(", ")"));
    assertThrows(MathException.class, () -> SeparatorHelper.getSepEnd("(a(b)c", 1, "(", ")"));
    // containSep is true for a closing bracket and false for text with only operators.
    assertTrue(SeparatorHelper.containSep("a]"));
    assertFalse(SeparatorHelper.containSep("a+b"));
  }
}
