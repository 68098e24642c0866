/*
 * Holds app-wide constants: broadcast action names, server base addresses, short codes for
 * exception kinds, a '#'-separated sample banner string, the external storage folder path, and a
 * set of 17-entry string and drawable arrays that line up by index. Every member is static and
 * final, so it is read directly without creating an instance.
 */
package com.lanvitix.vyuan.util;

import android.os.Environment;

import com.lanvitix.vyuan.R;

public class AppConstant {	
	
	public static final String UPDATELOGOSTATE = "com.lanvitix.vyuan.util.update";
	
	/**
	 * Ends with a slash, so a relative path can be appended directly.
	 */
	public static final String SERVICE_IP = "http://www.service.example:8081/";
	
	/**
	 * 无数据
	 */
	public static final String EX_ISNULL = "[]";	
	public static final String EX_CLIENTPROTOCOL = "cp";
	public static final String EX_IO = "io";
	public static final String EX_ENCODEING = "ue";
	public static final String EX_ASY = "iat";
	
	/**
	 * Each of the parallel arrays below holds 17 entries. The asset page at each index in htmls is
	 * named after the proId at the same index.
	 */
	public static final String[] proId = {"student01","student02","student03","student04","student05","student06","student07","student08","student09","student10","student11","student12","student13","student14","student15","student16","student17"};
	
	public static final String[] names = {"赵甲","钱乙","李丙","周丁","王戊","冯己","陈庚","褚辛","卫壬","蒋癸","沈子","韩丑","秦寅","尤卯","许辰","吕巳","施午"};
	
	public static final String[] telNums = {"13800000001","13800000002","13800000003","13800000004","13800000005","13800000006","13800000007","13800000008","13800000009","13800000010","13800000011","13800000012","13800000013","13800000014","13800000015","13800000016","13800000017"};
	
	public static final String[] address = {"","","","","","","","","","","","","","","","",""};
	
	public static final String[] cardNums = {"","","","","","","","","","","","","","","","",""};
	
	public static final String[] htmls = {
		"file:///android_asset/student01.html",
		"file:///android_asset/student02.html",
		"file:///android_asset/student03.html",
		"file:///android_asset/student04.html",
		"file:///android_asset/student05.html",
		"file:///android_asset/student06.html",
		"file:///android_asset/student07.html",
		"file:///android_asset/student08.html",
		"file:///android_asset/student09.html",
		"file:///android_asset/student10.html",
		"file:///android_asset/student11.html",
		"file:///android_asset/student12.html",
		"file:///android_asset/student13.html",
		"file:///android_asset/student14.html",
		"file:///android_asset/student15.html",
		"file:///android_asset/student16.html",
		"file:///android_asset/student17.html"};
		
	public static final String[] hpMoneys = {"5600","5600","5600","5600","5600","5600","5600","5600","5600","5600","5600","5600","5600","5600","5600","5600","5600"};
	
	public static final String[] comMoneys = {"500","100","200","400","320","90","300","320","100","200","280","390","620","340","120","100","210"};
	
