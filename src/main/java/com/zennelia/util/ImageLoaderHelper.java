package com.zennelia.util;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dradera.zhenggesha.R;

public class ImageLoaderHelper {
    
    private  int defaultImageRes=R.drawable.case_detail_bkg;
 
    public  DisplayImageOptions buildDisplayOptions(int img){
  	    Log.e("++++22222++++", ""+img);
     	  DisplayImageOptions options = 
    	new com.nostra13.universalimageloader.core.g()
				     .a(img)
				     .b(img)
				     .c(img)
				     .b(true)
				     .c(true)
				     .e(true)
	                 .a(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
	                 .a(true)
	                 .a(new com.nostra13.universalimageloader.core.c.c(20))
	                 .a(new com.nostra13.universalimageloader.core.c.b_2(100))
	                 .a();
    	
    	  return options;
    }
	
    public  void  initImageLoader(Context c){
    	 if(!com.nostra13.universalimageloader.core.h.a().b()){
    		  com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.k(c)
                     .b(3)
                     .a()
                     .a(new com.nostra13.universalimageloader.a.a.b.b_2())
                     .a(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                     .b()
                    ;
     	  com.nostra13.universalimageloader.core.h.a().a(config);
    	 }
      
    }
    
     public  void  displayImage(String path,ImageView view,int failImg){
    	 ImageLoaderHelper helper =new ImageLoaderHelper();
     	 DisplayImageOptions options =helper. buildDisplayOptions(failImg);
    	 com.nostra13.universalimageloader.core.h.a().a(path,view,options,null);
     }
    
     
     
 }
