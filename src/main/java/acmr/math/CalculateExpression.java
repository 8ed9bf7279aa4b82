/*
 * Evaluates an expression string by turning it into a postfix token list with SuffixExpression,
 * then walking the tokens with a stack of FunctionResult nodes. Operator tokens pop two nodes and
 * push a node holding the computed value and a rebuilt infix text. Other tokens become literal
 * nodes. When FunctionHelper recognises a call, the call is parsed and each argument is evaluated
 * recursively. The matching public function_ method of the CalculateFunction instance is then
 * invoked by reflection, or checkfunction_ first in check mode. The root node of the last
 * successful evaluation is kept in a field, so callers can read the result tree after Eval
 * returns.
 */
package acmr.math;

import acmr.math.entity.Function;
import acmr.math.entity.FunctionResult;
import acmr.math.entity.MathException;
import acmr.util.PubInfo;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Stack;

/**
 * 
 * 计算器
 * 表达式args以"\""开始，以"\""结束。
 * 字符串本身不包含"\""。
 * 函数及运算符的返回值也不包含"\""
 * 
 */
public class CalculateExpression {
    /**
     * Target of all operator calls and reflective lookups; its runtime class is searched, so a
     * subclass set through setFunctionclass can add function_ and checkfunction_ methods.
     */
    private CalculateFunction functionclass  = new CalculateFunction();
    /**
     * Root of the result tree from the most recent successful Eval; null before the first call,
     * and left unchanged when an Eval throws, because the assignment is never reached.
     */
    private FunctionResult function;

    /**
     * @return the result
     */
    public FunctionResult getFunction() {
        return function;
    }

    /**
     * @return the functionclass
     */
    public CalculateFunction getFunctionclass() {
        return functionclass;
    }

    /**
     * @param functionclass the functionclass to set
     */
    public void setFunctionclass(CalculateFunction functionclass) {
        this.functionclass = functionclass;
    }

    /**
     * 
     * @param strexp
     * 表达式
     * @return
     * 不检之计算器
     * @throws MathException
     */
    public String Eval(String strexp) throws MathException {
        this.function = Eval_(strexp,false);
        return function.getResult();
    }

    /**
     * 
     * @param strexp
     * 表达式
     * @param ifcheck
     * 是否检查
     * @return
     * 可选择是否检查
     * @throws MathException
     */
    public String Eval(String strexp,boolean ifcheck) throws MathException {
        // With ifcheck true, every function call tries checkfunction_ first, including calls
        // nested inside arguments.
        this.function = Eval_(strexp,ifcheck);
        return function.getResult();
    }
    /*计算器的底层实现方法*/
    private FunctionResult Eval_(String strexp,boolean ifcheck) throws MathException {
        try {
            Stack<FunctionResult> stack = new Stack<FunctionResult>();
            List<String> explist = SuffixExpression.getSuffixExpression(strexp);
            PubInfo.printStr(explist.toString());

            for (int i = 0; i < explist.size(); i++) {
                String token = explist.get(i);

                // Classification is exact membership in OperatorHelper's operator table; every
                // other token is treated as an operand.
                if (isOperator(token)) {
                    Eval_(token, stack);
                } else {
                    stack.push(getFunction(token,ifcheck));
                }
            }

            // The postfix list is expected to leave one node: extra nodes below the top are
            // ignored, and an empty stack throws EmptyStackException, which the catch below wraps.
            return stack.pop();
        } catch (Exception e) {
            // Every failure, including reflection and number-parsing errors, reaches the caller as
            // MathException.
            throw new MathException(e);
        }

    }
    /*进行计算*/
  @SuppressWarnings("null")
  private void Eval_(String opstr, Stack<FunctionResult> stack) throws MathException{
    FunctionResult fs = new FunctionResult();
    fs.setFunbody(opstr);
    fs.setFunsort("opt");
    // The right operand was pushed last, so it is popped first; swapping these two pops would flip
    // the operands of -, /, : and the comparisons.
    FunctionResult secondfs = stack.pop();
    FunctionResult firstfs = stack.pop();
    String firstvar = firstfs.getResult();
    String secondvar = secondfs.getResult();

    // Empty operands take the operator's default value first, then one pair of surrounding quotes
    // is removed, so quoted literals reach CalculateFunction as bare text.
    firstvar = MathHelper.getStringNoDQM(getVar(opstr,firstvar));
    secondvar = MathHelper.getStringNoDQM(getVar(opstr,secondvar));
    String resultstr = "";
    try {
      resultstr = this.Eval_(opstr, firstvar, secondvar);

    } catch (Exception e) {
      throw new MathException(e);
    }
    /*与公式原文进行近似结合，按运算符优先级决定是否加括号*/
    String expression = "";
    // The left side is parenthesised only when it is itself an operator node and
    // OperatorHelper.compareOp(current, left) is true; literal and function nodes are copied as
    // they are.
    if(firstfs.getFunsort().equals("opt")&&OperatorHelper.compareOp(opstr,firstfs.getFunbody()))
      expression += "("+firstfs.getExpression()+")";
    else
      expression += firstfs.getExpression();
    expression += " " + opstr + " ";
    // The right side uses the opposite test, compareOp(right, current) being false, with the
    // arguments in the other order from the left-side check.
    if(secondfs.getFunsort().equals("opt")&&!OperatorHelper.compareOp(secondfs.getFunbody(),opstr))
      expression += "("+secondfs.getExpression()+")";
    else
      expression += secondfs.getExpression();
      fs.setExpression(expression);
    // Children are stored left then right, so the tree keeps the operand order.
    fs.getArgs().add(firstfs);
    fs.getArgs().add(secondfs);
    fs.setResult(resultstr);
    stack.push(fs);
  }
  /*获取变量值：为空时取运算符的默认值，否则为原值*/
  private String getVar(String opstr,String value) {
    if(value.equals("")) {
      // The key always exists here, because the caller only reaches this through a token that
      // passed isOperator.
      return OperatorHelper.getOplist().get(opstr).getDefaultvalue();
    }
    return value;
  }

