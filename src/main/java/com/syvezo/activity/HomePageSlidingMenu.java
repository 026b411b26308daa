/*
 * Fragment for the sliding menu. It inflates sliding_menu, shows the current user's name and
 * avatar, and wires the avatar and four buttons to listener classes that call back into the host
 * MainActivity. The avatar loads through ImageLoader with a placeholder and memory and disk
 * caching. It is requested again on every resume, which picks up any new avatar URL.
 */
package com.syvezo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvezo.user.utils.UserManager;

public class HomePageSlidingMenu extends Fragment {

	private ImageLoader imageLoader;
	private ImageView avatarView;
	private DisplayImageOptions displayOptions;
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserManager userMgr = UserManager.getInstance();
        TextView userNameView = (TextView) this.getView().findViewById(R.id.user_name);
        // Needs UserManager to hold a user; a null user throws here.
        userNameView.setText(userMgr.getUser().getUserName());
        
        imageLoader = ImageLoader.getInstance();
        avatarView = (ImageView) this.getView().findViewById(R.id.side_user_avatar);
        // Kept in a field because onResume reuses the same options.
        displayOptions = new DisplayImageOptions.Builder()
        	.showImageOnLoading(R.drawable.side_avatar)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
        imageLoader.displayImage(userMgr.getAvatarUrl(), avatarView, displayOptions);
        
        avatarView.setOnClickListener(new OpenUserClickListener(this));
        
        View btnFeedback = this.getView().findViewById(R.id.btnFeedback);
        btnFeedback.setOnClickListener(new FeedbackClickListener(this));
        View btnAbout = this.getView().findViewById(R.id.btnAbout);
        btnAbout.setOnClickListener(new AboutClickListener(this));
        View btnSetting = this.getView().findViewById(R.id.btnSetting);
        // The settings button gets a listener whose onClick does nothing.
        btnSetting.setOnClickListener(new NoopClickListener(this));
        View btnBack = this.getView().findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new BackClickListener(this));
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.sliding_menu, container, false);
	}

	@Override
	public void onResume() {
		// Uses fields set in onActivityCreated, which the fragment lifecycle runs before onResume.
		imageLoader.displayImage(UserManager.getInstance().getAvatarUrl(), avatarView, this.displayOptions);
		super.onResume();
	}
	
	
}
