/*
 * Checked exception for expression errors, whose constructors pass message and cause straight to
 * Exception.
 */
package acmr.math.entity;

//数学异常
public class MathException extends Exception {
	private static final long serialVersionUID = 1L;
	public MathException(){
		super();
	}
	public MathException(String s){
		super(s);
	}
	public MathException(Exception ex){
		super(ex);
	}
	public MathException(String s,Exception ex){
		super(s,ex);
	}
}
