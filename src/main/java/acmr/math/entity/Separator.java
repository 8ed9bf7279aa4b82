/*
 * Pairs an opening separator with its closing one. Key returns the opening text, so lookups go
 * from an opening to its close.
 */
package acmr.math.entity;

import acmr.util.IKeyible;

public class Separator implements IKeyible {
	private String bsep;	//分隔符段
	private String esep;	//结束分隔符段
	/**
	 * This form leaves both ends empty.
	 */
	public Separator(){
		this.bsep = "";
		this.esep = "";
	}
	public Separator(String bsep, String esep){
		this.bsep = bsep;
		this.esep = esep;
	}
	public String getBsep(){
		return bsep;
	}
	public void setBsep(String sep){
		this.bsep = sep;
	}
	public String getEsep(){
		return esep;
	}
	public void setEsep(String sep){
		this.esep = sep;
	}

	@Override
	public String Key() {
		return bsep;
	}
}