	public static final String[] jianjies = {
		"\u4eca\u5e74\u4ee5\u6587\u79d1538\u5206\u8003\u4e0a\u4e86\u95fd\u5357\u5e08\u8303\u5927\u5b66\u3002\u6bcd\u4eb2\u4ece\u8d35\u9633\u65e5\u5316\u5382\u4e0b\u5c97\uff1b\u7236\u4eb2\u662f\u8d35\u9633\u6c38\u9752\u4eea\u7535\u79d1\u6280\u6709\u9650\u516c\u53f8\u804c\u5de5\uff0c2008\u5e74\u8eab\u60a3\u767d\u8840\u75c5\uff0c\u73b0\u5728\u5728\u5bb6\u75c5\u4f11...",
		"\u4ee5567\u5206\u8003\u53d6\u897f\u5357\u6c11\u65cf\u5927\u5b66\u3002\u7236\u4eb2\u4e8e2010\u5e74\u52a0\u5165\u8d35\u9633\u5e02\u4fdd\u5b89\u670d\u52a1\u603b\u516c\u53f8\u6e05\u9547\u5206\u516c\u53f8\uff0c\u5e76\u4e8e\u5f53\u5e74\u6210\u4e3a\u4e86\u5de5\u4f1a\u4f1a\u5458\u3002\u73b0\u5728\u6e05\u9547\u5e02\u6697\u6d41\u4e61\u5e7c\u513f\u56ed\u6267\u52e4\u70b9\u5de5\u4f5c\uff0c\u5de5\u4f5c\u79ef\u6781\u4e3b\u52a8\uff0c\u4ece\u4e0d\u62b1\u6028\uff0c\u867d\u7136\u624d\u6765\u516c\u53f84\u5e74\uff0c\u4f46\u5df2\u591a\u6b21\u88ab\u6e05\u9547\u5206\u516c\u53f8\u8bc4\u4e3a\u4f18\u79c0\u4fdd\u5b89\u5458...",
		"\u4ee5443\u5206\u8003\u53d6\u798f\u5efa\u533b\u79d1\u5927\u5b66\u3002\u6bcd\u4eb2\u662f\u8d35\u9633\u5f18\u4e1a\u7eba\u7ec7\u5370\u67d3\u516c\u53f8\u804c\u5de5...",
		"\u8003\u53d6\u5b89\u5fbd\u7701\u5de5\u4e1a\u5927\u5b66\u3002\u7236\u4eb2\uff0c\u5357\u660e\u4f17\u5fd7\u516c\u53f8\u804c\u5de5...",
		"\u4ee5401\u5206\u7684\u6210\u7ee9\u88ab\u7261\u4e39\u6c5f\u533b\u5b66\u9662\u5f55\u53d6\u3002\u7236\u4eb2\u5f20\u4e09\uff0c\u8d35\u9633\u7535\u6c60\u5382\u804c\u5de5\u4e0b\u5c97\uff1b\u6bcd\u4eb2\u674e\u56db\uff0c\u8d35\u9633\u7965\u4e91\u7535\u673a\u80a1\u4efd\u6709\u9650\u516c\u53f8\u4e0b\u5c97\uff0c\u5c5e\u4e8e\u96f6\u5c31\u4e1a\u5bb6\u5ead...",
		"\u8003\u53d6\u8d35\u5dde\u5efa\u8bbe\u5b66\u6821\u3002\u7236\u4eb2\uff0c\u8d35\u5dde\u6c34\u6ce5\u5382\u804c\u5de5\uff1b\u6bcd\u4eb2\u662f\u4e00\u540d\u73af\u536b\u5de5\u4eba...",
		"\u4ee5618\u5206\u7684\u597d\u6210\u7ee9\u88ab\u4e2d\u592e\u8d22\u7ecf\u5927\u5b66\u5f55\u53d6\u3002\u7236\u4eb2\u662f\u8d35\u9633\u5e02\u65b0\u661f\u53d8\u538b\u5668\u5382\u7684\u4e0b\u5c97\u5458\u5de5\uff1b\u6bcd\u4eb2\u4e00\u76f4\u65e0\u5de5\u4f5c...",
		"\u4ee5512\u5206\u8003\u53d6\u8bbe\u5956\u5e08\u8303\u5927\u5b66\u3002\u7236\u4eb2\u8d35\u9633\u4fdd\u5b89\u670d\u52a1\u603b\u516c\u53f8\u767d\u4e91\u5206\u516c\u53f8\u804c\u5de5...",
		"\u4ee5636\u5206\u4f18\u5f02\u6210\u7ee9\u88ab\u6e05\u534e\u5927\u5b66\u5f55\u53d6\u3002\u7236\u4eb2\u4f53\u5f31\u591a\u75c5\uff1b\u5176\u6bcd\u4eb2\u738b\u4e94\uff0c\u5e38\u5e74\u60a3\u5987\u79d1\u75be\u75c5\uff0c\u52b3\u52a8\u80fd\u529b\u8f83\u5f31...",
		"\u4ee5432\u5206\u8003\u53d6\u6b66\u6c49\u8f7b\u5de5\u5927\u5b66\u3002\u7236\u4eb2\u53bb\u4e16\uff0c\u6bcd\u4eb2\u5728\u5357\u660e\u533a\u592a\u6148\u6865\u793e\u533a\u670d\u52a1\u4e2d\u5fc3\u505a\u534f\u52e4...",
		"\u4ee5563\u5206\u8003\u53d6\u8d35\u5dde\u5e08\u5927\u9644\u4e2d\u3002\u7236\u4eb2\uff0c\u8d35\u9633\u5e02\u4fdd\u5b89\u670d\u52a1\u603b\u516c\u53f8\u5de5\u4f5c...",
		"\u4ee5576\u5206\u6210\u7ee9\u8003\u53d6\u5e7f\u5dde\u533b\u79d1\u5927\u5b66\u3002\u7236\u4eb2\uff0c\u5728\u4e00\u5bb6\u5355\u4f4d\u5f00\u4ea4\u901a\u8f66\uff1b\u6bcd\u4eb2\u662f\u8d35\u9633\u65b0\u661f\u53d8\u538b\u5668\u6709\u9650\u516c\u53f8\u804c\u5de5...",
		"\u4ee5638\u5206\u8003\u53d6\u6b66\u6c49\u5927\u5b66\u6c34\u5229\u5de5\u7a0b\u7cfb\u3002\u6bcd\u4eb2\uff0c\u8d35\u9633\u4fdd\u5b89\u670d\u52a1\u603b\u516c\u53f8\u6e05\u9547\u5206\u516c\u53f8\u5de5\u4f5c...",
		"\u4ee5468\u8003\u53d6\u6cb3\u5357\u5de5\u7a0b\u5b66\u9662\u670d\u88c5\u4e0e\u670d\u9970\u8bbe\u8ba1\u672c\u79d1\u4e13\u4e1a\u3002\u6bcd\u4eb2\uff0c\u8d35\u9633\u5e02\u4fdd\u5b89\u670d\u52a1\u603b\u516c\u53f8\u5de5\u4f5c\uff1b\u7236\u4eb2\u4e00\u76f4\u9760\u6253\u96f6\u5de5\uff0c\u8d5a\u53d6\u5fae\u8584\u7684\u5de5\u8d44...",
		"\u4ee5545\u5206\u8003\u5165\u8d35\u5dde\u5927\u5b66\u3002\u7236\u4eb2\uff0c\u65e0\u4e1a\uff0c\u6253\u96f6\u5de5\u7ef4\u6301\u751f\u6d3b\uff1b\u6bcd\u4eb2\u8d75\u516d\uff0c\u8d35\u9633\u5f18\u4e1a\u7eba\u7ec7\u5370\u67d3\u6709\u9650\u516c\u53f8\u804c\u5de5...",
		"466\u5206\u8003\u53d6\u534e\u5357\u519c\u4e1a\u5927\u5b66\u3002\u7236\u4eb2\uff0c\u8d35\u9633\u77ff\u5c71\u673a\u5668\u5382\u6709\u9650\u516c\u53f8\u4e0b\u5c97\u804c\u5de5\uff0c\u6bcd\u4eb2\u5df2\u4e8e1999\u5e74\u53bb\u4e16...",
		"\u4ee5528\u5206\u8003\u5165\u798f\u5dde\u6cc9\u5dde\u5e08\u8303\u5b66\u9662\u3002\u7236\u4eb2\uff0c\u8d35\u5dde\u6c34\u6ce5\u5382\u804c\u5de5\uff1b\u6bcd\u4eb2\uff0c\u65e0\u804c\u4e1a..."};
	
