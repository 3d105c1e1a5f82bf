/*
 * Builds location criteria that ask for fine accuracy, with every other criterion left at its
 * default.
 */
package com.dravevel.android.gycoupon.common;

import android.location.Criteria;

public class GPSLocation {
	/** 高精度定位的条件 */
	public static Criteria getCriteria() {
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		return criteria;
	}
}
