/*
 * Holds the arithmetic, comparison and logical routines that CalculateExpression calls: operator_
 * methods through direct dispatch, and function_ or checkfunction_ methods through reflective name
 * lookup. Method names and String parameter counts are therefore its calling contract. Every value
 * arrives and leaves as a String. Apart from the addition routines, numeric methods parse with the
 * BigDecimal String constructor and let NumberFormatException or ArithmeticException escape to the
 * evaluator, which wraps them. Comparisons and logic return "1" or "0", and the logic methods
 * count a value of at least 1 as true.
 */
package acmr.math;

import java.math.BigDecimal;

/**
 * 
 * 用于实现公式的类
 * 现公式约定为"function_"开头
 * 检查公式约定为"checkfunction_"开头
 *
 */
public class CalculateFunction {
  /*除法运算最后结果小数点后16位*/
  private static final int DEF_DIV_SCALE = 16;

  /**
   * 实现字符串组合
   */
  public String operator_addstr(String first, String second) {
    // Joins with a literal colon and no quoting, e.g. a and b give a:b; the evaluator has already
    // stripped one pair of outer quotes from each side.
    return first + ":" + second;
  }

  /**
   * 实现加法
   */
  public String operator_add(String first, String second) {
    String result = "";
    try {
      BigDecimal firstValue = new BigDecimal(first);
      BigDecimal secondValue = new BigDecimal(second);
      firstValue = firstValue.add(secondValue);
      // toPlainString avoids exponent notation, e.g. 1E+3 plus 0 gives 1000.
      result = firstValue.toPlainString();
    }catch(Exception e) {
      // Any parse failure, including an empty or non-numeric side, falls back to plain
      // concatenation, e.g. 2 and x give 2x.
      result = first + second;
    }
    // Only addition quotes its result: text containing any operator or separator symbol comes back
    // in double quotes, which the evaluator strips again when the value is used as an operand.
    return MathHelper.getStringDQM(result);
  }

  /**
   * 实现减法
   */
  public String operator_sub(String first, String second) {
    // Unlike addition, there is no fallback here: a non-numeric or empty operand throws
    // NumberFormatException.
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    return firstValue.toPlainString();
  }

  /**
   * 实现乘法
   */
  public String operator_mul(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.multiply(secondValue);
    return firstValue.toPlainString();
  }
  /**
   * 实现除法
   */
  @SuppressWarnings("deprecation")
  public String operator_div(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    // The result always has 16 digits after the point, rounded half up. For example, 1 / 3 gives
    // 0.3333333333333333 and 1 / 4 gives 0.2500000000000000. A zero divisor throws
    // ArithmeticException.
    firstValue = firstValue.divide(secondValue, DEF_DIV_SCALE,
        BigDecimal.ROUND_HALF_UP);
    return firstValue.toPlainString();
  }
  /**
   * 实现大于
   */
  public String operator_more(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    String result = "0";
    // The sign of the exact difference is tested through doubleValue, e.g. 3 and 2.5 differ by
    // 0.5, so the result is 1.
    if (firstValue.doubleValue() > 0)
      result = "1";
    return result;
  }
  /**
   * 实现大于等于
   */
  public String operator_moreequal(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    String result = "0";
    if (firstValue.doubleValue() >= 0)
      result = "1";
    return result;
  }
  /**
   * 实现小于
   */
  public String operator_less(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    // The operands are subtracted in reverse, so the same positive test means first is smaller,
    // e.g. 2 and 3 give 1, so the result is 1.
    firstValue = secondValue.subtract(firstValue);
    String result = "0";
    if (firstValue.doubleValue() > 0)
      result = "1";
    return result;
  }
  /**
   * 实现小于等于
   */
  public String operator_lessequal(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = secondValue.subtract(firstValue);
    String result = "0";
    if (firstValue.doubleValue() >= 0)
      result = "1";
    return result;
  }
  /**
   * 实现等于
   */
  public String operator_equal(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    String result = "0";
    // Equality is numeric and ignores scale, so 1.0 and 1 give 1.
    if (firstValue.doubleValue() == 0)
      result = "1";
    return result;
  }

