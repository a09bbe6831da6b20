/*
 * Static helpers that show a message either as a short toast or as a titled alert dialog.
 */
package com.prideria.mobileapp.pub;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

//提供显示功能
public class PublicView {	
	public static void ToastShow(Context context,String showText){
		Toast toast=Toast.makeText(context, showText, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	@SuppressWarnings("deprecation")
	public static void DialogShow(Context context, String title, String showText){
		AlertDialog.Builder showDialog=new AlertDialog.Builder(context);
		showDialog.setTitle(title);
		showDialog.setMessage(showText);
		// The null listener leaves the confirm button to simply close the dialog.
		showDialog.setPositiveButton("确定", null);
		showDialog.create();
		showDialog.show();	
	}
}
