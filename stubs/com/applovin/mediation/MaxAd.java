// Stand-in for the AppLovin MAX SDK's ad (no ad server here): nothing reads its members.
package com.applovin.mediation;

public interface MaxAd {
}
