package com.belvedor.dawn;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
