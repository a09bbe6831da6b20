package com.prideria.pub.math;

import java.util.Random;

/**
 * 计算
 *
 */
public class Calculation 
{
	/**
	 * 提供一个计算机产生随机数的对象
	 */
	public static Random rand = new Random();
	
	/**
	 * 获取最小值到最大值之间得随机浮点数
	 * @param min 最小值
	 * @param max 最大值
	 * @return
	 */
	public static float getFloatRandom(float min, float max) {
		// nextFloat is in [0,1), so min is reachable and max is never returned; min greater than
		// max is not swapped.
		float a = rand.nextFloat();		//a为0～1的小数
		return a * (max - min) + min;	//得到在min～max之间的浮点数值
	}
	
	/**
	 * 获取最小值到最大值之间得随机整数,可以包含最小值和最大值
	 * @param min 最小值
	 * @param max 最大值
	 * @return
	 */
	public static int getIntRandom(int min, int max) {
		int temp;
		if(min >= max) {
			temp = min;
			min = max;
			max = temp;
		}
		// After the swap the bound is at least 1; min equal to max gives bound 1, returning min.
		int a = rand.nextInt(max-min+1);	//获取到0～max-min之间的整数
		return a + min;						//得到在min～max之间的整数值
	}
}
