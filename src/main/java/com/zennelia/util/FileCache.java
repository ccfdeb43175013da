/*
 * Reads and writes whole text files by name under the app's cache directory. Failures are printed
 * and give an empty string on read or no file on write, so a caller cannot tell a missing file
 * from an empty one.
 */
package com.zennelia.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.apache.http.util.EncodingUtils;

public class FileCache {
	
	public String  readCacheFile(Context context,String filename){
		String result="";
		File cacheFile = new File(context.getCacheDir() + "/"+filename); 
		   // Checks the parent directory, not the file. A missing file is caught as
		   // FileNotFoundException below and leaves result empty.
		   if(cacheFile.getParentFile().exists()){
			    FileInputStream is;
				try {
					is = new FileInputStream(cacheFile);
					 // available() is taken as the whole file length, and one read is expected to
					 // fill the buffer.
					 int len = is.available();  
				     byte[] buf = new byte[len];  
				     is.read(buf);  
				     result = EncodingUtils.getString(buf,"UTF-8");    
				     is.close();  
				} catch (FileNotFoundException e) {
 					e.printStackTrace();
				} catch (IOException e) {
 					e.printStackTrace();
				}  
			}
		   return result;
	}
	
	public void writeCacheFile(Context context,String fileName,String str){
		File cacheFile= new File(context.getCacheDir() + "/"+fileName);
		// Creates any missing directories when fileName contains slashes.
		if(!cacheFile.getParentFile().exists()){
			cacheFile.getParentFile().mkdirs();
		}
		PrintStream ps = null;
		try {
			// Truncates any existing file; print encodes with the platform default charset.
			ps = new PrintStream(new FileOutputStream(cacheFile));
			ps.print(str); // 往文件里写入字符串
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally{
			if(ps!=null){
				ps.close();
			}
		}
	}

}
