package acmr.util;

public class PubInfo {
	private PubInfo(){}
	/**
	 * 获取字符串前面的空白
	 * @param str 字符串
	 * @return 前导空白，例如 " >=3" 返回 " "
	 */
	public static String getLeftSpace(String str){
		int i = 0;
		while(i<str.length() && Character.isWhitespace(str.charAt(i))) i++;
		return str.substring(0, i);
	}
	/**
	 * 输出一行到标准输出
	 */
	public static void printStr(String str){
		System.out.println(str);
	}
	/**
	 * 对象的字符串值，null 返回空字符串
	 */
	public static String getString(Object obj){
		return obj == null ? "" : obj.toString();
	}
}
