/*
 * Holds a shared static table of operators keyed by their text, each with a precedence level;
 * findOp reads the longest operator at an expression's start, containOp tests for any operator
 * text anywhere, and compareOp orders two operators by level.
 */
package acmr.math;

import acmr.math.entity.Operator;
import acmr.util.ListHashMap;
import acmr.util.PubInfo;

public class OperatorHelper {
	private static ListHashMap<Operator> oplist = new ListHashMap<Operator>();
	static{
		oplist.clear();
		oplist.add(new Operator(":",25));
		oplist.add(new Operator("+",30));
		oplist.add(new Operator("-",30));
		// Multiply, divide, "and" and "&" take "1" as their default value, while the others get
		// "0".
		oplist.add(new Operator("*",40,"1"));
		oplist.add(new Operator("/",40,"1"));
		oplist.add(new Operator("=",20));
		oplist.add(new Operator("!=",20));
		oplist.add(new Operator(">",20));
		oplist.add(new Operator(">=",20));
		oplist.add(new Operator("=>",20));
		oplist.add(new Operator("<",20));
		oplist.add(new Operator("<=",20));
		oplist.add(new Operator("=<",20));
		oplist.add(new Operator("!",10));
		oplist.add(new Operator("not",10));
		oplist.add(new Operator("or",10));
		oplist.add(new Operator("|",10));
		oplist.add(new Operator("and",10,"1"));
		oplist.add(new Operator("&",10,"1"));
	}
	private OperatorHelper(){}
	/**
	 * 获取运算符列表
	 * @return 运算符列表
	 */
	public static ListHashMap<Operator> getOplist(){
		return oplist;
	}

	/**
	 * 从表达式头上遍历是否符合运算符列表里的运算符，如果有，取其中最长的返回，如果没有，返回空字符串
	 * @param exp 表达式
	 * @return 运算符
	 */
	public static String findOp(String exp){
		String str = "";
		String spaces = PubInfo.getLeftSpace(exp);
		exp = exp.substring(spaces.length());

		for(int i=0; i<oplist.size();i++){
			String temp = oplist.get(i).getOp();
			// A match ignores case but must be shorter than the rest of the expression, so an
			// operator at the very end is not found.
			if(temp.length()<exp.length() &&  temp.equalsIgnoreCase(exp.substring(0,temp.length()))) {
				// Leading spaces sit in str, so their length is subtracted before comparing; "
				// >=a" keeps " >", then " >=", spaces included.
				if(temp.length()>str.length()-spaces.length()){
					str = spaces+temp;
				}
			}
		}

		return str;
	}
	
	/**
	 * 判断表达式是否含有运算符
	 * @param exp 表达式
	 * @return 含有为true，否则为false
	 */
	public static boolean containOp(String exp){
		for(int i=0; i<oplist.size();i++){
			String temp = oplist.get(i).getOp();
			// This is a case-sensitive substring test, so "color" counts through "or".
			if(exp.indexOf(temp)>=0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 比较两个运算字符串优先级高低
	 * @param op1 运算符
	 * @param op2 运算符
	 * @return 如果op1>op2返回true，否则返回false
	 */
	public static boolean compareOp(String op1, String op2){
		// An empty op1 always wins, and equal levels, as with + and -, give false.
		if(op1.equals("")) return true;
		int level1 = oplist.get(op1.trim()).getLevel();
		int level2 = oplist.get(op2.trim()).getLevel();
		if(level1>level2) return true;
		else return false;
	}
}
