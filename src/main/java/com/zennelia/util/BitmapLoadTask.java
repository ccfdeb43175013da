/*
 * Downloads one image in the background from the first URL given to execute. It stores the decoded
 * bitmap in the owning GalleryAdapter's cache under that URL, then sends message 0 to the handler
 * so the gallery redraws. When the context is a DIYChoiseCaseInfoActivity, the bitmap also goes
 * into that activity's cache. onBitmapLoaded is an empty hook that runs on the UI thread after
 * loading, for subclasses to override.
 */
package com.zennelia.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.zennelia.caseonly.diy.DIYChoiseCaseInfoActivity;
import com.dradera.zhenggesha.R;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class BitmapLoadTask extends AsyncTask  {  
	private Context context;
    public Handler handler=null;  
    final GalleryAdapter  outerAdapter;
    public BitmapLoadTask(GalleryAdapter adapter ,Handler viewHandler,Context context) {  
     	this.outerAdapter=adapter;
    	this.handler=viewHandler; 
    	this.context=context;
    }  
  

	@Override
	protected Object doInBackground(Object... params) { 
		// The cast works because GalleryAdapter passes a String[] as the whole varargs array;
		// separate String arguments would arrive in an Object[] and fail the cast.
		return loadBitmap((String[])params);
	}  
    @Override  
    protected void onPostExecute(Object bitmap) {  
        onBitmapLoaded((Bitmap) bitmap);  
    }  
	
    protected void onBitmapLoaded(Bitmap bitmap) {} 
    protected Bitmap loadBitmap(String... imgFileNames) {  
    	Bitmap bitmap = null;  

		try {
			URL url = new URL(imgFileNames[0]);
            URLConnection con = url.openConnection();
             con.connect();
            InputStream is = con.getInputStream();
            try {
            		bitmap = BitmapFactory.decodeStream(is);
            		}catch (OutOfMemoryError e) {
                        // If decoding runs out of memory, the app icon is cached under this URL in
                        // place of the image.
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_app);
               }
            is.close();
            // A null result from a stream that cannot be decoded is cached as well; GalleryAdapter
            // shows its placeholder for a null entry.
            outerAdapter.bitmapCache.put(imgFileNames[0], bitmap);
             
           try {
        	    // For any other context the cast throws and the exception is swallowed, so this
        	    // second cache write is skipped.
        	    DIYChoiseCaseInfoActivity choiseCaseActivity=(DIYChoiseCaseInfoActivity)context;
        	    choiseCaseActivity.cache.put(imgFileNames[0], bitmap);;
               }catch (Exception e) {
                
            }
            // Sent only after a successful fetch. A network failure skips the message and returns
            // null.
            Message msg=new Message();
			msg.what=0;
			this.handler.sendMessage(msg);
		} catch (Exception err) {
			err.printStackTrace();
		}  
          
 
        return bitmap;  
    }  
}
