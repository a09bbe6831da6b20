/*
 * Immutable line segment held as start point (x1, y1) and end point (x2, y2). The constructor sets
 * them and the getters only read them back; CircleTest passes it to Circle.isInterWithLine.
 */
package com.prideria.pub.math;

/**
 * 线段
 *
 */
public class Line 
{
	private float x1;
	private float y1;
	private float x2;
	private float y2;
	
	/**
	 * 根据给定的两个端点新建线段
	 * @param x1 起点x坐标
	 * @param y1 起点y坐标
	 * @param x2 终点x坐标
	 * @param y2 终点y坐标
	 */
	public Line(float x1, float y1, float x2, float y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	/**
	 * 获取起点x坐标
	 * @return 起点x坐标
	 */
	public float getX1() {
		return this.x1;
	}
	
	/**
	 * 获取起点y坐标
	 * @return 起点y坐标
	 */
	public float getY1() {
		return this.y1;
	}
	
	/**
	 * 获取终点x坐标
	 * @return 终点x坐标
	 */
	public float getX2() {
		return this.x2;
	}
	
	/**
	 * 获取终点y坐标
	 * @return 终点y坐标
	 */
	public float getY2() {
		return this.y2;
	}
	
}
