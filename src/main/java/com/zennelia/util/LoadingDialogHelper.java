/*
 * Inflates a loading view, shows it in a cancelable dialog and returns the dialog for the caller
 * to dismiss. Any exception is printed and null is returned.
 */
package com.zennelia.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dradera.zhenggesha.R;

public class LoadingDialogHelper {

	 public Dialog showLoadingDialog(Context context){
		 Dialog dialog=null;
		 try{
      		    LayoutInflater mInflater = LayoutInflater.from(context);  
     	        View contentView = mInflater.inflate(R.layout.lodingview2,null);

		        ImageView img = (ImageView) contentView.findViewById(R.id.loading_img);
		        img.setBackgroundResource(R.anim.progressdialog_draw);  
		      	Handler handler = new Handler(); 
		      	// The animation starts 50 ms later on the calling thread's handler, after show has
		      	// run, not immediately.
		      	handler.postDelayed(new LoadingAnimStarter(img), 50);  


		    	dialog = new Dialog(context, R.style.NoDimDialog);
     		     // The back button cancels the dialog; touches outside it do not.
     		     dialog.setCancelable(true);
      		     dialog.setCanceledOnTouchOutside(false);
      		     dialog.setContentView(contentView);
      		     dialog.show();
		    	 
		    	 
		}catch(Exception ex){
			 
		  ex.printStackTrace();
		}
      return dialog;
		
	 }
	 

}
