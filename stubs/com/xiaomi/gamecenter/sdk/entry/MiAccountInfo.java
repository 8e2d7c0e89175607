// Stand-in for the game center's signed-in account (a sign-in service, not rebuilt).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {

    private final String uid;

    public MiAccountInfo( String uid ) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
