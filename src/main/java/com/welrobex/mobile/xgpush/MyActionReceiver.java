/*
 * Turns the in-app push broadcast into a system notification and a dialog drawn over other apps,
 * both showing the same PushBean. onReceive stores the NotificationManager in the manager field
 * before either step. Later, the dialog's confirm button uses that field to cancel the
 * notification by the same ID and then opens HomeActivity.
 */
package com.welrobex.mobile.xgpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.WindowManager;

import com.welrobex.mobile.R;
import com.welrobex.mobile.component.CustomDialog;
import com.welrobex.mobile.global.MyApp;
import com.welrobex.mobile.main.HomeActivity;

import org.apache.commons.lang.math.NumberUtils;

public class MyActionReceiver extends BroadcastReceiver {
	
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// This must run first, because createNotification and the dialog's confirm handler both
		// read this field.
		manager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		 PushBean pb= (PushBean) intent.getSerializableExtra("bean");
		createNotification(context,pb);
		showDialog(pb);
		
		
	}
	
	 private NotificationManager manager;
	  public void createNotification(Context context, PushBean pb){
	    	
	    	// The push ID becomes the notification ID. NumberUtils.toInt gives 0 for a null or
	    	// non-numeric ID, so such pushes share ID 0 and replace one another.
	    	int notificationId=NumberUtils.toInt(pb.getId());
	    	// Android 8+ shows a notification only on a channel
	    	if (Build.VERSION.SDK_INT >= 26) {
	    		// Creating a channel that already exists does not duplicate it, so this can run on
	    		// every push.
	    		manager.createNotificationChannel(new NotificationChannel("wxorder", "微信订单", NotificationManager.IMPORTANCE_HIGH));
	    	}
	    	NotificationCompat.Builder builder=new NotificationCompat.Builder(context, "wxorder");
	    	builder.setSmallIcon(R.drawable.app_icon);
	    	builder.setTicker("微信订单");
	    	builder.setWhen(System.currentTimeMillis());
	    	builder.setContentTitle("收到新的微信订单");
	    	builder.setContentText(pb.getMiaoshu());
	    	builder.setLights(0xFF0000, 3000, 3000);
	    	Intent mIntent = new Intent(context, HomeActivity.class);
	    	PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, mIntent, 0);
			
	    	builder.setContentIntent(mPendingIntent);
	    	builder.setDefaults(Notification.DEFAULT_ALL);
	    	Notification notification =builder.build();
	    	// FLAG_AUTO_CANCEL removes the notification when the user taps it.
	    	notification.flags|=Notification.FLAG_AUTO_CANCEL;
	    	//发送通知
	    	manager.notify(notificationId, notification );
	    	
	    	
			
	    }
	  
	  
	  private void showDialog(PushBean pushBean){
		  // The dialog is built on the application context, not an activity, which is why its
		  // window type is set to an overlay type below.
		  final CustomDialog customDialog = new CustomDialog(MyApp.getContext());
		  customDialog.setTitle("收到新的微信订单");
		  customDialog.setMessage(pushBean.getMiaoshu());
		  customDialog.setBtnClickLitener("查看", "关闭", new CustomDialog.OnBtnClickLitener() {
			@Override
			public void onConfirmClick(View view) {
				if (manager!=null){
					// Uses the same toInt conversion as createNotification so the cancelled ID
					// matches the posted one.
					manager.cancel(NumberUtils.toInt(pushBean.getId()));
				}
				customDialog.dismiss();
				Intent intent = new Intent(MyApp.getContext(), HomeActivity.class);
				// Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				MyApp.getContext().startActivity(intent);
			}
			@Override
			public void onCancelClick(View view) {
				customDialog.dismiss();
			}
		  });
		  // Over other apps: Android 8+ takes only TYPE_APPLICATION_OVERLAY
		  customDialog.getDialog().getWindow().setType(Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		  // show comes after setType because the window type has to be set before the window is
		  // added.
		  customDialog.show();
	  };
}
