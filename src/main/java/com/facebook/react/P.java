/*
 * Abstract subclass of BaseReactPackage that declares no members of its own.
 */
package com.facebook.react;

public abstract class P extends BaseReactPackage {}
