package acmr.util;

/**
 * 可按键查找的对象，ListHashMap 以 Key() 为索引
 */
public interface IKeyible {
	String Key();
}
