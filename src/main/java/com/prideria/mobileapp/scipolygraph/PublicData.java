/*
 * Turns a finger swipe between two touch events into one of six fixed hint strings and shows it as
 * a toast. The static isNormal flag mirrors the horizontal direction for a left-handed subject;
 * SetActivity changes it through the setter and getter. The flag is a plain static field, so it
 * lasts only as long as the process and is not saved. The class also shows a modal help dialog
 * with given text and formats the current time as a string.
 */
package com.prideria.mobileapp.scipolygraph;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TextView;

import com.prideria.mobileapp.pub.PublicView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PublicData
{
	/* 公共字符串 */
	public static final String appName = "SciPolygraph";
	public static final String left = "假!  在构造一个虚假的声音";
	public static final String left_up = "假!  在构造一个虚假的画面";
	public static final String left_down = "在体验一种感觉";
	public static final String right = "真!  在回忆一个真实的声音";
	public static final String right_up = "真!  在回忆一个真实的画面";
	public static final String right_down = "内心在自我对话";
	public static final String nouse = "NOUSE";
	
	/* 公共变量 */
	private static boolean isNormal = true;
	
	/* 公共函数 */
	public static void setIsNormal(boolean newValue)
	{
		isNormal = newValue;
	}
	
	public static boolean getIsNormal()
	{
		return isNormal;
	}
	
	/* 公共方法 */
	// Tip
	public static void showSciPolygraphTip(MotionEvent e1,
										   MotionEvent e2,
									  	   float displayWidth,
									  	   Context context)
	{
		// 获取坐标差
		float deltaX = e2.getX() - e1.getX();
		float deltaY = e2.getY() - e1.getY();
		// The absolute values are taken before the left-handed flip, so the threshold and slope
		// checks below do not depend on handedness.
		float deltaXABS = Math.abs(deltaX);
		float deltaYABS = Math.abs(deltaY);
		
		// 左撇子时水平方向取反
		if (!isNormal)
		{
			// Mirroring deltaX makes a leftward swipe count as rightward, so a left-handed subject
			// gets the opposite true or false hint.
			deltaX = -1.0f * deltaX;
		}
		
		// The toast is shown only inside the threshold branch, where tipString is always replaced,
		// so nouse is never displayed.
		String tipString = nouse;
		
		// 水平位移足够
		if (deltaXABS > 0.01f * displayWidth)
		{
			if (deltaX < 0) // 向左
			{
				// A swipe counts as diagonal when |dy| > 0.3·|dx|. For example, dx = -100 and dy =
				// -40 gives 40 > 30, which picks left_up. Screen Y grows downward, so deltaY > 0
				// means down.
				if (deltaYABS > 0.3 * deltaXABS) // 垂直滑动
				{
					if (deltaY > 0) // 向下
					{
						// 感觉
						tipString = PublicData.left_down;
					}
					else // 向上
					{
						// 虚假图像
						tipString = PublicData.left_up;
					}
				}
				else // 水平滑动
				{
					// 虚假声音
					tipString = PublicData.left;
				}
				
				
			}
			else // 向右
			{
				if (deltaYABS > 0.3 * deltaXABS) // 垂直滑动
				{
					if (deltaY > 0) // 向下
					{
						// 内心自我对话
						tipString = PublicData.right_down;
					}
					else // 向上
					{
						// 真实图像
						tipString = PublicData.right_up;
					}	
				}
				else // 水平滑动
				{
					// 真实声音
					tipString = PublicData.right;
				}
				
				
			}
			
			PublicView.ToastShow(context,
					             tipString);
		}
	}
	
	/*
	 * 显示HelpDialog
	 * @StrText: 控件内文本
	 */
	public static void HelpDialogShow(Activity activity,
			                          Context context,
			                          String StrText)
	{
		// XML填充
		  LayoutInflater inflater = activity.getLayoutInflater();
		  // The layout is inflated with no parent; the dialog's setView attaches it.
		  TableLayout XML = (TableLayout)
				            inflater.inflate(R.layout.dialog_help,
				            		         null);
		  
		  // 各控件引用
		  Button button = (Button)XML.findViewById(R.id.helpDialogButton);
		  TextView textView = (TextView)XML.findViewById(R.id.helpDialogTextView);
		  
		  // 赋值
		  String title = context.getResources().getString(R.string.app_name); 
		  button.setText("我知道了");
		  textView.setText(StrText);
		  
		  // Dialog
		  AlertDialog.Builder builder = new AlertDialog.Builder(context);
		  builder.setTitle(title);
		  builder.setIcon(R.drawable.ic_launcher);
		  builder.setView(XML);
		  // The dialog is final so the button's click listener can dismiss it.
		  final AlertDialog dialog = builder.create();
		  
		  // 属性
		  dialog.setCancelable(false);
		  dialog.setCanceledOnTouchOutside(false);
		  
		  // show
		  dialog.show();
		 
		  // 退出
		  button.setOnClickListener(new View.OnClickListener()
		  {	
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		  });	
	}
	
	/*
	 * 获取当前时间
	 */
	public static String getCurrentTimeAsStr()
	{
		// A new formatter is made on each call, using the default locale and time zone. The result
		// is an eight-digit date, an underscore and a six-digit time.
		SimpleDateFormat SDF = new SimpleDateFormat(
							        	       "yyyyMMdd_HHmmss");
		Date date = new Date();
		
		return SDF.format(date);
	}
}
