/*
 * Builds the fixed list of package objects for the host given to the constructor. The one-argument
 * constructor delegates to the two-argument one with null options, and the host is kept in field
 * reactNativeHost. Each call to getPackages() creates a new instance of every entry, drawn from many
 * libraries, in the order written. It returns them in a resizable list the caller may change.
 */
package com.facebook.react;

import com.fullstory.reactnative.FullStoryPackage;
import com.horcrux.svg.SvgPackage;
import com.livekit.reactnative.LivekitReactNativePackage;
import com.oney.WebRTCModule.T0_2;
import com.pelleza.PlaidPackage;
import com.reactnativecommunity.asyncstorage.d_2;
import com.reactnativecommunity.netinfo.f_2;
import com.reactnativecommunity.slider.c_2;
import com.reactnativekeyboardcontroller.b_2;
import com.rncamerakit.B_2;
import com.rnmaps.maps.U_2;
import com.salesforce.marketingcloud.reactnative.RNSFMCSdk;
import com.swmansion.audioapi.AudioAPIPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.worklets.WorkletsPackage;
import com.garsavex.sdk.reactnative.GarsavexSdkPackage;

import io.invertase.firebase.auth.Z_2;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
  private ReactNativeHost reactNativeHost;
  private com.facebook.react.shell.MainPackageConfig mainPackageConfig;

  /**
   * Delegating with null options means both constructors leave the object in the same state.
   */
  public PackageList(ReactNativeHost reactNativeHost) {
    this(reactNativeHost, null);
  }

  public PackageList(ReactNativeHost reactNativeHost, com.facebook.react.shell.MainPackageConfig options) {
    this.reactNativeHost = reactNativeHost;
    this.mainPackageConfig = options;
  }

  /**
   * Nothing is cached: every call builds new package instances, so two calls return lists of
   * distinct objects with entries in exactly the order written here. Arrays.asList is fixed-size,
   * so copying into an ArrayList is what lets callers add or remove entries.
   */
  public ArrayList getPackages() {
    // The explicit <ReactPackage> type argument makes the compiler check that every entry is assignable to
    // ReactPackage, even though the method's return type is a raw ArrayList.
    return new ArrayList<>(
        Arrays.<ReactPackage>asList(
            new com.facebook.react.shell.MainReactPackage(mainPackageConfig),
            new b_2(),
            new nl.lightbase.b_2(),
            new com.dylanvann.fastimage.l_2(),
            new FullStoryPackage(),
            new sixthlinked.SixthLinkedPackage(),
            new seventhlinked.SeventhLinkedPackage(),
            new LivekitReactNativePackage(),
            new T0_2(),
            new tenthlinked.TenthLinkedPackage(),
            new d_2(),
            new twelfthlinked.TwelfthLinkedPackage(),
            new f_2(),
            new c_2(),
            new fifteenthlinked.FifteenthLinkedPackage(),
            new io.invertase.firebase.analytics.l_2(),
            new io.invertase.firebase.app.b_2(),
            new Z_2(),
            new io.invertase.firebase.crashlytics.c_2(),
            new io.invertase.firebase.messaging.t(),
            new com.reactnativegooglesignin.m_2(),
            new com.reactnativemenu.d_2(),
            new com.reactnativecommunity.picker.g_2(),
            new com.wenkesj.voice.a_2(),
            new twentyfifthlinked.TwentyFifthLinkedPackage(),
            new com.renrolio.reactnativebiometrics.d_2(),
            new twentyseventhlinked.TwentySeventhLinkedPackage(),
            new twentyeighthlinked.TwentyEighthLinkedPackage(),
            new GarsavexSdkPackage(),
            new com.airbnb.android.react.lottie.i_2(),
            new AudioAPIPackage(),
            new com.ReactNativeBlobUtil.h_2(),
            new thirtythirdlinked.ThirtyThirdLinkedPackage(),
            new B_2(),
            new com.henninghall.date_picker.c_2(),
            new com.learnium.RNDeviceInfo.b_2(),
            new com.swmansion.enriched.markdown.F_2(),
            new com.fileviewerturbo.c_2(),
            new thirtyninthlinked.ThirtyNinthLinkedPackage(),
            new com.rnfs.f_2(),
            new fortyfirstlinked.FortyFirstLinkedPackage(),
            new fortysecondlinked.FortySecondLinkedPackage(),
            new com.mkuczera.b_2(),
            new com.imagepicker.f_2(),
            new fortyfifthlinked.FortyFifthLinkedPackage(),
            new fortysixthlinked.FortySixthLinkedPackage(),
            new fortyseventhlinked.FortySeventhLinkedPackage(),
            new com.BV.LinearGradient.a_2(),
            new fortyninthlinked.FortyNinthLinkedPackage(),
            new U_2(),
            new RNSFMCSdk(),
            new com.margelo.nitro.mmkv.c_2(),
            new com.pusherman.networkinfo.a_2(),
            new fiftyfourthlinked.FiftyFourthLinkedPackage(),
            new com.lansano.OneTrustPackage(),
            new org.wonday.orientation.c_2(),
            new com.reactnativepagerview.a_2(),
            new fiftyeighthlinked.FiftyEighthLinkedPackage(),
            new org.wonday.pdf.d_2(),
            new sixtiethlinked.SixtiethLinkedPackage(),
            new PlaidPackage(),
            new im.shimo.react.prompt.c_2(),
            new ReanimatedPackage(),
            new com.th3rdwave.safeareacontext.e_2(),
            new com.swmansion.rnscreens.n_2(),
            new cl.json.c_2(),
            new com.zmxv.RNSound.a_2(),
            new SvgPackage(),
            new com.oblador.vectoricons.c_2(),
            new seventiethlinked.SeventiethLinkedPackage(),
            new seventyfirstlinked.SeventyFirstLinkedPackage(),
            new com.reactnativecommunity.webview.m_2(),
            new WorkletsPackage(),
            new com.rnziparchive.a_2()));
  }
}
