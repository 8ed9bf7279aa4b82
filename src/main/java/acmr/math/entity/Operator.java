/*
 * Holds one operator entry: its text, an integer level compared for precedence, and a default
 * value string. Key returns the text, so keyed tables look operators up by symbol.
 */
package acmr.math.entity;

import acmr.util.IKeyible;

public class Operator implements IKeyible {
	private String op;	//运算符段
	private int level;	//等级
	private String defaultvalue;//缺省值，默认为0
	/**
	 * The two-argument form sets the default value to "0".
	 */
	public Operator(String op,int level){
		this.op = op;
		this.level = level;
		this.defaultvalue = "0";
	}
	public Operator(String op,int level,String defaultvalue){
		this.op = op;
		this.level = level;
		this.defaultvalue = defaultvalue;
	}
	public String getOp(){
		return op;
	}
	public void setOp(String op){
		this.op = op;
	}
	public int getLevel(){
		return level;
	}
	public void setLevel(int level){
		this.level = level;
	}
	public String getDefaultvalue(){
		return defaultvalue;
	}
	public void setDefaultvalue(String str){
		this.defaultvalue = str;
	}

	@Override
	public String Key() {
		return op;
	}
}
