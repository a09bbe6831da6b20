/*
 * Main settings screen. Two radio buttons show and change PublicData's handedness flag, and three
 * buttons open modal text dialogs through PublicData.HelpDialogShow. The other buttons start the
 * recording screen, start the analysis screen with a marker extra, or close this activity. The
 * radio state is read from the shared flag each time onCreate runs, so it follows changes made
 * earlier in the same process.
 */
package com.prideria.mobileapp.scipolygraph;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

public class SetActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		
		// 各控件引用
		Button button1 = (Button)findViewById(R.id.setActivityButton1);
		Button button2 = (Button)findViewById(R.id.setActivityButton2);
		Button button3 = (Button)findViewById(R.id.setActivityButton3);
		Button button4 = (Button)findViewById(R.id.setActivityButton4);
		Button button5 = (Button)findViewById(R.id.setActivityButton5);
		Button button6 = (Button)findViewById(R.id.setActivityButton6);
		
		// 嫌疑人选择
		final RadioButton radioButton1 = (RadioButton)findViewById(R.id.setActivityRadioButton1);
		final RadioButton radioButton2 = (RadioButton)findViewById(R.id.setActivityRadioButton2);
		// radioButton1 stands for a left-handed subject (isNormal false) and radioButton2 for a
		// right-handed one, so exactly one starts checked.
		radioButton1.setChecked(!PublicData.getIsNormal());
		radioButton2.setChecked(PublicData.getIsNormal());
		
		radioButton1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The flag is written first, and then both buttons are set again from it, so the
				// pair stays in step with the shared value and only one is checked.
				PublicData.setIsNormal(false);
				radioButton1.setChecked(!PublicData.getIsNormal());
				radioButton2.setChecked(PublicData.getIsNormal());
			}
		});
		
		radioButton2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				PublicData.setIsNormal(true);
				radioButton1.setChecked(!PublicData.getIsNormal());
				radioButton2.setChecked(PublicData.getIsNormal());
			}
		});
		
		// 科学测谎仪基础知识
		button1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 对话框提示
				String strText = "        科学测谎仪的原理是人在不同的心理活动过程中眼睛会向不同的方向移动, 并且眼睛在人有心理活动时的移动方向是人自己没有办法控制的. 该原理在谈判和审讯等场合被广泛用来初步判断对方是否诚实.\n\n" + 
						         "        1.当眼睛往右上角移动时, 表明此时在回忆一个真实的画面.\n" + 
						         "        2.当眼睛往左上角移动时, 表明此时在构造一个虚假的画面.\n" + 
						         "        3.当眼睛往右边水平移动时, 表明此时在回忆一个真实的声音.\n" + 
						         "        4.当眼睛往左边水平移动时, 表明此时在构造一个虚假的声音.\n" +
						         "        5.当眼睛往右下角移动时, 表明此时内心在自我对话.\n" + 
						         "        6.当眼睛往左下角移动时, 表明此时在体验一种感觉.\n" + 
						         "        7.对于左撇子则左右方向相反.\n\n" +
						         "        1~4点可以直接判断对方是否说谎, 5~6点则用于辅助判断.";
	        // The same activity is passed twice: as the Activity whose layout inflater builds the
	        // dialog view, and as the Context the dialog builder uses.
	        PublicData.HelpDialogShow(SetActivity.this, 
	        		                  SetActivity.this,
	        		                  strText);
			}
		});
		
		// 如何使用该软件
		button2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 对话框提示
				String strText = "        进入录制视频页面, 在问对方问题时, 录制对方的眼睛, 录制过程中如果对方眼睛有移动时, 你的手指可以在屏幕上往相同的方向滑动, 此时测谎仪会实时提示你对方在干什么, 是否在说谎.\n\n" +
						         "        进入分析视频页面, 可以查看以往录制的视频, 同样手指在屏幕上往眼睛移动的方向滑动, 此时测谎仪会实时提示你对方在干什么, 是否在说谎.\n\n" +
						         "        要先选择对方是左撇子还是右撇子哦, 要不分析的结果会相反哦, 如果不确定, 建议先问几个简单问题确认一下!";
				PublicData.HelpDialogShow(SetActivity.this, 
                					      SetActivity.this,
                					      strText);
			}
		});
		
		// 录制
		button3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(SetActivity.this,
										   RecordActivity.class);
				// The recording screen is started with no extras.
				startActivity(intent); 
			}
		});
		
		// 分析
		button4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle bundle = new Bundle();
				// The "playVideo" extra carries the PublicData.nouse sentinel, the same constant
				// used as the no-hint default, instead of a real value.
				bundle.putString("playVideo",
						         PublicData.nouse);	// 非播放视频
				Intent intent = new Intent(SetActivity.this,
										   AnalysisActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		// 设置退出
		button5.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// finish closes only this screen, and Android returns to the previous activity on
				// the back stack.
				finish();
			}
		});
		
		// 推荐
		button6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// 对话框提示
				String strText = "        如果觉得好用, 欢迎推荐给你周围的人哦!\n\n" +
						         "        作者开发了烦躁拜拜和两极心情2048两个休闲的小游戏, 欢迎使用哦!";
				PublicData.HelpDialogShow(SetActivity.this, 
						                  SetActivity.this,
						                  strText);	
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// No items are added, so returning true leaves the options menu empty.
		return true;
	}
}
