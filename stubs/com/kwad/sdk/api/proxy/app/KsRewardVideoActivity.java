// Stand-in for the Kuaishou ad SDK's full-screen ad page KsRewardVideoActivity.
package com.kwad.sdk.api.proxy.app;

import adstandin.AdStandInActivity;

public class KsRewardVideoActivity extends AdStandInActivity {
}
