/*
 * Converts a latitude and longitude into Baidu map coordinates: it nudges the point's polar radius
 * and angle, then adds constant offsets.
 */
package com.bravelin.client.model.ptm;

/**
 * 转换为百度坐标系
 */
public class BaiduMapUtil {

	/**
	 * 把坐标转换成百度map坐标
	 * 
	 * @param gg_lat
	 * @param gg_lon
	 * @return [0] = bd_lat, [1] = bd_lon
	 */
	public static double[] dealPointToBaidu(double gg_lat, double gg_lon) {
		double bd_lat;
		double bd_lon;
		double[] bd = new double[2];
		double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		// Longitude is the horizontal axis here, so theta is measured from it.
		double x = gg_lon, y = gg_lat;
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		bd_lon = z * Math.cos(theta) + 0.0065;
		bd_lat = z * Math.sin(theta) + 0.006;

		bd[0] = bd_lat;
		bd[1] = bd_lon;
		return bd;
	}
}
