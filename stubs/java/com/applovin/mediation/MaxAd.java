/* Stand-in for AppLovin's loaded ad: the network that served it. */
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
}