  /**
   * 实现不等于
   */
  public String operator_notequal(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    String result = "0";
    if (firstValue.doubleValue() != 0)
      result = "1";
    return result;
  }

  /**
   * 实现或
   */
  public String operator_or(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    String result = "0";
    // Only values of at least 1 count as true, so or of 0.5 and 0.9 gives 0.
    if (firstValue.doubleValue() >= 1) {
      result = "1";
    }
    if (secondValue.doubleValue() >= 1) {
      result = "1";
    }
    return result;
  }

  /**
   * 实现与
   */
  public String operator_and(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    String result = "1";
    // Either side below 1 makes the result 0, so both sides must be at least 1.
    if (firstValue.doubleValue() < 1) {
      result = "0";
    }
    if (secondValue.doubleValue() < 1) {
      result = "0";
    }
    return result;
  }

  /**
   * 实现非
   */
  public String operator_not(String first) {
    // The evaluator passes only the right operand, e.g. 0 gives 1 and 2 gives 0.
    BigDecimal firstValue = new BigDecimal(first);
    String result = "1";
    if (firstValue.doubleValue() >= 1) {
      result = "0";
    }
    return result;
  }

  /**
   * 实现绝对值
   */
  public String function_abs(String first) {
    BigDecimal firstValue = new BigDecimal(first);
    firstValue = firstValue.abs();
    return firstValue.toPlainString();
  }

