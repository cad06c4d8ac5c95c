// Stands in for the Baidu location request options; the stand-in device ignores them.
package com.baidu.location;

public class LocationClientOption {

	private boolean openGps;
	private String prodName;
	private int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
