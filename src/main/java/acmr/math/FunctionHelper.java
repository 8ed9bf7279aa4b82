/*
 * Parses call-shaped text, a name followed by an opening separator, the arguments and a closing
 * character, into a Function. The Function holds the lower-cased, trimmed name and the raw
 * argument strings. SeparatorHelper supplies the opening separators and their end separators.
 * isFunction is the test CalculateExpression applies before getFunction, whose parsing relies on a
 * separator being present.
 */
package acmr.math;

import acmr.math.entity.Function;
import acmr.math.entity.MathException;

import java.util.ArrayList;
import java.util.List;

public class FunctionHelper {
  /**
   * 获取函数表达式
   * 
   * @param strf
   * 表达式字符串
   * @return
   * 函数
   */
  public static Function getFunction(String strf) throws MathException {
    Function function = new Function();
    function.setExpression(strf);
    String sep = "";
    int pos = -1;
    // Finds the first position where an opening separator starts. If none is found, pos stays -1
    // and the substring below throws, which is why callers test isFunction first.
    for (int i = 0; i < strf.length() - 1; i++) {
      String str = strf.substring(i);
      sep = SeparatorHelper.findSep(str);
      if (!sep.equals("")) {
        pos = i;
        break;
      }
    }

    /* 获取函数体名 */
    String fbody = strf.substring(0, pos);
    function.setFbody(fbody.toLowerCase().trim());

    /* 获取函数参数 */
    String argsstr = strf.substring(pos + sep.length(), strf.length() - 1);
    List<String> args = getArgs(argsstr);
    // The array holds the argument Strings as Objects; the evaluator later reads their classes as
    // reflective parameter types.
    function.setArgs(args.toArray());
    return function;
  }

  /**
   * 以,分隔参数
   */
  private static List<String> getArgs(String argsstr) throws MathException {
    int pos;
    String sep = ",";
    List<String> args = new ArrayList<String>();

    /* 对，进行拆分 */
    while (argsstr.length() > 0) {
      boolean isarg = true;
      pos = 0;
      while (isarg) {
        String str = argsstr.substring(pos);
        if (str.equals("")) {
          args.add(argsstr.trim());
          argsstr = "";
          isarg = false;
          continue;
        }
        // Jumps past the closing quote so that commas inside a quoted string never split it; the
        // quotes stay in the argument.
        if (str.indexOf("\"") == 0) { /*必须刨除双引号中的内容，很关键*/
          int res = str.indexOf("\"", 1);
          if (res < 0) {
            throw new MathException("双引号没有成对出现:" + str);
          }
          pos += res + 1;
        } else if (str.indexOf(sep) == 0) { /* 如果以，开头 */
          args.add(argsstr.substring(0, pos).trim()); /* 切割   */
          argsstr = argsstr.substring(pos + 1); /* 重置，跳过逗号 */
          isarg = false;
        } else {
          String bsep = SeparatorHelper.findSep(str);
          if (!bsep.equals("")) {

            String esep = SeparatorHelper.getSeplist().get(bsep.trim()).getEsep();
            // Skips to just after the end position that getSepEnd reports for the nested pair, so
            // commas inside a nested call stay with that call.
            int res = SeparatorHelper.getSepEnd(
                str, bsep.length(), bsep.trim(), esep);
            pos += res + 1;
          } else /* 逐个字符前进 */
          {
            pos++;
          }
        }
      }
    }

    return args;
  }

  /**
   * 是不是函数
   * 
   * @param strf
   * 表达式字符串
   * @return
   * 是否为函数
   */
  public static boolean isFunction(String strf) {
    /* 判断结尾是不是对应的结束分隔符 */
    String sep = "";
    // True only if an opening separator, found before the last character, has an end separator
    // equal to the final character; text that merely contains separators is not a call.
    for (int i = 0; i < strf.length() - 1; i++) {
      String str = strf.substring(i);
      sep = SeparatorHelper.findSep(str);
      if (!sep.equals("")) {
        String esep = SeparatorHelper.getSeplist().get(sep.trim()).getEsep();
        if (esep.equals(strf.substring(strf.length() - 1))) {
          return true;
        }
      }
    }

    return false;
  }

}
