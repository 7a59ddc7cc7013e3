// Stand-in for the Tencent GDT ad SDK's reward video page RewardvideoPortraitADActivity.
package com.qq.e.ads;

import adstandin.AdStandInActivity;

public class RewardvideoPortraitADActivity extends AdStandInActivity {
}
