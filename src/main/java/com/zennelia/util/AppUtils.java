/*
 * Holds process-wide static state (cached catalog lists, session token, login flag, chosen address
 * and coupon) next to instance helpers for requests, formatting and UI. A request URL is built by
 * joining baseUrl and one of the path fields through buildFullUrl. The request also carries the
 * headers from buildApiHeaders, whose key is the MD5 hex digest of the API secret followed by the
 * current timestamp. Other helpers format prices and dates, check email text and connectivity,
 * fill wheel pickers, and show toasts or a share sheet. Static fields are shared by every screen,
 * so a write in one place changes what all others read.
 */
package com.zennelia.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.loopj.android.http.RequestParams;
import com.zennelia.caseonly.user.UserLoginInfoActivity;
import com.zennelia.wheelview.StringWheelAdapter;
import com.zennelia.wheelview.WheelView;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils
{
 	public static List<com.zennelia.caseonly.model.CategoryItem> cachedColors=null;
 	public static List cachedProducts=null;
 	public static List cachedFreightConfigs=null;
	
	public static  String sessionToken="";
	public static  UserLoginInfoActivity loginActivity=null;
	public static  com.zennelia.caseonly.model.AddressInfo currentAddressInfo=null;
	public static  com.zennelia.caseonly.model.CouponItemBean selectedCoupon=null;
	public static boolean isFirstRun=true;
 	public static String userId="";
 	
	public static boolean isLoggedIn=false;
	
	public static List workUploadParams=new ArrayList();
  	public static  String oauthLoginTag="-caseonlyoauthlogin-";
  	public static String platformCode="6";

  	public static String deviceModel="Galaxy S6";
	/**
	 * Read from a system property when each instance is created, falling back to the built-in
	 * host.
	 */
	private String baseUrl=System.getProperty("caseonly.baseUrl", "http://api.phonecase.example");
	private String apiSecret="<API_SECRET>";
	
  	 /**
  	  * These paths are relative. buildFullUrl puts baseUrl directly in front of a path with no
  	  * slash handling, so each path keeps its leading slash.
  	  */
  	 public String registerPath="/User/Register";
  	 public String loginPath="/User/Login";
  	 public String changePasswordPath="/User/ChangePassword";
  	 public String changeNicknamePath="/User/ChangeNickname";
  	 public String forgotPasswordPath="/User/ForgotPassword";
  	 public String headPath="/User/Head";
  	 public String getUserPath="/User/Get";
  	 public String goodsPath="/Goods/Goods";
   	 public String couponListPath="/Order/CouponByUser";
  	 public String doCouponPath="/Order/DoCoupon";
  	 
   	 public String skuByColorPath="/Goods/SkuByColor";
   	 public String buildPath="/Goods/Build";
   	 public String colorPath="/Goods/Color";
   	 public String sizePath="/Goods/Size";
  	 public String tabsPath="/Goods/Tabs";  	 
  	 public String goodsSearchPath="/Goods/GoodsSearch";  	 
  	 public String subjectRecommendPath="/Goods/SubjectRecommend";  	
  	 public String subjectPath="/Goods/Subject";  	

  	 public String styleListPath="/Style/List";
  	 
	 public String addWorksPath="/Works/Add";
	 public String editWorksPath="/Works/Edit";
	 public String worksListPath="/Works/List";
	 public String userOAuthPath="/User/UserOAuth";
	 public String getWorksPath="/Works/Get";
	 public String deleteWorksPath="/Works/Delete";
	 public String uploadWorksPath="/Works/Upload";
	 public String payModePath="/Sys/PayMode";
	 public String logisticsPath="/Sys/Logistics";
	 public String areaPath="/Sys/Area";
	 public String feedPath="/User/Feed";
	 public String materiaPath="/Sys/Materia";
	 public String libraryPagePath="/Sys/LibraryPage";
	 public String newsListPath="/News/GetList";
	 
	 public String addressListPath="/Address/List";
	 public String addressDeletePath="/Address/Delete";
	 public String addressAddPath="/Address/Add";
	 public String addressEditPath="/Address/Edit";
	 public String addressIsDefaultPath="/Address/IsDefault";
	 
	 public String cartAddPath="/Cart/Add";
	 public String cartEditPath="/Cart/Edit";
	 public String cartDeletePath="/Cart/Delete";
	 public String cartDeleteListPath="/Cart/DeleteList";
	 public String cartListPath="/Cart/List";
	 
	 public String styleListByIndexPath="/Style/ListByIndex";
	 
	 public String orderPageListPath="/Order/PageList";
	 public String orderIsPaidPath="/Order/IsPaid";
	 public String orderClosePath="/Order/DoClose";
	 public String orderHidePath="/Order/OrderHide";
	 public String orderEditAddressPath="/Order/EditAddress";
	 public String orderCreatePath="/Order/Create";
	 
	 
	 public String payWeixinPath="/Pay/PayWeiXin";
	 public String payAppKeyPath="/Pay/app_key";
	 public String shopSearchPath="/Shop/Search";
	 public String shopUserPath="/Shop/User";
	 public String shopDetailPath="/Shop/Detailed";
	 public String shopCollectionListPath="/Shop/CollectionByUser";
	 public String shopCollectionExistPath="/Shop/CollectionExist";
 	 public String shopDeleteByDesignPath="/Shop/DeleteByDesign";
 	 public String shopAddCollectionPath="/Shop/AddCollection";
	 

	 
	 
	 public String epochTimestamp="19700101000000";
	 
	/**
	 * Returns value unchanged whenever data is non-null, even if value is null. data is only
	 * tested and never used in the result.
	 */
	public  String valueOrEmpty(Object data,String value){
		if(data==null)
			return "";
		return value;
	}
	/**
	 * Hashes the UTF-8 bytes of enc and returns 32 lowercase hex characters for the 16-byte
	 * digest. If either checked exception occurs, the result is the empty string. A null enc
	 * throws NullPointerException.
	 */
	public  String md5( String enc)  {
	    byte[] defaultBytes = null;
	    try { defaultBytes = MessageDigest.getInstance( "MD5").digest(enc.getBytes( "UTF-8"));
	        } catch (NoSuchAlgorithmException e) {
	            e.printStackTrace();;
	        } catch (UnsupportedEncodingException e) { 
	            e.printStackTrace();
	        }
	        if(defaultBytes!=null){
		        	StringBuilder hexString = new StringBuilder(defaultBytes.length*2);
		         for (byte b : defaultBytes) {  
		                // Bytes below 0x10 get a leading zero so every byte takes two characters,
		                // e.g. 0x0A becomes "0a", not "a".
		                if ((0xFF & b) < 0x10) hexString.append("0").append(Integer.toHexString(0xFF & b));
		                else
		                	hexString.append(Integer.toHexString(0xFF & b));
		            }
		        return hexString.toString();
	        }
	        return "";
	}
	
	
	public    String getCurrentTimestamp(){
		Date d=new Date();  
		// Gives 14 digits: four for the year, then two each for month, day, hour (0 to 23), minute
		// and second, in the device's default time zone.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMddHHmmss"); //得到 String
		return sdf.format(d);
	}
	
	public String  getCaseImageUrl(String skuId,String workId){
			// The host is read from a system property on every call. workId and skuId are appended
			// without URL encoding.
			return System.getProperty("caseonly.imageHost", "http://www.customcase.example")+"/cart/getimg?workid="+workId+"&"+"skuid="+skuId;
	}
	

	
	
    /**
     * Shows names[index] in the wheel with text size 18 and moves the selection back to the first
     * entry. An index out of range throws.
     */
    public  void  setupWheelAdapter(Context context,WheelView view,String[][] names,int index){
    	StringWheelAdapter  adapter = new StringWheelAdapter(context,names[index] );
	       adapter.setTextSize(18);
	       view.setViewAdapter(adapter); 
	       view.setCurrentItem(0);
    }
    /**
     * Same as setupWheelAdapter but for a two-level table, showing names[main][sub].
     */
    public  void  setupNestedWheelAdapter(Context context,WheelView view,String[][][] names,int main,int sub ){
    	StringWheelAdapter  adapter = new StringWheelAdapter(context,names[main][sub]);
	       adapter.setTextSize(18);
	       view.setViewAdapter(adapter); 
	       view.setCurrentItem(0);
    }
    

    public void  showToast(Context context,String msg){
    	 Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
    }
    
    	
    /**
     * Initialises the share SDK on every call, then opens a one-key share sheet with a fixed
     * title, text and link. Only the first entry of imageUrls is used as the image; an empty list
     * shares with no image.
     */
    public void showShareDialog(Context context,List imageUrls){
	   ShareSDK.initSDK(context);
	   OnekeyShare oks = new OnekeyShare();
	   oks.disableSSOWhenAuthorize();
	   oks.setTitle("示例商店");
	   oks.setText("#示例商店手机壳#http://www.phonecase.example/");
	   if(imageUrls.size()>0)
		    oks.setImageUrl((String)imageUrls.get(0));
	   oks.setUrl("http://www.phonecase.example/");
	   oks.setTitleUrl("http://www.phonecase.example/");
	   oks.show(context);

    }
    
    /**
     * Returns false for a null context or when there is no active network. Otherwise it returns
     * the active network's isAvailable flag.
     */
    public boolean isNetworkAvailable(Context context) {  
    	if(context!=null){
    		 ConnectivityManager cm = (ConnectivityManager) context  
    		           .getSystemService(Context.CONNECTIVITY_SERVICE);  
    		        
    		       NetworkInfo info = cm.getActiveNetworkInfo();    
    		       if(info!=null)
     		           return info.isAvailable();  
    	}
 
		return false;    
  
    }
    
    /**
     * Both checks must pass. The API-support check runs only when the app is installed.
     */
    public boolean isWeixinAvailable(IWXAPI api) {  
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();  
    }  
        
    /**
     * The Time header carries the same timestamp that was hashed into ApiKey, so the two always
     * match. Each call makes a fresh pair, so build new headers for each request.
     */
    public RequestParams buildApiHeaders(){
    	String timestamp=getCurrentTimestamp();
    	String key=md5(this.apiSecret+timestamp);
 		RequestParams headers=new RequestParams();
 		headers.put("ApiKey", key);
 		headers.put("Time", timestamp);
 		return headers;
    }
    /**
     * Returns the empty string if the package lookup fails.
     */
    public String getVersionName(Context context){
       String versionName="";
       
       try {
    	   PackageManager manager = context.getPackageManager();
	       PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
	       versionName = info.versionName;
	} catch (PackageManager.NameNotFoundException e) {
		e.printStackTrace();
	}
       return versionName;
    }

     /**
      * Returns value when price is non-null and "0.00" otherwise. As with valueOrEmpty, the tested
      * object itself is not formatted.
      */
     public String defaultPriceIfNull(Object price,String value){
    	  if(price!=null)
    		  return value;
    	  else
    		  return "0.00";
      }
     public boolean isValidEmail(String email){
    	 // The pattern is compiled on every call and must match the whole string. The local part
    	 // may hold letters, digits, underscore, hyphen and dot. The domain ends in two to four
    	 // letters or in a bracketed numeric form. A null email throws.
    	 Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");   
    	 Matcher mc=pattern.matcher(email);
    	 return mc.matches();
     }
    
    
    public String buildFullUrl(String path){
    	return this.baseUrl+path;
    }
    /**
     * Parses value and formats it with two decimals and at least one integer digit, e.g. "3.456"
     * gives "3.46" and ".5" gives "0.50". Null, empty or non-numeric input gives "0.00". The
     * decimal separator follows the default locale.
     */
    public String  formatPrice(String value){
    	 String price="0.00";
	   	  try{
	    		  float f=Float.parseFloat(value);
	    	        DecimalFormat fnum = new DecimalFormat("##0.00");    
	    	        price=fnum.format(f);    
	    	    }
	    	    catch(Exception e){
	    	        price="0.00";    
	    	    }
	    	 return ""+price;
    }
    /**
     * Parses like formatPrice but returns the number itself, with 0 for null or unparsable input.
     */
    public  float parseFloatSafe(String value){
    	float f=0.00f;
    	 try{
	         f=Float.parseFloat(value);    
	       }
	       catch(Exception e){
	          f=0.00f;   
	       }
    	return f;
    }

    /**
     * 时间戳转换成字符窜
     * @param sec
     */
    public  String formatDigitsAsDate(String sec){
    	// Keeps only the ASCII digits of sec and reads them as milliseconds since the epoch, e.g.
    	// "1 000" becomes 1000, one second after the epoch. sec must be non-null because trim runs
    	// first. Non-blank input with no digit, or with more digits than a long can hold, throws
    	// NumberFormatException.
    	String num=sec.trim(); 
    	Long time; 
       if(num!=null&&!"".equals(num)) { 
          String str=""; 
          for(int i=0;i<num.length();i++) { 
        	   if(num.charAt(i)>='0'&&num.charAt(i)<='9') { 
                   str+=num.charAt(i); 
                } 
           } 
          time=Long.valueOf(str);
       }else{
    	  time = 0L; 
       }
      
       // Two spaces separate the date from the time, and the default time zone applies.
       SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss"); 
       Date d = new Date(time); 
       return sdf.format(d); 
   }
    
}
