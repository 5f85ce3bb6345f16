/*
 * Fetches a URL and parses the reply into a bean through DataService, with one static getter per
 * reply shape. Each getter downloads the bytes, decodes them with the platform default charset and
 * passes the text to the matching parse method; network and JSON errors are not caught and reach
 * the caller. Two helpers stand apart: one reads the installed app's version name, and one
 * percent-encodes characters above 0xFF in a string.
 */
package com.alrorio.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alrorio.entity.AdviceBean;
import com.alrorio.entity.AllFaxianBean;
import com.alrorio.entity.AllShishangBean;
import com.alrorio.entity.CaidanInfoBean;
import com.alrorio.entity.JkjBean;
import com.alrorio.entity.ProductBean;
import com.alrorio.entity.ShouyeInfoBean;
import com.alrorio.entity.StepallBean;

import java.util.List;

public class Source {
	/**
	 * Blocks on network I/O, so callers must run it off the Android main thread and handle the
	 * exceptions it passes on.
	 */
	public static ShouyeInfoBean getShouyeBean(String url) throws Exception {
		ShouyeInfoBean mdata = null;
		byte data[] = DataService.getByteArrayDataFromServer(url);
		if (data != null) {
			// new String(data) decodes with the platform default charset, which is UTF-8 on
			// Android.
			String s = new String(data);
			mdata = DataService.parseShouyeBean(s);
		}
		return mdata;
	}

	public static StepallBean getStepone(String url) throws Exception {
		StepallBean mdata = null;
		byte data[] = DataService.getByteArrayDataFromServer(url);
		if (data != null) {
			String s = new String(data);
			mdata = DataService.parseStepone(s);
		}
		return mdata;
	}

	public static List<ProductBean> getProductBean1(String url)throws Exception {
		List<ProductBean> mdata=null;
		byte[] data=DataService.getByteArrayDataFromServer(url);
		if (data!=null) {
			String s=new String(data);
			mdata=DataService.parseProductBean1(s);
		}
		return mdata;
	}

	public static AllShishangBean getShishang(String url)throws Exception {
		AllShishangBean mdata=null;
		byte[] data=DataService.getByteArrayDataFromServer(url);
		if (data!=null) {
			String s=new String(data);
			mdata=DataService.parseShishang(s);
		}
		return mdata;
	}

	public static AllFaxianBean getFaxian(String url)throws Exception {
		AllFaxianBean mdata=null;
		byte[] data=DataService.getByteArrayDataFromServer(url);
		if (data!=null) {
			String s=new String(data);
			mdata=DataService.parseFaxian(s);
		}
		return mdata;
	}

	public static CaidanInfoBean getCaidan(String url) throws Exception {
		CaidanInfoBean mdata=null;
		byte[] data=DataService.getByteArrayDataFromServer(url);
		if (data!=null) {
			String s=new String(data);
			mdata=DataService.parseCaidan(s);
		}
		return mdata;
	}

	public static List<JkjBean> getJkjBean(String url) throws Exception {
		List<JkjBean> mdata=null;
		byte[] data=DataService.getByteArrayDataFromServer(url);
		if (data!=null) {
			String s=new String(data);
			mdata=DataService.parseJkjBean(s);
		}
		return mdata;
	}
	/**
	 * Unlike the other getters, parses the decoded body with no null check on data; errors still
	 * propagate to the caller.
	 */
	public static List<AdviceBean> getAdvices(String url) throws Exception {
		byte[] data=DataService.getByteArrayDataFromServer(url);
		String s=new String(data);
		return DataService.parseAdvice(s);
	}
	/**
	 * Returns the versionName of this app's own package, or null when the lookup throws, since the
	 * catch block ignores every exception.
	 */
	public static String getVerName(Context context) {  
        String verName = null;  
        try {  
            PackageManager packageManager = context.getPackageManager();// 获取PackageManager对象   
            PackageInfo packageInfo = packageManager.getPackageInfo(  
                    context.getPackageName(),  
                     0);// 获取PackageInfo对象   
            verName = packageInfo.versionName;// 获取当前程序的版本信息   
        } catch (Exception e) {  
        }  
        return verName;  
    }  
	/**
	 * Null or empty input gives null. Chars 0 to 0xFF are appended unchanged. Any other char
	 * becomes one %XX per UTF-8 byte, so '中' becomes %E4%B8%AD; a surrogate pair is encoded as
	 * the one character it makes.
	 */
	public static String toUtf8String(String s) {  
		if (s == null || s.equals("")) {
			return null;
		}
        StringBuffer sb = new StringBuffer();  
        try {  
            for (int i = 0; i < s.length(); i++) {  
                char c = s.charAt(i);  
                // c >= 0 always holds for a char, so only c <= 0xff decides; ASCII and Latin-1
                // characters, spaces and '&' among them, are copied without escaping.
                if (c >= 0 && c <= 0xff) {  
                    sb.append(c);  
                } else {  
                    byte[] b;  
                    // codePointAt joins a high and low surrogate into one code point, and the
                    // increment below then skips the low surrogate so it is not encoded a second
                    // time.
                    int cp = s.codePointAt(i);
                    b = String.valueOf(Character.toChars(cp)).getBytes("utf-8");  
                    i += Character.charCount(cp) - 1;
                    for (int j = 0; j < b.length; j++) {   
                        int k = b[j];  
                        // Java bytes are signed, so adding 256 maps them to 0 to 255: 0xE4 reads
                        // as -28 and becomes 228, printed as E4.
                        if (k < 0)  
                            k += 256;   
                        sb.append("%" + Integer.toHexString(k).toUpperCase());  
                    }  
                }   
            }   
        } catch (Exception e) {  
            // An encoding failure is only printed, and whatever was built up to that point is
            // returned.
            e.printStackTrace();  
        }  
        return sb.toString();  
    }
}
