// Stand-in for react-native-screens' ScreenContainer (npm library, not had here): named as a type by ScreenHost.
package com.swmansion.rnscreens;

public class ScreenContainer {}
