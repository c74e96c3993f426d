package com.xiaomi.gamecenter.sdk.entry;

/** Stand-in for the signed-in account the sign-in service hands back. */
public class MiAccountInfo {
}
