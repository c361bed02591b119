package main.dartanman.duels.utils;

import java.util.Comparator;
import java.util.Map;

// Orders a map's keys by value, the highest first, and equal values by key.
public class ValueComparator implements Comparator<String>
{
	private Map<String, Integer> base;

	public ValueComparator(Map<String, Integer> base)
	{
		this.base = base;
	}

	public int compare(String a, String b)
	{
		// Every compared key must be in base, otherwise the null value throws a
		// NullPointerException. Breaking ties by key means two different keys never compare as
		// equal.
		int byValue = base.get(b).compareTo(base.get(a));
		return byValue != 0 ? byValue : a.compareTo(b);
	}
}
