package com.norrolix.bounce.kids;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
