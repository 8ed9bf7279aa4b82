/*
 * Keeps the separator pairs keyed by their opening text: findSep reads an opening at an
 * expression's start, getSepEnd finds its matching close past nested pairs, and containSep tests
 * for either end anywhere.
 */
package acmr.math;

import acmr.math.entity.MathException;
import acmr.math.entity.Separator;
import acmr.util.ListHashMap;
import acmr.util.PubInfo;

public class SeparatorHelper {
	private static ListHashMap<Separator> seplist = new ListHashMap<Separator>();
	static{
		seplist.clear();
		seplist.add(new Separator("(",")"));
		seplist.add(new Separator("[","]"));
	}
	private SeparatorHelper(){}
	/**
	 * 获取分隔符列表
	 * @return 分隔符列表
	 */
	public static ListHashMap<Separator> getSeplist(){
		return seplist;
	}
	
	/**
	 * 从表达式中分隔符开始处，搜索分隔符结尾，结尾类型可以分为下列几种：
	 * 1、该分隔符内部没有其他分隔符，那么结尾就是勾括号后第一个结尾分隔符
	 * 2、分隔符内部有其他分隔符，那么匹对第一个开始分隔符时一定有对应的第一个结束分隔符
	 *    后面的也一样
	 * @param exp 字符串
	 * @param start 分隔符开始位置
	 * @param bsep 分隔符
	 * @param esep 结束分隔符
	 * @return 结尾位置
	 * @throws MathException 找不到结尾分隔符时抛出
	 */
	public static int getSepEnd(String exp, int start, String bsep, String esep) throws MathException{
		int ending = MathHelper.StrIndexOf(exp, esep, start);
		int begining = MathHelper.StrIndexOf(exp, bsep, start);
		// start must already be past the opening, or that opening is taken as nested.
		if(ending<0) throw new MathException("没有找到对应结尾分隔符\""+esep+"\":"+exp);
		else if(begining>=0 && begining<=ending){
			begining = getSepEnd(exp, begining+1, bsep, esep);
			return getSepEnd(exp, begining+1, bsep, esep);
		}else return ending;
	}
	
	/**
	 * 从表达式头上遍历是否分隔符列表里的分隔符，如果有，取其中最长的返回，如果没有，返回空字符串
	 * @param exp 表达式
	 * @return 分隔符
	 */
	public static String findSep(String exp){
		String str = "";
		String spaces = PubInfo.getLeftSpace(exp);
		exp = exp.substring(spaces.length());
		
		for(int i=0; i<seplist.size();i++){
			String temp = seplist.get(i).getBsep();
			// Only openings are tried, a match must be shorter than the rest, and the leading
			// spaces come back with it.
			if(temp.length()<exp.length() &&  temp.equalsIgnoreCase(exp.substring(0,temp.length()))) {
				if(temp.length()>str.length()){
					str = spaces+temp;
				}
			}
		}

		return str;
	}
	
	/**
	 * 判断表达式是否含有分隔符
	 * @param exp 表达式
	 * @return 含有为true，否则为false
	 */
	public static boolean containSep(String exp){
		for(int i=0; i<seplist.size();i++){
			String temp = seplist.get(i).getBsep();
			if(exp.indexOf(temp)>=0) {
				return true;
			}
			temp = seplist.get(i).getEsep();
			if(exp.indexOf(temp)>=0) {
				return true;
			}
		}
		return false;
	}
}
