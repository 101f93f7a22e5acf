// Stand-in for the ads SDK's request configuration: -1 leaves a field unset.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public int a = -1, b = -1;
}