	/**
	 * Drawable resource ids, 17 of them like the string arrays. logo1 appears at three indexes.
	 */
	public static final int[] images = {
		R.drawable.zjw_img1,
		R.drawable.ganhong_1,
		R.drawable.logo1,
		R.drawable.huangmenghui_1,
		R.drawable.lxr_img1,
		R.drawable.logo1,
		R.drawable.scx_img1,
		R.drawable.tyyz_img1,
		R.drawable.ws_img1,
		R.drawable.weicc_img2,
		R.drawable.wushiyi,
		R.drawable.xjn_img1,
		R.drawable.yanhaoran_img1,
		R.drawable.mmw_img1,
		R.drawable.wufei_img1,
		R.drawable.logo1,
		R.drawable.zs_img1
		};
	
	public static final String[] hpNums = {"5","1","2","3","5","2","6","1","3","4","7","4","3","2","1","2","1"};
	
	public static final String HOMEACTION = "com.lanvitix.vyuan.action.home";
	
	/**
	 * Uses the same '#'-separated format that AdvertViewPager.initUrlList parses. Both parts start
	 * with "http:", so both would be kept.
	 */
	public static final String testingAdImg = "http://img.example/ad1.jpg#http://img.example/ad2.jpg";
	
	public static final String WIMART_LOGIN_INFO = "VYuan_Users_info";
	
	public static final String APP_DOWN_HTTP = "http://www.service.example:8089/download/Iplus/index.html";
	
	/**
	 * Worked out once, when the class is first loaded, from the external storage directory plus a
	 * fixed folder name ending in a slash.
	 */
	public final static String PATH = Environment.getExternalStorageDirectory().getPath() + "/Hyjj/";
}
