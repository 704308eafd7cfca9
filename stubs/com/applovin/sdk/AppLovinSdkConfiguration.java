// Stand-in for the AppLovin SDK's configuration (no ad server here): nothing reads its members.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
