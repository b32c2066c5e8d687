/*
 * Hosts the app's main screen: a TabHost whose five tabs each show a RootTabFragment created on
 * first selection, a navigation drawer whose tapped item switches tabs only once the drawer has
 * closed, and billing callbacks that turn owned purchases into PremiumStatus flags. onCreate runs
 * injection before the billing and sync setup that read injected fields, and binds views before
 * the menu fonts, tabs and drawer listeners that use them. The connectivity receiver that drives
 * sync is registered only when storage permission is already held or is granted for request code
 * 100. EventBus registration spans onStart to onStop, so subscription events that open the
 * subscribe screen arrive only while the activity is visible.
 */
package com.ralvodor.sevenminutes.sevenminutes.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TabHost;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralvodor.sevenminutes.sevenminutes.R;
import com.ralvodor.sevenminutes.sevenminutes.application.SevenMinutesApplication;
import com.ralvodor.sevenminutes.sevenminutes.screens.history.main.HistoryFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.more.main.MoreFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.plans.extra.ExtraWorkoutsFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.subscribeNew.SubscribeWorkout;
import com.ralvodor.sevenminutes.sevenminutes.screens.torrelia.TorreLiaFragment;
import com.ralvodor.sevenminutes.sevenminutes.screens.workouts.category.WorkoutsCategoryFragment;

