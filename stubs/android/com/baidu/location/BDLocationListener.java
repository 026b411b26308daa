// Plain stand-in for the Baidu map SDK (its map renderer and server are not rebuilt), written for this project.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
