/*
 * Splash screen that prepares the app before the first real screen. onCreate binds the token
 * service and starts run() on a worker thread. run() posts status codes to InitHandler, loads
 * config, waits for a token if one is required, refreshes data, logs in from stored credentials
 * and holds the screen at least two seconds. run() ends with MSG_COMPLETED even after a caught
 * exception, and the handler then reads userManager to choose the next screen.
 */
package com.syvezo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.syvezo.advert.service.AdvertTokenService;
import com.syvezo.advert.service.UpdateAdvertDataService;
import com.syvezo.bicycle.service.UpdateBicycleDataService;
import com.syvezo.bus.service.UpdateBusDataService;
import com.syvezo.common.service.RestTokenService;
import com.syvezo.common.utils.AppConfig;
import com.syvezo.common.utils.CredentialStore;
import com.syvezo.user.utils.UserManager;

import java.util.Date;

public class InitActivity extends Activity implements Runnable {
	/**
	 * Created during construction on the main thread, so its messages are handled there and may
	 * touch views.
	 */
	private Handler handler = new InitHandler(this);

	private ServiceConnection serviceConnection;
	
    private CredentialStore credentials;

	UserManager userManager;
	
	// Set on the main thread when the binding completes and polled by run(), hence volatile.
	volatile RestTokenService tokenService;
	
	private AppConfig config;
	
    TextView titleView;
	
	private void loadAppConfig() {
		config.loadConfig(new ConfigLoadCallback(this));
	}

	private void loginWithStoredCredentials() {
		this.userManager.login(credentials.getUsername(), credentials.getPassword(), new LoginCallback(this));
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load);
		titleView = (TextView) this.findViewById(R.id.loadStatus);
		this.config = AppConfig.getInstance();
		this.userManager = UserManager.getInstance();
		this.credentials = CredentialStore.getInstance();
		
		Intent tokenServiceIntent = new Intent(this, RestTokenService.class);
		this.serviceConnection = new TokenServiceConnection(this);
		this.bindService(tokenServiceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
		Intent advertTokenIntent = new Intent(this, AdvertTokenService.class);
		this.startService(advertTokenIntent);
		
		new Thread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.unbindService(this.serviceConnection);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling the superclass, so Activity's default key
		// handling is skipped here.
		return false;
	}

	@Override
	public void run() {
		long start = new Date().getTime();
		
		try {
			handler.sendEmptyMessage(InitHandler.MSG_UPDATING_DATA);
		    this.loadAppConfig();

		    if(config.isTokenRequired()) {
			    // Started as well as bound, so the unbind in onDestroy does not by itself stop it.
			    this.startService(new Intent(this, RestTokenService.class));
			    
		    	// the service may still be binding, so wait for it as well as for its token
		    	long checkStart = new Date().getTime();
		        // Polls every 500 ms for up to 10 s, about 20 checks. A timeout throws, which
		        // skips every later update.
		        while((tokenService == null || !tokenService.isTokenReady()) && new Date().getTime() - checkStart < 10000) {
		        	Thread.sleep(500);
		        }
		        if(tokenService == null || !tokenService.isTokenReady()) {
		        	throw new Exception("token failed");
		        }
		    }

		    UpdateBusDataService.updateData(this);
		    
		    if(this.credentials.hasCredentials()) {
		    	handler.sendEmptyMessage(InitHandler.MSG_LOGINING);
		    	this.loginWithStoredCredentials();
		    }
		    
		    // Read after any login attempt; only a logged-in user gets the user and bicycle
		    // updates.
		    if(this.userManager.isLoggedIn()) {
		    	UpdateBusDataService.updateUserData(this);
		    	UpdateBicycleDataService.updateData(this);
		    }
		    
		    UpdateAdvertDataService.updateAdverts(this);
		    UpdateAdvertDataService.updateAdvertImages(this);
		    
		    // keep the splash screen up for at least two seconds
		    while(new Date().getTime() - start < 2000) {
		    	Thread.sleep(500);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		handler.sendEmptyMessage(InitHandler.MSG_COMPLETED);
	}

}
