// Stand-in for the ad SDK's error (an ad service, not rebuilt).
package com.xiaomi.ad.mediation;

public class MMAdError {

    public final int errorCode;
    public final String errorMessage;

    public MMAdError( int errorCode ) {
        this(errorCode, "error code " + errorCode);
    }

    public MMAdError( int errorCode, String errorMessage ) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