  /**
   * 实现除法运算，带小数点
   */
  @SuppressWarnings("deprecation")
  public String function_div(String first, String second, String third) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    // third is the scale. parseInt rejects text such as 2.0, and a negative scale rounds to tens,
    // hundreds and so on.
    int scale = Integer.parseInt(third);
    firstValue = firstValue.divide(secondValue, scale,
        BigDecimal.ROUND_HALF_UP);
    return firstValue.toPlainString();
  }

  /**
   * 对应实现输出小数点后面second位
   */
  @SuppressWarnings("deprecation")
  public String function_round(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    int scale = Integer.parseInt(second);
    // Dividing by one at a given scale rounds half up, e.g. 2.345 with 2 gives 2.35, and 123 with
    // -1 gives 120.
    firstValue = firstValue.divide(BigDecimal.ONE, scale,
        BigDecimal.ROUND_HALF_UP);
    return firstValue.toPlainString();
  }

  /**
   * 加法代码片段引用
   * 
   * @param first
   * 第一个加数
   * @param second
   * 第二个加数
   * @return
   * 两加数的和
   */
  public String function_add(String first, String second) {
    // Shares operator_add's concatenation fallback and quoting, so a two-argument add behaves like
    // +.
    return operator_add(first, second);
  }

  /**
   * 减法代码片段引用
   * 
   * @param first
   * 被减数
   * @param second
   * 减数
   * @return
   * 两数的差
   */
  public String function_sub(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    return firstValue.toPlainString();
  }

  /**
   * 乘法代码片段引用
   * 
   * @param first
   * 第一个乘数
   * @param second
   * 第二个乘数
   * @return
   * 两乘数的乘积
   */
  public String function_mul(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.multiply(secondValue);
    return firstValue.toPlainString();
  }

  /**
   * 除法代码片段引用
   * 
   * @param first
   * 第一个被除数
   * @param second
   * 第二个除数
   * @return
   * 相除后的值
   */
  @SuppressWarnings("deprecation")
  public String function_div(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    // Chosen over the three-argument overload by argument count; it uses the same fixed scale as
    // operator_div.
    firstValue = firstValue.divide(secondValue, DEF_DIV_SCALE,
        BigDecimal.ROUND_HALF_UP);
    return firstValue.toPlainString();
  }

  /**
   * 大于代码片段引用
   * @param first
   * 第一个参数
   * @param second
   * 第二个参数
   * @return
   * 大于的布尔表达值
   */
  public String function_more(String first, String second) {
    // Same computation as operator_more, reached through a reflective function call instead of the
    // operator table.
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    String result = "0";
    if (firstValue.doubleValue() > 0)
      result = "1";
    return result;
  }
  /**
   * 大于等于代码片段引用
   * @param first
   * 第一个参数
   * @param second
   * 第二个参数
   * @return
   * 大于等于的布尔表达值
   */
  public String function_moreequal(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    String result = "0";
    if (firstValue.doubleValue() >= 0)
      result = "1";
    return result;
  }

  /**
   * 小于代码片段引用
   * @param first
   * 第一个参数
   * @param second
   * 第二个参数
   * @return
   * 小于的布尔表达值
   */
  public String function_less(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = secondValue.subtract(firstValue);
    String result = "0";
    if (firstValue.doubleValue() > 0)
      result = "1";
    return result;
  }

  /**
   * 小于等于代码片段引用
   * @param first
   * 第一个参数
   * @param second
   * 第二个参数
   * @return
   * 小于等于的布尔表达值
   */
  public String function_lessequal(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = secondValue.subtract(firstValue);
    String result = "0";
    if (firstValue.doubleValue() >= 0)
      result = "1";
    return result;
  }

  /**
   * 等于代码片段引用
   * @param first
   * 第一个参数
   * @param second
   * 第二个参数
   * @return 
   * 是否等于的布尔表达值
   */
  public String function_equal(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    String result = "0";
    if (firstValue.doubleValue() == 0)
      result = "1";
    return result;
  }
  /**
   * 不等于代码片段引用
   * @param first
   * 第一个参数
   * @param second
   * 第二个参数
   * @return
   * 是否不等于的布尔表达值
   */
  public String function_notequal(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    firstValue = firstValue.subtract(secondValue);
    String result = "0";
    if (firstValue.doubleValue() != 0)
      result = "1";
    return result;
  }
  /**
   * 或代码片段
   * @param first
   * 第一个参数
   * @param second
   * 第二个参数
   * @return
   * 是否为或的布尔表达值
   */
  public String function_or(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    String result = "0";
    if (firstValue.doubleValue() >= 1) {
      result = "1";
    }
    if (secondValue.doubleValue() >= 1) {
      result = "1";
    }
    return result;
  }

  /**
   * 与代码片段
   * @param first
   * 第一个参数
   * @param second
   * 第二个参数
   * @return
   * 是否为与的布尔表达值
   */
  public String function_and(String first, String second) {
    BigDecimal firstValue = new BigDecimal(first);
    BigDecimal secondValue = new BigDecimal(second);
    String result = "1";
    if (firstValue.doubleValue() < 1) {
      result = "0";
    }
    if (secondValue.doubleValue() < 1) {
      result = "0";
    }
    return result;
  }
  /**
   * 字符串拼接代码片段
   * @param first
   * 第一个字符串
   * @param second
   * 第二个字符串
   * @param third
   * 第三个字符串
   * @return
   * 三个字符串依次拼接的结果
   */
  public String function_add(String first, String second ,String third) {
    // Plain concatenation with no numeric attempt and no quoting, unlike the two-argument add.
    return first +  second  + third;
  }
  /**
   * 非代码片段
   * @param first
   * 要取非的布尔值
   * @return
   * 非后的布尔表达值
   */
  public String function_not(String first) {
    BigDecimal firstValue = new BigDecimal(first);
    String result = "1";
    if (firstValue.doubleValue() >= 1) {
      result = "0";
    }
    return result;
  }

  /**
   *  检查函数
   * @param first
   * 第一个参数
   * @param second
   * 第二个参数
   * @return 
   * 两参数忽略大小写相同时返回"2"加第一个参数，否则返回两参数的拼接
   */
  public String checkfunction_check(String first, String second) {
    // Reached only in check mode, for a call named check. This class declares no function_check,
    // so outside check mode, or if this method throws, such a call ends in MathException.
    if (first.equalsIgnoreCase(second))
      return "2" + first;
    return first + second;
  }

  /**
   * 无参函数测试
   */
  public String function_yz() {
    // Zero-argument calls are looked up with an empty parameter-type array; this one returns a
    // fixed literal.
    return "3.1415926";
  }
}
