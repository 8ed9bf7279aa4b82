/*
 * Plain holder for one parsed call: its source text, its name, and an argument array that setArgs
 * and getArgs pass by reference rather than copying.
 */
package acmr.math.entity;

//函数：表达式原文、函数名及参数
public class Function {
	private String expression;	//函数表达式原文
	private String fbody;	//函数名
	private Object[] args;	//参数，计算后写回参数值
	public String getExpression(){
		return expression;
	}
	public void setExpression(String expression){
		this.expression = expression;
	}
	public String getFbody(){
		return fbody;
	}
	public void setFbody(String fbody){
		this.fbody = fbody;
	}
	public Object[] getArgs(){
		return args;
	}
	public void setArgs(Object[] args){
		this.args = args;
	}
}
