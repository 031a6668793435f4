/*
 * Receives periodic location fixes from the Baidu location SDK and passes each fix's latitude and
 * longitude to TanZhenEngine as strings. The constructor creates the client, registers the
 * listener and applies the options, so all three are done before start() can run. start() and
 * stop() only switch the client on or off, and repeated calls do nothing extra.
 */
package com.belrovo.baidu;

import android.content.Context;
import android.util.Log;

import cn.britemex.testtanzhen2.TanZhenEngine;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度地图定位帮助类
 */
public class BaiduLocationHelper {
	private LocationClient mLocationClient = null;

	public BaiduLocationHelper(Context context) {
		// 声明LocationClient类
		mLocationClient = new LocationClient(context);
		// 注册监听函数
		mLocationClient.registerLocationListener(new MyLocationListener());
		// 设置定位参数
		setClientOption();
	}

	/**
	 * 启动定位
	 */
	public void start() {
		// 如果未启动
		if (mLocationClient != null && !mLocationClient.isStarted()){
			// 启动定位
			mLocationClient.start();
		}
	}

	/**
	 * 停止定位
	 */
	public void stop() {
		// 如果已经启动
		if (mLocationClient != null && mLocationClient.isStarted()) {
			// 停止定位
			mLocationClient.stop();
		}
	}

	/**
	 * 地图定位监听器
	 */
	public class MyLocationListener extends BDAbstractLocationListener {
		/**
		 * Runs for every fix, which with the 60000 ms scan span set below is about once a minute.
		 * Each fix overwrites the values stored by the previous one.
		 */
		@Override
		/**
		 * 定位请求回调函数.
		 */
		public void onReceiveLocation(BDLocation location) {

			double latitude = location.getLatitude();
			Log.i("MyLocationListener", "latitude" + latitude);
			double longitude = location.getLongitude();
			
			// 把结果赋值给引擎
			TanZhenEngine.setLatitude(latitude+"");
			// String concatenation turns a double such as 39.9 into "39.9". The values are in the
			// bd09ll coordinate system chosen in setClientOption.
			TanZhenEngine.setLongitude(longitude+"");
		}
	}

	/**
	 * 设置定位参数.
	 */
	private void setClientOption() {
		//定位参数设置
		LocationClientOption option = new LocationClientOption();
		//可选，默认false,设置定位时是否需要地址信息 
		option.setIsNeedAddress(true);
		//可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近” 
		option.setIsNeedLocationDescribe(true);
		//可选，默认高精度，设置定位模式 
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		//LocationMode.Hight_Accuracy：高精度; LocationMode. Battery_Saving：低功耗; LocationMode. Device_Sensors：仅使用设备; 
		//可选，默认gcj02，设置返回的定位结果坐标系 
		option.setCoorType("bd09ll");
		
		//可选，默认0，设置发起定位请求的间隔，int类型，单位ms 
		//如果设置为0，则代表单次定位，即仅定位一次，默认为0 
		//如果设置非0，需设置1000ms以上才有效 
		option.setScanSpan(1000 * 60);
		
		//可选，默认false,设置是否使用gps 
		option.setOpenGps(false);
		
		//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true) 
		option.setIgnoreKillProcess(false);
		
		//可选，默认false，设置是否收集CRASH信息，默认收集 
		option.SetIgnoreCacheException(false);
		
		//可选，wifi缓存超时时间，单位ms 
		option.setWifiCacheTimeOut(5 * 60 * 1000); 
		// The options take effect through setLocOption, and the constructor calls this before
		// start(), so the first request already uses them.
		mLocationClient.setLocOption(option);
	}

}
