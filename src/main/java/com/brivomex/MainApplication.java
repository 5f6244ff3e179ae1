/*
 * Application entry point that also serves as the React Native host. The anonymous ReactNativeHost
 * lists every native package whose modules JavaScript can call. onCreate starts the speech SDK,
 * Crashlytics through Fabric, SoLoader and Pgyer crash reporting, and attachBaseContext installs
 * MultiDex before onCreate runs.
 */
package com.brivomex;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.reactnativejpush.JPushPackage;

import com.babisoft.ReactNativeLocalization.ReactNativeLocalizationPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.crashlytics.android.Crashlytics;
import com.dscj.autoheightwebview.AutoHeightWebViewPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.gijoehosaphat.keepscreenon.KeepScreenOnPackage;
import com.iflytek.cloud.SpeechUtility;
import com.learnium.RNDeviceInfo.RNDeviceInfo;
import com.brivomex.iflytek.IflytekPackage;
import com.brivomex.pgy.PgyPackage;
import com.brivomex.progressDialog.ProgressDialogPackage;
import com.brivomex.toast.FloatToastPackage;
import com.brivomex.txlive.TXLivePackage;
import com.brivomex.update.UpdatePackage;
import com.brivomex.writeboard.WriteBoardPackage;
import com.oblador.vectoricons.VectorIconsPackage;
import com.pgyersdk.crash.PgyCrashManager;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.rnfs.RNFSPackage;
import com.theweflex.react.WeChatPackage;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
  /**
   * Both flags are used only as the two arguments to the JPushPackage constructor.
   */
  private boolean SHUTDOWN_TOAST = true;
  private boolean SHUTDOWN_LOG = true;

  /**
   * React Native asks this host for its package list when it builds its bridge; a native module is
   * reachable from JavaScript only if its package is listed in getPackages.
   */
  private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
    @Override
    public boolean getUseDeveloperSupport() {
      // BuildConfig.DEBUG is false in this build, so the developer menu and packager reload stay
      // off.
      return BuildConfig.DEBUG;
    }

    @Override
    protected List<ReactPackage> getPackages() {
      // MainReactPackage supplies the core React Native modules; IflytekPackage is the package
      // that exposes the speech evaluator module to JavaScript.
      return Arrays.<ReactPackage>asList(
        new MainReactPackage(),
        new VectorIconsPackage(),
        new AutoHeightWebViewPackage(),
        new ReactNativeLocalizationPackage(),
        new ReactVideoPackage(),
        new RNFSPackage(),
        new PickerPackage(),
        new KeepScreenOnPackage(),
        new JPushPackage(SHUTDOWN_TOAST, SHUTDOWN_LOG),
        new WeChatPackage(),
        new RNDeviceInfo(),
        new TXLivePackage(),
        new PgyPackage(),
        new ProgressDialogPackage(),
        new FloatToastPackage(),
        new IflytekPackage(),
        new WriteBoardPackage(),
          new UpdatePackage()
      );
    }
    
  };


  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    //讯飞语音
    SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
    // The speech SDK utility is created before super.onCreate and before the other SDKs;
    // IflytekModule later builds its evaluator on top of this setup.
    super.onCreate();
    Fabric.with(this, new Crashlytics());
    // SoLoader must be ready before React Native loads its native libraries; false means no
    // exopackage library directory is used.
    SoLoader.init(this, /* native exopackage */ false);
    // Pgyer crash reporting is registered alongside Crashlytics, so crashes go to both.
    PgyCrashManager.register(this);
  }
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Done here rather than in onCreate, so classes in secondary dex files can load before
    // onCreate or any later code touches them.
    MultiDex.install(this);
  }
}