    /**
     * Each symbol is tested in turn, with aliases such as >= and =>, or and & and |, mapping to
     * the same method. An operator with no branch here yields an empty string. not and ! pass only
     * the right operand, so the left value is ignored.
     */
    private String Eval_(String opstr, String fstr, String sstr) {
        String resultstr = "";
        if (opstr.equals(":"))
            resultstr = functionclass.operator_addstr(fstr, sstr);
        if (opstr.equals("+"))
            resultstr = functionclass.operator_add(fstr, sstr);
        if (opstr.equals("-"))
            resultstr = functionclass.operator_sub(fstr, sstr);
        if (opstr.equals("*"))
            resultstr = functionclass.operator_mul(fstr, sstr);
        if (opstr.equals("/"))
            resultstr = functionclass.operator_div(fstr, sstr);
        if (opstr.equals("="))
            resultstr = functionclass.operator_equal(fstr, sstr);
        if (opstr.equals("!="))
            resultstr = functionclass.operator_notequal(fstr, sstr);
        if (opstr.equals(">"))
            resultstr = functionclass.operator_more(fstr, sstr);
        if (opstr.equals(">=") || opstr.equals("=>"))
            resultstr = functionclass.operator_moreequal(fstr, sstr);
        if (opstr.equals("<"))
            resultstr = functionclass.operator_less(fstr, sstr);
        if (opstr.equals("<=") || opstr.equals("=<"))
            resultstr = functionclass.operator_lessequal(fstr, sstr);
        if (opstr.equals("and") || opstr.equals("&"))
            resultstr = functionclass.operator_and(fstr, sstr);
        if (opstr.equals("or") || opstr.equals("|"))
            resultstr = functionclass.operator_or(fstr, sstr);
        if (opstr.equals("not") || opstr.equals("!"))
            resultstr = functionclass.operator_not( sstr);
        return resultstr;
    }
  /*获取函数及单个变量的值*/
  private FunctionResult getFunction(String varstr,boolean ifcheck) throws MathException {
    // An empty token becomes a var node with an empty result, which getVar later replaces with the
    // operator's default value.
    if(varstr.equals("")) {
      FunctionResult fs = new FunctionResult();
      fs.setResult("");
      fs.setExpression("");
      fs.setFunbody("");
      fs.setFunsort("var");
      return fs;
    }
    // Anything not shaped like a call, numbers and quoted strings included, becomes a var node
    // whose result is the raw token, with its quotes still attached.
    if (!FunctionHelper.isFunction(varstr)) /*当前为字符串，则直接返回*/ {
      FunctionResult fs = new FunctionResult();
      fs.setExpression(varstr);
      fs.setFunbody("");
      fs.setFunsort("var");
      fs.setResult(varstr);
      return fs;
    }
    Function func = FunctionHelper.getFunction(varstr);
    return this.getFunction(func,ifcheck);
  }
  /*真正执行获取函数值操作*/
  private FunctionResult getFunction(Function func,boolean ifcheck) throws MathException {
    FunctionResult fs = new FunctionResult();
    fs.setExpression(func.getExpression());
    fs.setFunbody(func.getFbody());
    fs.setFunsort("function");

    // Parameter types come from the original argument objects, which FunctionHelper fills with
    // Strings. Every lookup therefore asks for a method with that many String parameters, so a
    // three-argument div call picks the three-argument overload.
    Class<?> cls[] = new Class[func.getArgs().length];

    /* 对args进行转换 */
    for (int i = 0; i < cls.length; i++) {
      cls[i] = func.getArgs()[i].getClass();
      // Each argument text is evaluated as a full expression, so arguments may hold operators and
      // nested calls. The argument slot is then overwritten in place with the quote-stripped
      // value, and that value is what invoke receives.
      FunctionResult argResult = this.Eval_(func.getArgs()[i].toString(),ifcheck);
      fs.getArgs().add(argResult);
      func.getArgs()[i] = MathHelper.getStringNoDQM(argResult.getResult());
    }

    Object result = null;
    // In check mode any MathException from the check method falls back to the plain function_
    // method. This covers a check method that is missing, that throws, or that returns a
    // non-String.
    if(ifcheck) {
      try {
        result = this.getCheckFunction(func, cls);
      }catch(MathException ex) {
        result = this.getFunction(func, cls);
      }
    }else {
      result = this.getFunction(func, cls);
    }
    fs.setResult(PubInfo.getString(result));
    return fs;
  }
  /*调用对应的checkfunction_方法*/
  private Object getCheckFunction(Function func,Class<?> cls[]) throws MathException {
    Object result = null;
    try {
      /* 首先匹配检查式子 */
      Method method = this.functionclass.getClass().getMethod(
          "checkfunction_" + func.getFbody(), cls);
      result = method.invoke(this.functionclass, func.getArgs());
    } catch (Exception e) {
      throw new MathException(
          "请检查对应的方法函数及对应的参数:checkfunction_" + func.getFbody(), e);
    }
    // A null result passes this test; any other non-String type is rejected.
    if (result != null && !String.class.isAssignableFrom(result.getClass()))
      throw new MathException("方法函数返回值不是String:checkfunction_"
          + func.getFbody());
    return result;
  }
  /*调用对应的function_方法*/
  private Object getFunction(Function func,Class<?> cls[]) throws MathException {
    Object result = null;
    try {
      /*只匹配公式，不匹配检查式*/
      Method method = this.functionclass.getClass().getMethod(
          "function_" + func.getFbody(), cls);
      // getMethod finds only public methods whose parameter types match exactly.
      result = method.invoke(this.functionclass, func.getArgs());
    } catch (Exception e) {
      throw new MathException(
          "请检查对应的方法函数及对应的参数:function_" + func.getFbody(), e);
    }
    if (result != null && !String.class.isAssignableFrom(result.getClass()))
      throw new MathException("方法函数返回值不是String:function_"
          + func.getFbody());
    return result;
  }

    /*是否为运算符*/
    private boolean isOperator(String str) {
        return OperatorHelper.getOplist().containsKey(str);
    }
    /*只用作测试使用*/
    public static void main(String args[]) throws MathException {
      CalculateExpression calculator = new CalculateExpression();
      // The expression contains no function call, so the check flag has no effect in this run.
      String expression = "5*(8+9)";
      String result = calculator.Eval(expression, true);
      PubInfo.printStr(expression + " = " + result);
      PubInfo.printStr(calculator.getFunction().getExpression());
    }
}
