/*
 * Configures the shared Universal Image Loader once per process and displays images through it.
 * One placeholder drawable serves for loading, for an empty URI and for failure. initImageLoader
 * must run before displayImage, because displayImage uses the shared loader instance directly.
 */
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
    	new DisplayImageOptions.Builder()
				     .showImageOnLoading(img)
				     .showImageForEmptyUri(img)
				     .showImageOnFail(img)
				     .cacheInMemory(true)
				     .cacheOnDisc(true)
				     .considerExifParams(true)
	                 .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
	                 .resetViewBeforeLoading(true)
	                 .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(20))
	                 .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100))
	                 .build();
    	
    	  return options;
    }
	
    public  void  initImageLoader(Context c){
    	 // The isInited guard means later calls keep the first configuration.
    	 if(!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()){
    		  com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(c)
                     .threadPoolSize(3)
                     .denyCacheImageMultipleSizesInMemory()
                     .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                     .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                     .build()
                    ;
     	  com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    	 }
      
    }
    
     public  void  displayImage(String path,ImageView view,int failImg){
    	 ImageLoaderHelper helper =new ImageLoaderHelper();
     	 // Options are rebuilt on every call from failImg.
     	 DisplayImageOptions options =helper. buildDisplayOptions(failImg);
    	 com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(path,view,options,null);
     }
    
     
     
 }
