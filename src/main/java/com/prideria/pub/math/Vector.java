/*
 * Immutable two-dimensional vector whose x and y components are set once in the constructor;
 * CircleTest passes it to Circle.move.
 */
package com.prideria.pub.math;

/**
 * 向量
 *
 */
public class Vector 
{
	private float x;
	private float y;
	
	/**
	 * 根据给定的分量新建向量
	 * @param x x坐标上分量
	 * @param y y坐标上分量
	 */
	public Vector(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * 获取x坐标上分量
	 * @return x坐标上分量
	 */
	public float getX() {
		return this.x;
	}
	
	/**
	 * 获取y坐标上分量
	 * @return y坐标上分量
	 */
	public float getY() {
		return this.y;
	}
	
}
