/*
 * Node of the evaluation tree. Each node keeps its own text, result, operator or function name and
 * kind, plus its operand or argument nodes in order, so the whole calculation can be walked from
 * the root down.
 */
package acmr.math.entity;

import java.util.ArrayList;
import java.util.List;

//计算结果树的节点
public class FunctionResult {
	private String result;	//计算结果
	private String expression;	//表达式
	private String funbody;	//函数名或运算符
	private String funsort;	//类别：var、function、opt
	/**
	 * Created once with the node and never replaced; children are added through the list that
	 * getArgs returns, since there is no setter.
	 */
	private List<FunctionResult> args = new ArrayList<FunctionResult>();	//运算数及参数的结果
	public String getResult(){
		return result;
	}
	public void setResult(String result){
		this.result = result;
	}
	public String getExpression(){
		return expression;
	}
	public void setExpression(String expression){
		this.expression = expression;
	}
	public String getFunbody(){
		return funbody;
	}
	public void setFunbody(String funbody){
		this.funbody = funbody;
	}
	public String getFunsort(){
		return funsort;
	}
	public void setFunsort(String funsort){
		this.funsort = funsort;
	}
	public List<FunctionResult> getArgs(){
		return args;
	}
}
