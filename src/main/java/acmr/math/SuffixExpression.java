package acmr.math;

import acmr.math.entity.MathException;

import java.util.ArrayList;
import java.util.List;

public class SuffixExpression {
	private SuffixExpression(){}
	/**
	 * 将表达式转换为后缀表达式
	 * @param exp 表达式
	 * @return 后缀表达式数组List
	 * @throws MathException 
	 */
	public static List<String> getSuffixExpression(String exp) throws MathException{
		exp = exp.trim();//返回字符串的副本，省略前导空白和尾部空白。
		List<String> suffixexp = new ArrayList<String>();
		String firstvar = getVar(exp);//获取表达式最前面的变量
		String sep = SeparatorHelper.findSep(firstvar);//判断该变量是否在分隔符里面
		if(!sep.equals("")){//如果在分隔符里面，获得分隔符里的表达式的后缀表达式
			// For a bracketed operand, the opener and the last character are stripped and the
			// inside is converted on its own.
			suffixexp.addAll(getSuffixExpression(firstvar.substring(sep.length(),firstvar.length()-1)));
		}
		else{
			suffixexp.add(firstvar.trim());//将变量加进去
		}

		exp = exp.substring(firstvar.length());//删掉最前面的变量
		int lastlevelpos = suffixexp.size();//记录此次搜索运算符的起始点，从上次添加运算符位置的后面开始寻找
		while(exp.length() > 0){//接着表达式还有东西么
			String op = OperatorHelper.findOp(exp);//判断是否有运算符，并返回运算符；
			exp = exp.substring(op.length());//删掉运算符以及前面的字符，处理后面的表达式
			String var = getVar(exp);//获取接着表达式最前面的变量
			List<String> varexp = getSuffixExpression(var);//递归调用，以获得一个变量的后缀表达式
			// This check runs after the recursive call, so errors in the following operand are
			// thrown first.
			if(op.equals(""))  throw new MathException("没有找到操作符:"+exp);
			lastlevelpos = getLastPos(suffixexp,lastlevelpos, op);//获得需要插入的上次操作符的位置
			if(lastlevelpos==-1){//没找到低级操作符时
				// For "a*b+c", "+" finds no lower operator after "*", giving [a,b,*,c,+].
				suffixexp.addAll(varexp);//放最后一个就行了；
				suffixexp.add(op.trim());//加后面添加运算符；
				lastlevelpos = suffixexp.size()-1; //因为已经加入了运算符，所以减少1后返回；
			}else{
				// Adding op and then the operand at the same index leaves the operand before op,
				// so lastlevelpos+varexp.size() is op's index. For "a+b*c", [a,b,+] becomes
				// [a,b,c,*,+] and lastlevelpos moves from 2 to 3.
				suffixexp.add(lastlevelpos,op.trim());//找到低级运算符后，添加运算符；
				suffixexp.addAll(lastlevelpos,varexp);//在运算符前面添加变量的后缀表达式；
				lastlevelpos = lastlevelpos+varexp.size();//记录上次添加运算符的位置；
			}
			exp = exp.substring(var.length());//删掉已处理的变量
		}
		
		return suffixexp;//获得后缀表达式
	}
	
	/**
	 * 根据当前运算符，进入后缀表达式中寻找应该在什么地方放运算符
	 * 从上一个插入运算符的位置开始，遭遇到比当前运算符级别低的运算符，表示应该插入这个运算符前；
	 * @param exp 后缀表达式
	 * @param lastpos 上一个插入运算符的位置
	 * @param op 当前运算符
	 * @return 插入位置，没找到返回-1
	 */
	private static int getLastPos(List<String> exp,int lastpos,String op){
		int lastlevelpos = -1;//默认为没找到
		for(int i=lastpos;i<exp.size();i++){
			String temp = exp.get(i);
			// Only tokens from lastpos on are checked. Any token equal to an operator's text
			// counts as an operator.
			if(OperatorHelper.getOplist().containsKey(temp) && OperatorHelper.compareOp(op, temp)){
				lastlevelpos = i;//当找到上次插入运算符之后遇到低级运算符,就插入这个运算符前
				break;
			}
		}
		return lastlevelpos;
	}

	/**
	 * 从表达式中截取最前面的变量：运算符前的部分，或者包含一对分隔符的部分
	 * @param exp 表达式
	 * @return 最前面的变量，没有运算符或分隔符时返回原文
	 */
	private static String getVar(String exp) throws MathException{
		int pos = -1;//默认为没找到
		String op = "";//需要初识化因为得在循环外使用
		String sep = "";//需要初识化因为得在循环外使用
		// The last character is never checked, in line with the strict length test in findOp and
		// findSep.
		for(int i=0;i<exp.length()-1;i++){
			String s = exp.substring(i,i+1);
			if(s.equals("\"")){
				int t = exp.indexOf("\"", i+1);
				if(t<0) throw new MathException("没有双引号结尾:"+exp);
				// Operators and separators inside double quotes are skipped.
				i = t;//跳过引号内的内容
			}else{
				String subexp = exp.substring(i);
				op = OperatorHelper.findOp(subexp);
				// A word operator with a letter right before or after it is part of a name, such as
				// "or" in "color", and is not taken as an operator.
				if(op.length()>0 && ((i>0 && Character.isLetter(op.charAt(0)) && Character.isLetter(exp.charAt(i-1)))
						|| (Character.isLetter(op.charAt(op.length()-1)) && Character.isLetter(exp.charAt(i+op.length()))))) op = "";
				sep = SeparatorHelper.findSep(subexp);
				// If both are found at the same position, the operator takes precedence.
				if(!op.equals("") || !sep.equals("") ) 
				{
					pos = i;
					break;

				}
			}
		}
		if(pos==-1) return exp; //没有变量对或者运算符都为原文
		else if(!op.equals("")){//如果是运算符
			return exp.substring(0,pos); //返回运算符前的表达式
		}else{//否则是分隔符
			String esep = SeparatorHelper.getSeplist().get(sep.trim()).getEsep();
			// pos is where any leading spaces kept by findSep begin, so pos+sep.length() lands
			// just past the opener. For example, "f(x)+1" returns "f(x)".
			int end = SeparatorHelper.getSepEnd(exp, pos+sep.length(), sep.trim(), esep);
			return exp.substring(0, end+1);//加1是因为还要包含结束分隔符
		}
	}

}
