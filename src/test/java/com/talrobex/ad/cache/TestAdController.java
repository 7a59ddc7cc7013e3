package com.talrobex.ad.cache;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import admodel.AdData;
import ads2.AdPosConfig;
import ads2.AdTypeConfig;
import app.ad.stat.AdStatEvent;
import app.ads2.AdController;

/** Host controller for tests: one Pangle id per style, positions as given, stats kept in params. */
public final class TestAdController implements AdController {
    public final Map<String, AdPosConfig> positions = new HashMap<>();
    public final Map<String, String> params = new HashMap<>();
    public String adTag;

    public TestAdController position(String pos, String style) {
        positions.put(pos, new AdPosConfig(style));
        return this;
    }

    @Override public boolean isEnabled() { return true; }
    @Override public boolean isAdAllowed(String pos) { return false; }
    @Override public void handleIntent(Intent intent) { }
    @Override public void pause() { }
    @Override public void resume() { }
    @Override public void onAdShowing(AdData data) { }
    @Override public boolean isLoading() { return true; }
    @Override public String getAdTag() { return adTag; }
    @Override public void setListener(AdStatEvent listener) { }
    @Override public Map<String, AdPosConfig> getAdCache() { return positions; }

    @Override
    public List<AdTypeConfig> getAdItems(String type) {
        List<AdTypeConfig> items = new ArrayList<>();
        items.add(new AdTypeConfig(1, "slot_" + type));
        return items;
    }

    @Override public void clearCache() { }
    @Override public long getLastShowTime() { return 0; }
    @Override public void release() { }
    @Override public void start() { }
    @Override public void stop() { }
    @Override public void refresh() { }
    @Override public void reportEvent(String name, String seq, Map<String, String> extInfo) { }
    @Override public void setDebug(boolean isDebug) { }
    @Override public boolean hasAd(String posId) { return false; }
    @Override public void setCustomParam(String key, String value) { params.put(key, value); }
    @Override public void onAdClicked(AdData adData) { }
    @Override public void onAdClosed(AdData adData) { }
    @Override public boolean isPermitted() { return true; }
    @Override public void reportClicked(boolean download) { }
}
