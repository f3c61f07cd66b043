package com.zaldatix.app.utils;

public class MathUtils {

	/**
	 * Constrains a value to not exceed a maximum and minimum value.
	 * 
	 * @param amt
	 *            the value to constrain
	 * @param low
	 *            minimum limit
	 * @param high
	 *            maximum limit
	 * @return the constrained value
	 */
	static public float constrain(float amt, float low, float high) {
		// NaN fails both comparisons and is returned unchanged.
		return (amt < low) ? low : ((amt > high) ? high : amt);
	}

	/**
	 * Constrains a value to not exceed a maximum and minimum value.
	 * 
	 * @param amt
	 *            the value to constrain
	 * @param low
	 *            minimum limit
	 * @param high
	 *            maximum limit
	 * @return the constrained value
	 */
	static public int constrain(int amt, int low, int high) {
		// low is tested first, so when low > high: constrain(5, 10, 0) gives 10 and constrain(15,
		// 10, 0) gives 0.
		return (amt < low) ? low : ((amt > high) ? high : amt);
	}

}
