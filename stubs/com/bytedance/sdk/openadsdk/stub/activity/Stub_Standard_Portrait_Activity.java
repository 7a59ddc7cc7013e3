// Stand-in for the Pangle ad SDK's full-screen ad page Stub_Standard_Portrait_Activity.
package com.bytedance.sdk.openadsdk.stub.activity;

import adstandin.AdStandInActivity;

public class Stub_Standard_Portrait_Activity extends AdStandInActivity {
}
