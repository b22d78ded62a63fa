/*
 * A RelativeLayout that inflates a drawer panel and offsets it with a bottom margin so only its
 * handle shows. It slides the panel open and closed with two TranslateAnimations driven by the
 * toggle button. Each completed expansion calls loadContent, which does one of three things.
 * Offline, it shows a default background. In exchange mode with a valid key, it loads exchange ads
 * once. Otherwise it shows the app list from AppCache or fetches it with AppListFetchTask. The
 * listener classes read and write the package-private fields here, such as expanded, the heights,
 * the animations and listView.
 */
package com.quavivik.appwall;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.quavivik.appwall.data.AppCache;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;

import java.util.List;

/**
 * 
 *	滑动抽屉广告浮窗
 */
public class SlidingDownDrawer extends RelativeLayout{

	/**
	 * 浮窗和指示箭头动画时长
	 */
	private int animDuration=500;
	/**
	 * Handle height in dp. initViews converts it to collapsedHeight in pixels and sizes the toggle
	 * button to match.
	 */
	private float handleHeightDp=60;
	
	/**
	 * 折叠的时候显示的高度
	 */
	int peekHeightDp=50;
	
	/**
	 * Holds the background that setContentBackgroundRes changes.
	 */
	private RelativeLayout contentLayout;  //广告浮窗的包裹容器
	
	/**
	 * Set only by the animation-end listeners, never by the click itself.
	 */
	boolean expanded=false;
	Button toggleButton;
	Context context;
	int collapsedHeight;
	TranslateAnimation expandAnimation;
	Animation collapseAnimation;
	GestureDetector gestureDetector;
	ListView listView;
	private TypedArray attributes;
	View.OnTouchListener touchListener = new DrawerTouchListener(this);
	View drawerView;
	
	/**
	 * Full display height in pixels, read once in initViews. It is the basis for every margin and
	 * animation offset.
	 */
	int screenHeight;

	/**
	 *自定义SlidingDownDrawer布局
	 * @param context
	 * @param attrs
	 */
	public SlidingDownDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		attributes=context.obtainStyledAttributes(attrs, R.styleable.SlidingDownDrawer);
		exchangeKey=attributes.getString(0);
		// Index 0 may give a null key when the attribute is missing. Index 1 defaults to true.
		useExchange=attributes.getBoolean(1, true);
		attributes.recycle();
		// Inflated without a parent. addView then supplies RelativeLayout.LayoutParams.
		drawerView = inflate(context, R.layout.slidingdowndrawer, null); 
		addView(drawerView);
		// This must come after addView, because initViews casts and edits the layout params that
		// addView attached.
		initViews();
	}
	
	private boolean showListFallback=true;          //不使用联盟广告时，是否先读取缓存的应用列表
	/**
	 * 是否加载联盟广告
	 */
	private boolean useExchange=true;
	/**
	 * Set only after a successful exchange setup. Offline calls and empty keys leave it false, so
	 * a later expansion tries again.
	 */
	private boolean exchangeLoaded=false;           //防止多次调用loadContent时加载多次联盟数据
	private String exchangeKey="";


	/**
	 * 判断网络是否正常
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) { 
        // Returns true only when an active network exists and is connected. A missing manager or
        // network info returns false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }

        return false; 
    } 
	
	

	private void initViews() {
		listView = (ListView) drawerView.findViewById(R.id.list);
		// The context must be an Activity; the height is the default display's full height in
		// pixels.
		screenHeight=((Activity)context).getWindowManager().getDefaultDisplay().getHeight();
		toggleButton = (Button) drawerView.findViewById(R.id.btn);
		contentLayout=(RelativeLayout) drawerView.findViewById(R.id.content);
		collapsedHeight=dpToPx(context, handleHeightDp);   //折叠情况下view高度实际是handleHeightDp
		toggleButton.setHeight(collapsedHeight);
		LayoutParams params=(LayoutParams) drawerView.getLayoutParams();
		// The initial position matches the collapsed state that DrawerCollapseListener restores.
		params.setMargins(0, 0, 0, screenHeight-collapsedHeight);//设置初始位置
        // For a 1920 px screen at density 3, collapsedHeight is 180 px and the peek is 150 px. The
        // slide runs from 0 to -(1740) + 150 = -1590.
        collapseAnimation=new TranslateAnimation(0, 0, 0, -(screenHeight-collapsedHeight)+dpToPx(context, peekHeightDp));
        collapseAnimation.setDuration(animDuration);
        collapseAnimation.setAnimationListener(new DrawerCollapseListener(this));
        // The mirror of the collapse slide: from -1590 back to 0 in the same example.
        expandAnimation = new TranslateAnimation(0, 0, -(screenHeight-collapsedHeight)+dpToPx(context, peekHeightDp), 0);
        expandAnimation.setDuration(animDuration);
        expandAnimation.setAnimationListener(new DrawerExpandListener(this));
        toggleButton.setOnClickListener(new DrawerToggleListener(this));
	}

	/**
	 * 读取缓存的应用列表
	 */
	private List loadCachedApps(){
		return AppCache.getInstance().getApps();
	}

	
  
	public int dpToPx(Context context,float dp){
		// Adding 0.5 before truncating rounds to the nearest pixel. At density 1.5, 50 dp gives
		// 75.5, which becomes 75.
		return (int)(context.getResources().getDisplayMetrics().density*dp+0.5f);
	}


	/**
	 * 加载应用墙
	 */
	public void loadContent(){
		// Offline, only the background is set. Nothing is marked as loaded, so the next expansion
		// checks again.
		if(!isNetworkAvailable(context)){   //无网状态需要加载默认的广告界面
			setContentBackgroundRes(R.drawable.ad_default);
		}
		else if(useExchange){        //使用联盟广告
			// Keeps repeated expansions from adding the exchange view more than once.
			if(exchangeLoaded)return;
			ViewGroup trueContentLayout=(ViewGroup) drawerView.findViewById(R.id.trueContent);
			if(exchangeKey!=null&&!exchangeKey.equals("")){       //如果自定义key有效，则加载联盟
				ExchangeDataService dataService = new ExchangeDataService(exchangeKey);
				ExchangeViewManager viewManager = new ExchangeViewManager(context, dataService);
				viewManager.addView(trueContentLayout, listView);
				// The listener is attached after addView. AdBackgroundListener whitens trueContent
				// once data arrives.
				dataService.initializeListener = new AdBackgroundListener(this, trueContentLayout);
				exchangeLoaded=true;
			}
		}else{                        //不用联盟广告，就要取决于showlistfallback了
			if(showListFallback){
				List apps=loadCachedApps();
				// With an empty or missing cache, the list is fetched. The task fills AppCache, so
				// later expansions use the cached list.
				if(apps==null||apps.size()==0){  //没有缓存的话就只能自己拉
					AppListFetchTask listFetchTask=new AppListFetchTask(this);
					listFetchTask.execute(new Void[0]);
				}else{
					listView.setAdapter(new AppListAdapter(context, apps, listView));
				}
			}else{          //self fetch
				AppListFetchTask listFetchTask=new AppListFetchTask(this);
				listFetchTask.execute(new Void[0]);
			}
			

		}

	}
	
	public void setContentBackgroundRes(int bkgResId){
		// Guards against calls made before initViews has found the content layout.
		if(contentLayout!=null){
			contentLayout.setBackgroundResource(bkgResId);
		}
	}

}
