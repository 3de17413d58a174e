package com.velsatia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
