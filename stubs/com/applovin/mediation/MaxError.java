// Stand-in for the AppLovin MAX SDK's error (no ad server here): nothing reads its members.
package com.applovin.mediation;

public interface MaxError {
}
