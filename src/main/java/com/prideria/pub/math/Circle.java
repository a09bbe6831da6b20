package com.prideria.pub.math;

/**
 * 圆
 *
 */
public class Circle 
{
	private float x;
	private float y;
	private float r;
	
	/**
	 * 新建半径为0的圆
	 */
	public Circle() {}
	
	/**
	 * 根据给定的圆心和半径新建圆
	 * @param x 圆心x坐标
	 * @param y 圆心y坐标
	 * @param r 圆半径
	 */
	public Circle(float x, float y, float r) {
		this.x = x;
		this.y = y;
		this.setR(r);
	}
	
	/**
	 * 设置半径
	 * @param r
	 */
	public void setR(float r) {
		// Keeps the radius never negative; zero or negative input stores 0.
		if(r <= 0) {
			this.r = 0;
			return;
		}
		this.r = r;
	}
	
	/**
	 * 设置半径
	 * @param r
	 */
	public void set(float r) {
		this.setR(r);
	}
	
	/**
	 * 设置圆心坐标
	 * @param x x坐标
	 * @param y y坐标
	 */
	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	/**
	 * 设置圆心和半径
	 * @param x 圆心x坐标
	 * @param y 圆心y坐标
	 * @param r 圆半径
	 */
	public void set(float x, float y, float r) {
		this.x = x;
		this.y = y;
		this.setR(r);
	}
	
	/**
	 * 获取圆心x坐标
	 * @return 圆心x坐标
	 */
	public float getX() {
		return this.x;
	}
	
	/**
	 * 获取圆心y坐标
	 * @return 圆心y坐标
	 */
	public float getY() {
		return this.y;
	}
	
	/**
	 * 获取圆半径
	 * @return 圆半径
	 */
	public float getR() {
		return this.r;
	}
	
	public String toString() {
		return "圆心为:("+x+", "+y+")"
				+",半径为:"+r;
	}
	
	/**
	 * 判断两圆是否有交
	 * @param c 圆
	 * @return 有交返回真，否则返回假
	 */
	public boolean isInterWithCircle(Circle c) {
		float dx = this.x-c.x;
		float dy = this.y-c.y;
		float d1 = dx*dx + dy*dy;
		float temp = this.r + c.r;
		float d2 = temp*temp;
		// Compares squared distances to avoid sqrt; touching circles count as intersecting.
		if(d1 <= d2)
			return true;
		return false;
	}
	
	/**
	 * 判断圆与直线是否有交
	 * @param l 直线
	 * @return 有交返回真，否则返回假
	 */
	public boolean isInterWithLine(Line l) {
		float x1 = l.getX1();
		float y1 = l.getY1();
		float x2 = l.getX2();
		float y2 = l.getY2();

        //求p1,p2向量，便于下面求点积
        float dx1 = this.x - x1;
        float dy1 = this.y - y1;
        float dx2 = this.x - x2;
        float dy2 = this.y - y2;
        float dx3 = x2 - x1;
        float dy3 = y2 - y1;

        //A、B、C，直线方程的系数和常数
        float A, B, C;
     
        // A near-vertical line uses the form x = x1 so the slope never divides by a near-zero dx.
        if (Math.abs(x1 - x2) < 0.0001){
            A = 1;
            B = 0;
            C = -x1;
        }
        else{
            A = (y2 - y1) / (x2 - x1);
            B = -1;
            C = y1 - A * x1;
        }

        //圆心到直线距离d1
        double d1 = Math.abs(this.x * A + this.y * B + C) / Math.sqrt(A * A + B * B);
        if (d1 > this.r)
            return false;

        //圆心到点p1，p2距离d2，d3
        float d2 = dx1 * dx1 + dy1 * dy1;
        float d3 = dx2 * dx2 + dy2 * dy2;
        float r2 = this.r * this.r;
        // Either endpoint inside the circle means the segment intersects it.
        if (d2 <= r2 || d3 <= r2)
            return true;

        //点积
        float dot1 = dx1 * dx3 + dy1 * dy3;
        float dot2 = dx2 * dx3 + dy2 * dy3;
        // Dot products of opposite sign, or zero, put the centre's perpendicular foot between the
        // endpoints.
        return dot1 * dot2 <= 0;
	}
	
	/**
	 * 半径倍增
	 * @param k 倍数
	 */
	public void gain(float k) {
		// A negative factor becomes 0, so the radius never turns negative.
		if(k <= 0) {
			k = 0;
		}
		this.r *= k;
	}
	
	/**
	 * 移动
	 * @param vector 向量
	 */
	public void move(Vector vector) {
		this.x += vector.getX();
		this.y += vector.getY();
	}
	
	/**
	 * 移动
	 * @param x x坐标上变化量
	 * @param y y坐标上变化量
	 */
	public void move(float x, float y) {
		this.x += x;
		this.y += y;
	}
	
	/**
	 * 使两个圆沿圆心连线相互靠近，每个圆各移动给定距离的一半
	 * @param c1 第一个圆
	 * @param c2 第二个圆
	 * @param d 距离
	 */
	public static void track(Circle c1, Circle c2, float d) {
		float k = d * 0.5f;
		float dx = c2.x-c1.x;
		float dy = c2.y-c1.y;
		float r = (float) Math.sqrt(dx*dx + dy*dy);
		// Coincident centres give k = 0 and nothing moves. Example: centres 10 apart with d = 4
		// move 2 each.
		k = Math.abs(r)<0.0001? 0: k/r;
		dx *= k;
		dy *= k;
		c1.x += dx;
		c1.y += dy;
		c2.x -= dx;
		c2.y -= dy;
	}
	
	/**
	 * 边缘限制<br>
	 * 将圆限制在给定的屏幕内<br>
	 * 屏幕的左上角为(0, 0)，向右为x正半轴，向下为y正半轴
	 * @param displayWidth 屏幕的宽度
	 * @param displayHeight 屏幕的高度
	 */
	public void rimCheck(float displayWidth, float displayHeight) {
		final float x1 = this.r;
		final float y1 = this.r;
		final float x2 = displayWidth - this.r;
		final float y2 = displayHeight - this.r;
		if(this.x < x1) {
			this.x = x1;
		}
		// If the width is under 2r, this check wins and x ends at width minus r.
		if(this.x > x2) {
			this.x = x2;
		}
		if(this.y < y1) {
			this.y = y1;
		}
		if(this.y > y2) {
			this.y = y2;
		}
	}
	
}
