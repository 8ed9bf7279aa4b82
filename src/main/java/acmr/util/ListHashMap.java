/*
 * Keeps items in insertion order while also indexing them by Key(), so the same items can be read
 * by position or looked up by key.
 */
package acmr.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 有序列表，同时可按各项的 Key() 查找
 */
public class ListHashMap<T extends IKeyible> {
	private List<T> list = new ArrayList<T>();
	private Map<String, T> map = new HashMap<String, T>();

	public void add(T item){
		list.add(item);
		// A duplicate key appears twice in the list, but the map keeps only the later item, so
		// size() counts both.
		map.put(item.Key(), item);
	}
	public void clear(){
		list.clear();
		map.clear();
	}
	public int size(){
		return list.size();
	}
	public T get(int index){
		return list.get(index);
	}
	public T get(String key){
		return map.get(key);
	}
	public boolean containsKey(String key){
		return map.containsKey(key);
	}
}