import analytics.AnalyticsEvents;
import app.api.SyncApi;
import billing.PurchaseManager;
import broadcast.BroadcastIntentBuilder;
import common.CellFocusController;
import app.core.PremiumStatus;
import app.core.StaggeredDispatcher;
import app.core.SubscribeConfig;
import app.core.SubscriptionChangedEvent;
import app.dao.ExercisePhotoDao;
import app.dao.ExtrasupersetDao;
import app.dao.ExtraworkoutDao;
import app.dao.MealDao;
import app.dao.NutritionDaysDao;
import app.dao.NutritionPlansDao;
import app.database.DatabaseHelper;
import app.resources2.WorkoutChangedEvent;
import app.fonts.CustomTypefaceSpan;
import app.fonts.FontLoader;
import app.fragment.RootTabFragment;
import app.fragment.TransitionFragment;
import di.injection.SevenMinutesActivityInjector;
import keyboard.KeyboardUtils;
import player.listener.PlaybackListener;
import media.MediaHelper;
import network.ConnectivityReceiver;
import app.rating.LaunchCounter;
import app.rating.ReviewPrompter;
import context.ContextHolder;
import sync.SyncDependencies;
import tasks.BackgroundTask;
import tracking.TrackedEvent;
import app.tracking.EventTracker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenMinutesActivity extends AppCompatActivity implements TabHost.OnTabChangeListener,PlaybackListener {
  /**
   * The app's Play billing public key, the one onCreate hands to PurchaseManager; the intro's
   * PurchaseManager verifies purchases with it too.
   */
  public static final String BILLING_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjnFUygm9oNK1lP9sLR0iZ+8EpeOgacTsY3iqoXBH4jgOmlbqN0KcbP9/48vaFA3eFl6iecizbaH7G/7sHQlLeIBe/hg9ikjl0bvrKdSg9GkiW/+PyQzeFZDhDFYq5j7mLnKYwoskyNF52h0UamcutIz4sSrW77mdyn7SR9Bz17IpJhTyNzi7hp5Fs7NEVMDvv4bZFIRh5xjz7JasGjQt4jN0loLdxrx6EdsnDLWZlxpRXGdu7jUX8vL9CKgbttvunrZIIlA0m3SPuQr7KlAzZ973TZjk0LYgK3gM9M3RGD/NH8thtEefkfiGvtZxVEHUXY7i9SPv6RhU9DN0q6riIwIDAQAB";
  /**
   * Preference key that caches the advertising id, or "none" after a failed lookup, so later
   * launches skip the lookup.
   */
  private final String advertiseIdKey = "KEY_ADVERTISE_ID";
  ContextHolder prefs;

  public PurchaseManager billingManager;
  SubscribeConfig trialState;
  private ConnectivityReceiver connectivityReceiver;
  /**
   * Static, so the MediaHelper created by each onCreate replaces any earlier one for every reader
   * of this field.
   */
  public static MediaHelper sessionManager;

  @BindView(R.id.drawer_layout)
  DrawerLayout drawerLayout;
  @BindView(R.id.nav_view)
  NavigationView navigationView;

  /**
   * Id of the drawer item last tapped. onDrawerClosed reads it to pick the tab, and it is never
   * reset, so a later close without a new tap asks for the same tab again.
   */
  private int selectedMenuItemId;

  @BindView(android.R.id.tabhost)
  TabHost mTabHost;
  private FirebaseAnalytics analytics;
  /**
   * Maps each tab tag to its TabInfo. addTab fills it in setupTabs and onTabChanged reads it; a
   * tag missing from the map leaves newTab null and fails at newTab.fragment.
   */
  private Map<String,TabInfo> tabs;
  /**
   * Tab whose fragment is currently attached; null until the first onTabChanged call.
   */
  private TabInfo currentTab;
  String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CHANGE_CONFIGURATION};

  /**
   * This field and the DAO, API and controller fields below are filled by the injector call in
   * onCreate. The sync setup and the purchase handlers read them, so those must not run before
   * that call.
   */
  PremiumStatus subscriptionManager;
  ExercisePhotoDao workoutRepository;
  ExtraworkoutDao planRepository;
  ExtrasupersetDao historyRepository;
  NutritionPlansDao userRepository;
  NutritionDaysDao workoutStore;
  MealDao exerciseRepository;
  SyncApi settingsStore;
  CellFocusController eventBus;

  /**
   * Gives every tab an empty placeholder View, because onTabChanged places the real content as a
   * fragment in R.id.general_content.
   */
  private static class TabViewFactory implements TabHost.TabContentFactory {
    private final Context context;

    TabViewFactory(Context context) {
      this.context = context;
    }

    @Override public View createTabContent(String tag) {
      return new View(context);
    }
  }
  /**
   * Holds one tab's details. The tag is both the map key and the TabHost spec id. The fragment
   * stays null until the tab is first selected and is reused after that.
   */
  private class TabInfo {
    private final String tag;
    private final String indicator;
    private final String fragmentClassName;
    private Fragment fragment;

    TabInfo(String tag, String indicator, String fragmentClassName) {
      this.tag = tag;
      this.indicator = indicator;
      this.fragmentClassName = fragmentClassName;
    }
  }

  /**
   * Add a new Tab into the layout
   * @param info The details of the new tab
   */
  private void addTab(TabInfo info) {
    // Add a new tab to the list of current ones
    tabs.put(info.tag,info);

    // Create the view spec
    TabHost.TabSpec spec = mTabHost.newTabSpec(info.tag)
                   .setIndicator(info.indicator)
                   .setContent(new TabViewFactory(this));
    // Add the spec to the tab host
    mTabHost.addTab(spec);
  }

  /**
   * Fetch the advertising id
   * @param prefs The store the id is saved to
   */
  private void fetchAdvertisingId(final ContextHolder prefs) {
    // Looks up the id off the main thread. A failed lookup leaves adInfo null, and the
    // NullPointerException from adInfo.getId() is caught, so the task still returns null.
    new BackgroundTask<Void, Void, String>() {
      @Override protected String doInBackground(Void voids) {
        AdvertisingIdClient.Info adInfo = null;
        try {
          adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
        } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException e) {
          e.printStackTrace();
        }

        String advertisingId = null;
        try {
          advertisingId = adInfo.getId();
        } catch (NullPointerException e){
          e.printStackTrace();
        }

        return advertisingId;
      }

      // Runs on the main thread with the result, storing it and sending it as the GAID user
      // property. A null result is then overwritten with "none", so fetchAdvertisingIdIfMissing
      // will not fetch again.
      @Override protected void onPostExecute(String advertisingId) {
        JSONObject eventData = new JSONObject();
        try {
          eventData.put("GAID", advertisingId);
          prefs.putString(advertiseIdKey,advertisingId);
          EventTracker.getInstance().setUserProperties(eventData);
        } catch (JSONException e) {
          e.printStackTrace();
        }

        if (advertisingId == null){
          prefs.putString(advertiseIdKey,"none");
        }
      }

      @Override protected void onError(Exception e) {

      }
    }.execute();
  }


  /**
   * Rebuilds the title as a SpannableString with one span of the loaded typeface over its whole
   * length, e.g. a 7-character title gets a span over 0..7.
   */
  private void applyMenuFont(MenuItem menuItem) {
    Typeface typeface = FontLoader.loadBebasNeueBold(this);
    SpannableString s = new SpannableString(menuItem.getTitle());
    s.setSpan(new CustomTypefaceSpan("", typeface), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    menuItem.setTitle(s);
  }

  private boolean hasStoragePermission() {
    return checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * The tab's own fragment class is never instantiated here. A RootTabFragment receives the class
   * name under "root" and decides what to show from it.
   */
  private Fragment createTabFragment(TabInfo info) {
    Bundle args = new Bundle();
    args.putString("root", info.fragmentClassName);
    Fragment fragment = new RootTabFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void setupDrawerListeners() {
    navigationView.setNavigationItemSelectedListener(this::onNavigationItemSelected);
    drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
      @Override public void onDrawerSlide(View drawerView, float slideOffset) {

      }

      // Switches tabs only after the drawer has finished closing, using the id saved in
      // onNavigationItemSelected. plan_workouts maps to "workouts" and plan_menu_item maps to
      // "plans". Any other id leaves the tab unchanged.
      @Override public void onDrawerClosed(View drawerView) {
        switch (selectedMenuItemId) {
          case R.id.plan_workouts:
            onTabChanged("workouts");
            break;
          case R.id.history_menu_item:
            onTabChanged("history");
            break;

          case R.id.workouts_menu_item:
            onTabChanged("wall_workouts");
            break;
          case R.id.more_menu_item:
            onTabChanged("more");
            break;
          case R.id.plan_menu_item:
            onTabChanged("plans");
            break;
        }
      }

      @Override public void onDrawerOpened(View drawerView) {

      }

      @Override public void onDrawerStateChanged(int newState) {

      }


    });
  }
  /**
   * setup() must come before addTab on a TabHost found by id. The listener is attached only after
   * all five tabs exist, and the first tab is shown by a direct onTabChanged call rather than
   * through the TabHost.
   */
  private void setupTabs() {
    mTabHost.setup();

    // Create a tabs map
    tabs = new HashMap<>();

    // Add tabs to tab host
    addTab(new TabInfo("wall_workouts", "WALL_WORKOUTS", TorreLiaFragment.class.getName()));
    addTab(new TabInfo("workouts", "WORKOUTS", WorkoutsCategoryFragment.class.getName()));
    addTab(new TabInfo("plans", "PLANS", ExtraWorkoutsFragment.class.getName()));
    addTab(new TabInfo("history", "HISTORY", HistoryFragment.class.getName()));
    addTab(new TabInfo("more", "MORE", MoreFragment.class.getName()));

    mTabHost.setOnTabChangedListener(this);

    onTabChanged("wall_workouts");
  }

  /**
   * Only records the choice, checks the item and closes the drawer; the tab switch waits for
   * onDrawerClosed. Returning false tells NavigationView not to treat the tap as selecting the
   * item.
   */
  private boolean onNavigationItemSelected(MenuItem menuItem) {
    drawerLayout.closeDrawer(navigationView);
    selectedMenuItemId = menuItem.getItemId();
    navigationView.setCheckedItem(selectedMenuItemId);
    return false;
  }

  /**
   * Show the rating prompt
   */
  private void showPromotion() {
    // onCreate creates trialState only after setupTabs has already shown the first tab, so that
    // first onTabChanged finds it null and never prompts.
    if (trialState != null && trialState.shouldShowRating()) {
      new ReviewPrompter(this, this,null).start();
    }
  }

  /**
   * Action to perform when the purchase completes
   */
  private void onPurchaseCompleted() {
    // Once premium, the flags are never lowered here. Otherwise any owned in-app product wins over
    // any subscription, and with neither the subscribed flag is cleared. For example, 0 in-app ids
    // and 1 subscription id leads to setSubscribed.
    StaggeredDispatcher.dispatch("[IAP] Purchase completed successfully");
    if (subscriptionManager.isPremium()) { return; }

    if (billingManager.getInAppPurchaseIds().size() > 0) {
      subscriptionManager.setPremium();
    } else if (billingManager.getSubscriptionPurchaseIds().size() > 0) {
      subscriptionManager.setSubscribed();
    } else {
      subscriptionManager.clearSubscribed();
    }
  }

  private void handleTrialOrPurchase(String productId) {
    final String value ="TrialOrPurchase";
    StaggeredDispatcher.dispatch(value);
    new TrackedEvent(value).log(this);

    if (productId.equals(AnalyticsEvents.PRODUCT_ID)) {
      subscriptionManager.setPremium();
    } else {
      subscriptionManager.setSubscribed();
    }

    eventBus.send(new WorkoutChangedEvent());
  }

  /**
   * Start observing the network
   */
  private void registerConnectivityReceiver() {
    // From API 23 the receiver listens for the connectivity action alone; older versions also
    // listen for the two Wi-Fi state actions.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      registerReceiver(connectivityReceiver,  new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    } else {
      IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
      filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
      registerReceiver(connectivityReceiver, filter);
    }
  }

  /**
   * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered. That
   * is the case when storage permission was never granted, because registerConnectivityReceiver
   * never ran.
   */
  protected void unregisterConnectivityReceiver() {
    try {
      unregisterReceiver(connectivityReceiver);
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    }
  }
  /**
   * Maps a tab tag to the screen name sent with the view event, e.g. "plans" gives "Challenges";
   * an unknown tag sends an empty name.
   */
  private void trackMainViewAppeared(String tabId) {
    String name = "";

    switch (tabId) {
      case "wall_workouts":
        name = "Feeder Workouts";
        break;
      case "workouts":
        name = "Plans";
        break;
      case "plans":
        name = "Challenges";
        break;
      case "history":
        name = "LogExercise";
        break;
      case "more":
        name = "More";
        break;
    }

    JSONObject eventProperties = new JSONObject();
    try {
      eventProperties.put("withEventProperties", name);
      StaggeredDispatcher.dispatchWithData("[View] Main view appeared Values: ",eventProperties);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Fetch the advertising id if none is stored yet
   * @param prefs The store the id is saved to
   */
  private void fetchAdvertisingIdIfMissing(ContextHolder prefs) {
    // A stored "none" counts as present, so a failed lookup is not retried. Any exception while
    // reading the preference skips the fetch without a trace.
    try {
      if (prefs.getString(advertiseIdKey) == null) {
        fetchAdvertisingId(prefs);
      }
    } catch (Exception e) {
    }
  }

  /**
   * Set the font for each item on the drawer menu, including sub-menu items
   */
  private void applyMenuFonts() {
    // Each item's sub-menu entries are styled before the item itself, and every top-level item is
    // styled whether or not it has a sub-menu.
    Menu menu = navigationView.getMenu();
    for (int i = 0; i < menu.size(); i++) {
      MenuItem item = menu.getItem(i);
      SubMenu subMenu = item.getSubMenu();

      if (subMenu != null && subMenu.size() > 0) {
        for(int j = 0; j < subMenu.size(); j++) {
          MenuItem subMenuItem = subMenu.getItem(j);
          applyMenuFont(subMenuItem);
        }
      }
      applyMenuFont(item);
    }
  }

  public void openDrawer(){
    drawerLayout.openDrawer(navigationView);
  }
  
  /**
   * true locks the drawer closed, so it cannot be swiped open; false unlocks it.
   */
  public void setDrawerLocked(boolean disabled){
    if(disabled){
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }else{
      drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }
  }

  /**
   * Hides the keyboard when a touch moves or lifts outside the focused EditText, skipping editors
   * whose class lives under android.webkit. The event always goes on to super.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    View v = getCurrentFocus();

    if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass()
                                                                                                                                           .getName()
                                                                                                                                           .startsWith("android.webkit.")) {
      int[] scrcoords = new int[2];
      v.getLocationOnScreen(scrcoords);
      // Turns the raw screen point into the view's parent coordinates. For example, raw x 500,
      // getLeft 20 and screen x 40 give 480, which is then tested against getLeft and getRight.
      float x = ev.getRawX() + v.getLeft() - scrcoords[0];
      float y = ev.getRawY() + v.getTop() - scrcoords[1];

      if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) { KeyboardUtils.hideKeyboard(this); }
    }

    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onBackPressed() {
    // Back first pops the current tab's own stack, and only when nothing was popped does the
    // activity handle it. This needs the fragment in general_content to be a RootTabFragment.
    boolean popped = getContentFragment().popBackStack();

    if (!popped) { super.onBackPressed(); }
  }


  @SuppressLint("CheckResult")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_seven_minutes);

    analytics = FirebaseAnalytics.getInstance(this);

    sessionManager = new MediaHelper(this);
    sessionManager.start();

    prefs = new ContextHolder(getApplicationContext());

    // Must come before the billing and sync setup below, which read the injected fields.
    SevenMinutesActivityInjector.builder().setComponent(SevenMinutesApplication.getAppComponent()).build().injectMembers(this);

    // The connection starts at once. onFinished and onFailed, the PlaybackListener callbacks, move
    // each result onto the UI thread.
    billingManager = new PurchaseManager(
        this,"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjnFUygm9oNK1lP9sLR0iZ+8EpeOgacTsY3iqoXBH4jgOmlbqN0KcbP9/48vaFA3eFl6iecizbaH7G/7sHQlLeIBe/hg9ikjl0bvrKdSg9GkiW/+PyQzeFZDhDFYq5j7mLnKYwoskyNF52h0UamcutIz4sSrW77mdyn7SR9Bz17IpJhTyNzi7hp5Fs7NEVMDvv4bZFIRh5xjz7JasGjQt4jN0loLdxrx6EdsnDLWZlxpRXGdu7jUX8vL9CKgbttvunrZIIlA0m3SPuQr7KlAzZ973TZjk0LYgK3gM9M3RGD/NH8thtEefkfiGvtZxVEHUXY7i9SPv6RhU9DN0q6riIwIDAQAB"
        ,this);
    billingManager.startConnection();

    // Must come before applyMenuFonts, setupTabs and setupDrawerListeners, which use the drawer,
    // navigation view and TabHost fields.
    ButterKnife.bind(this);

    applyMenuFonts();
    setupTabs();
    setupDrawerListeners();

    AnalyticsEvents.initialize();

    // Sync on network changes starts here only if storage permission is already held. Otherwise
    // onRequestPermissionsResult does the same setup once request code 100 is granted.
    if (hasStoragePermission()) {
      SyncDependencies dependencies =
          new SyncDependencies(settingsStore, exerciseRepository, workoutStore, userRepository, workoutRepository, planRepository, historyRepository);
      connectivityReceiver = new ConnectivityReceiver();
      connectivityReceiver.setDependencies(dependencies);
      connectivityReceiver.setController(eventBus);
      registerConnectivityReceiver();
    }

    // Drops the translucent status bar and lets the window paint it in general_gray.
    Window window = getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    window.setStatusBarColor(getResources().getColor(R.color.general_gray));

    trialState = new SubscribeConfig(this);

    new LaunchCounter(this).incrementLaunchCount();

    // An IOException from createDatabase is ignored, and the helper is closed either way.
    DatabaseHelper dbHelper = new DatabaseHelper(this);
    try {
      dbHelper.createDatabase();
    } catch (IOException e) {
    }
    dbHelper.close();

    fetchAdvertisingIdIfMissing(new ContextHolder (this));
  }

  @Override protected void onDestroy() {
    // The same broadcast is also sent from onPause.
    sendBroadcast(new BroadcastIntentBuilder().build(this));
    super.onDestroy();
    // Cleared after super.onDestroy; nothing later in this method touches the TabHost.
    mTabHost = null;
    unregisterConnectivityReceiver();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(SubscriptionChangedEvent event) {
    if (event == null) { return; }

    // Shows the subscribe screen over R.id.fragment only when getActiveSubscribe() is 1 and
    // hasAnyAccess() is false. commitAllowingStateLoss keeps the commit from throwing if state has
    // already been saved.
    if (trialState.getActiveSubscribe() == 1 && !subscriptionManager.hasAnyAccess()) {
      Fragment f = SubscribeWorkout.createEmpty();
      getSupportFragmentManager().beginTransaction().replace(R.id.fragment, f).addToBackStack(null).commitAllowingStateLoss();
    }
  }

  @Override protected void onPause() {
    sendBroadcast(new BroadcastIntentBuilder().build(this));
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Only request code 100 is handled, and only the first grant result is checked.
    if (requestCode == 100) {
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        SyncDependencies dependencies = new SyncDependencies(settingsStore,exerciseRepository, workoutStore, userRepository, workoutRepository, planRepository, historyRepository);
        connectivityReceiver = new ConnectivityReceiver();
        connectivityReceiver.setDependencies(dependencies);
        connectivityReceiver.setController(eventBus);
        registerConnectivityReceiver();
      }
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Subscriptions exist only between start and stop, so events posted while stopped do not reach
    // this activity.
    EventBus.getDefault().register(this);
  }

  @Override public void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override public void onTabChanged(String tabId) {
    TabInfo newTab = tabs.get(tabId);

    // Choosing the current tab again does nothing, so tracking and the rating prompt are skipped
    // too.
    if (currentTab != newTab) {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      // Detach removes the old tab's view but keeps its fragment, so its state returns on
      // reattach.
      if (currentTab != null) { ft.detach(currentTab.fragment); }

      if (newTab.fragment == null) {
        // Create the tab's root fragment and add it to the content container
        newTab.fragment = createTabFragment(newTab);
        ft.add(R.id.general_content, newTab.fragment);
      } else {
        // Static flag in TransitionFragment, cleared before a previously shown tab is reattached;
        // this method never sets it back.
        TransitionFragment.animationsEnabled = false;  // disable animation
        ft.attach(newTab.fragment);
      }

      currentTab = newTab;
      trackMainViewAppeared(tabId);
      // The commit runs asynchronously, so the fragment change is not yet applied when
      // showPromotion runs.
      ft.commit();

      showPromotion();
    }
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) { super.onActivityResult(requestCode, resultCode, data); }

  @Override protected void onResume() {
    super.onResume();
  }

  /**
   * Casts whatever sits in general_content; onTabChanged places only RootTabFragment instances
   * there.
   */
  private RootTabFragment getContentFragment() { return (RootTabFragment) getSupportFragmentManager().findFragmentById(R.id.general_content); }

  /**
   * Returns trialState.getChooseSubscribe(), so it is only valid after onCreate has created
   * trialState.
   */
  public int getTrialRemainingDays() {
    return trialState.getChooseSubscribe();
  }

  /**
   * Buys AnalyticsEvents.PRODUCT_ID as an in-app product, whereas purchaseProduct buys the given
   * id as a subscription.
   */
  public void startPurchaseFlow() {
    billingManager.purchaseInApp(this,AnalyticsEvents.PRODUCT_ID);
  }


  @Override public void onFinished() {
    runOnUiThread(this::onPurchaseCompleted);
  }

  /**
   * A failed purchase recomputes the flags from what billingManager already holds, on the UI
   * thread.
   */
  @Override public void onFailed(String productId) {
    runOnUiThread(this::refreshSubscriptionState);
  }

  /**
   * Applies the same rules as onPurchaseCompleted without its log line: premium is kept, an in-app
   * product gives premium, a subscription gives subscribed, and neither clears the subscribed
   * flag.
   */
  public void refreshSubscriptionState() {
    if (subscriptionManager.isPremium()) { return; }

    if (billingManager.getInAppPurchaseIds().size() > 0) {
      subscriptionManager.setPremium();
    } else if (billingManager.getSubscriptionPurchaseIds().size() > 0) {
      subscriptionManager.setSubscribed();
    } else {
      subscriptionManager.clearSubscribed();
    }
  }

  public void purchaseProduct(String productId) {
    billingManager.purchaseSubs(this, productId);
  }
}
