/*
 * Quote-aware string helpers for the expression code. They find a symbol outside double-quoted
 * spans, and remove or add the outer double quotes that mark literal strings.
 */
package acmr.math;

import acmr.math.entity.MathException;
import acmr.util.PubInfo;

public class MathHelper {

  /**
   * 查找字符串位置，
   * 刨除双引号中的字符串
   * @param sb
   * 被截取的字符
   * @param str
   * 要查找的字符串
   * @param bpos
   * 开始位置,不允许为负数
   * @return
   * 返回查找结果
   */
  public static int StrIndexOf(String sb, String str,int bpos) throws MathException {
    int pos = 0;
    // Works on the substring from bpos and adds bpos back to a found index, while -1 is returned
    // unshifted. For example, searching f"d))"s)reuqio for ) from 0 skips the quoted span at 1 to
    // 5 and returns 7.
    String sub = sb.substring(bpos);
    for (boolean isarg = true; isarg;) {
      if (pos >= sub.length()) {
        pos = -1;
        isarg = false;
      }else {
        String str1 = sub.substring(pos);
        // An opening quote without a matching closing quote throws MathException instead of being
        // treated as plain text.
        if (str1.indexOf("\"") == 0) { 
          int res = str1.indexOf("\"", 1);
          if (res < 0) {
            throw new MathException("双引号没有成对出现:" + sb);
          }
          pos += res + 1;
        } else if (str1.indexOf(str) == 0) { 
          isarg = false;
        } else { /* 逐个字符前进 */
          pos++;
        }
      }
    }
    if(pos>=0)
      pos += bpos;
    return pos;
  }

  /**
   * 去掉双引号
   * 
   * @param str
   * 带双引号的字符串
   * @return
   * 去掉两边的双引号
   */
  public static String getStringNoDQM(String str) {
    String str1 = str;
    // Strips exactly one outer pair; a lone quote character, or text quoted on one side only, is
    // returned unchanged.
    if ((str.length() > 1) && (str.indexOf("\"") == 0)
        && (str.lastIndexOf("\"") == str.length() - 1)) {
      str1 = str.substring(1, str.length() - 1);
    }
    return str1;

  }
  /**
   * 加上双引号
   * 
   * @param str
   * 去掉双引号的字符串
   * @return
   * 加上双引号的字符串
   */
  public static String getStringDQM(String str) {
    // Quotes are added only when the text contains an operator or separator symbol; any other text
    // is returned as is.
    if (OperatorHelper.containOp(str) || SeparatorHelper.containSep(str)) {
      str = "\"" + str + "\"";
    }
    return str;

  }
  /* 测试代码 */
  public static void main(String args[]) throws MathException {
    String str = "f\"d))\"s)reuqio";
    PubInfo.printStr(str+" "+MathHelper.StrIndexOf(str,")",0));
  }
}
