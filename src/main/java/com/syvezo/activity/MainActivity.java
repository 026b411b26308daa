/*
 * Home screen that shows the city name, an advert pager and a grid of menu tiles built from items,
 * and hosts a sliding menu. Tile clicks go to MenuItemClickListener, which reads items by position
 * and calls back here for the service and taxi checks. Results from the user page (request code 0)
 * and the verify page (request code 1) come back through onActivityResult. The verify path then
 * requests an SMS code with TaxiLoginCallback, which dismisses progressDialog. Back presses close
 * the menu first, and exiting takes two presses within three seconds.
 */
package com.syvezo.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.etsy.android.grid.StaggeredGridView;
import com.syvezo.advert.AdvertViewPager;
import com.syvezo.advert.AdvertPagerAdapter;
import com.syvezo.common.WaybookApp;
import com.syvezo.common.activity.AboutUsActivity;
import com.syvezo.common.utils.AppConfig;
import com.syvezo.common.utils.AppUtils;
import com.syvezo.taxi.activity.TaxiActivity;
import com.syvezo.user.activity.LoginActivity;
import com.syvezo.user.activity.UserActivity;
import com.syvezo.user.activity.VerifyActivity;
import com.syvezo.user.utils.UserManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {
	private TextView cityView;
	private AdvertViewPager advertPager;  
	/**
	 * Package-visible so MenuItemClickListener can ask whether a service is enabled.
	 */
	AppConfig config;
	private SlidingMenu slidingMenu;
	
	private UserManager userManager;
	/**
	 * Set by requestVerifyCode and dismissed by TaxiLoginCallback on either outcome.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * Starts at 0, so the first back press with the menu closed always shows the warning.
	 */
	private long lastBackPressTime;
	
	/**
	 * Tile order here is the grid order; MenuItemClickListener indexes this list by click
	 * position.
	 */
	public ArrayList<GridItem> items = new ArrayList<GridItem>();
    private GridAdapter gridAdapter;
    
    
    public AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);
    
    
    /**
     * Appends without clearing, so it must run only once; a second call would list every tile
     * twice. Keys must match the strings MenuItemClickListener tests, and the last argument is the
     * tile's grid type.
     */
    public void initMenuItems() {
        items.add(new GridItem("bus", R.string.menu_bus, R.drawable.menu_bus_icon, R.drawable.menu_block_bg, 1));
        items.add(new GridItem("bus_bulletin", R.string.menu_bus_bulletin, R.drawable.menu_bus_bulletin_icon, R.drawable.menu_classic_bg, 2));
        items.add(new GridItem("bike", R.string.menu_bike, R.drawable.menu_bike_icon, R.drawable.menu_neat_bg, 2));
        items.add(new GridItem("flight", R.string.menu_flight, R.drawable.menu_flight_icon, R.drawable.menu_mosaic_bg, 2));
        items.add(new GridItem("taxi", R.string.menu_taxi, R.drawable.menu_taxi_icon, R.drawable.menu_theme_bg, 1));
        items.add(new GridItem("train", R.string.menu_train, R.drawable.menu_train_icon, R.drawable.menu_random_bg, 2));
        items.add(new GridItem("traffic", R.string.menu_traffic, R.drawable.menu_traffic_icon, R.drawable.menu_concise_bg, 1));
        items.add(new GridItem("ruralBus", R.string.menu_rural_bus, R.drawable.menu_rural_bus_icon, R.drawable.menu_smart_bg, 2));
        items.add(new GridItem("coach", R.string.menu_coach, R.drawable.menu_coach_icon, R.drawable.menu_simple_bg, 2));
        items.add(new GridItem("kuaidi", R.string.menu_kuaidi, R.drawable.menu_kuaidi_icon, R.drawable.menu_tabular_bg, 2));
        items.add(new GridItem("traffic_rescue", R.string.menu_traffic_rescue, R.drawable.menu_coach_icon, R.drawable.menu_rescue_bg, 1));
        items.add(new GridItem("barcode", R.string.menu_barcode, R.drawable.menu_barcode_icon, R.drawable.menu_modern_bg, 2));
        items.add(new GridItem("navigation", R.string.menu_navi, R.drawable.menu_navi_icon, R.drawable.menu_tech_bg, 2));
        items.add(new GridItem("nearby", R.string.menu_nearby, R.drawable.menu_poi_icon, R.drawable.menu_classic_bg, 2));
    }
    
    public void openUserPage() {
    	// Request code 0: a RESULT_OK from the user page sends the user to LoginActivity and
    	// closes this screen.
    	this.startActivityForResult(new Intent(MainActivity.this, UserActivity.class), 0);
		// Closes the sliding menu so the main content shows on return.
		this.slidingMenu.showContent();
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Code 0 comes from the user page, opened here and by the listener's user key; code 1
		// comes from VerifyActivity in checkAuthAndNavigate.
		switch(requestCode) {
		case 0:
			if(resultCode == RESULT_OK) {
				this.startActivity(new Intent(this, LoginActivity.class));
				this.finish();
			}
			break;
		case 1:
			if(resultCode == RESULT_OK) {
				// The returned intent must be non-null here; its phone extra is used to ask for a
				// verification SMS.
				String phone = intent.getStringExtra("phone");
				requestVerifyCode(phone);
			}
			break;
		}
	}

	private void requestVerifyCode(String phone) {
		// Not cancelable by the user, so it stays until TaxiLoginCallback dismisses it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.send_verify_sms), false, false);
		this.userManager.verifyPhone(phone, new TaxiLoginCallback(this));
	}

	@Override
	public void onBackPressed() {
		if(slidingMenu.isMenuShowing()) {
			this.slidingMenu.showContent();
		} else if(System.currentTimeMillis() - this.lastBackPressTime > 3000) {
			AppUtils.showToast(R.string.exit_tip);
			this.lastBackPressTime = System.currentTimeMillis();
		} else {
			WaybookApp.getInstance().onTerminate();
			super.onBackPressed();
		}
	}

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        
		UmengUpdateAgent.update(this);
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        FeedbackAgent agent = new FeedbackAgent(this);
        agent.sync();
        
        this.userManager = UserManager.getInstance();
        this.config = AppConfig.getInstance();
        
        this.cityView = (TextView) this.findViewById(R.id.cityName);
        this.cityView.setText(this.config.getCityName());
        
        int[] pageBgs = {R.drawable.page_bg1, R.drawable.page_bg2, R.drawable.page_bg3};
        this.advertPager = (AdvertViewPager) this.findViewById(R.id.advert_pager);
        // Given the three page backgrounds along with their count.
        AdvertPagerAdapter adapter = new AdvertPagerAdapter(this, "level-20", pageBgs.length, pageBgs);
        advertPager.setAdapter(adapter);
        
        
        this.initMenuItems();
        this.gridAdapter = new GridAdapter(this, R.id.menuTitle, this.items);
        
        StaggeredGridView gridView = (StaggeredGridView) this.findViewById(R.id.menuGrid);
        gridView.setAdapter(this.gridAdapter);
        gridView.setOnItemClickListener(this.itemClickListener);
        
        this.slidingMenu = new SlidingMenu(this);
        this.slidingMenu.setMode(0);
        this.slidingMenu.setTouchModeAbove(0);
        this.slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        this.slidingMenu.setShadowDrawable(R.drawable.menu_shadow);
        this.slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        this.slidingMenu.setFadeDegree(0.35f);
        // Attached over the content, with menu_frame as the layout shown behind it.
        this.slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        this.slidingMenu.setMenu(R.layout.menu_frame);
	}

	public void openMenu(View view) {
		this.slidingMenu.showMenu(true);
	}

	final void checkAuthAndNavigate() {
        // 0 shows a refusal toast, then falls into the verify case; 1 opens VerifyActivity with
        // request code 1; 2 opens the taxi screen; 3 shows an alert; any other value does nothing.
        switch(this.userManager.getUser().getAuth()) {
        case 0:
            AppUtils.showToast(R.string.auth_refused);
            // falls through to start verification
        case 1:
            this.startActivityForResult(new Intent(MainActivity.this, VerifyActivity.class), 1);
            break;
        case 2:
            this.startActivity(new Intent(this, TaxiActivity.class));
            break;
        case 3:
            AppUtils.showAlert(this, R.string.auth_blacklisted);
            break;
        }
    }

	@Override
	protected void onPause() {
		// The analytics pause and resume calls are paired across these two callbacks.
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	/**
	 * Shown by MenuItemClickListener when config reports a service as disabled.
	 */
	final void showUnavailableTip() {
		AppUtils.showAlert(this, R.string.service_disabled);
	}

	public void toAboutPage() {
		this.startActivity(new Intent(this, AboutUsActivity.class));
		this.slidingMenu.showContent();
	}

	public void toFeedbackPage(){
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.startFeedbackActivity();
		this.slidingMenu.showContent();
	}
	
	
	
	
}
