// Stand-in for the Tencent GDT ad SDK's full-screen ad page PortraitADActivity.
package com.qq.e.ads;

import adstandin.AdStandInActivity;

public class PortraitADActivity extends AdStandInActivity {
}
