// Stand-in for the Pangle ad SDK's TTAdConstant: the orientation constant the app passes.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
