/*
 * Declares the operations of an ad controller: lifecycle (start, stop, pause, resume, release,
 * refresh), cache and position queries, event reporting, and show, click and close callbacks.
 * NO_OP is an inert implementation that AdManager uses as its default, so callers can invoke
 * methods without null checks. Its getters return false, 0 or null and its void methods do
 * nothing.
 */
package app.ads2;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import ads2.AdPosConfig;
import ads2.AdTypeConfig;

import admodel.AdData;

import app.ad.stat.AdStatEvent;

public interface AdController {

    /**
     * Callers of getAdTag, getAdCache and getAdItems must handle the null values this instance
     * returns.
     */
    AdController NO_OP = new AdController() {

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isAdAllowed(String normalStatKey) {
            return false;
        }

        @Override
        public void handleIntent(Intent intent) {

        }

        @Override
        public void pause() {

        }

        @Override
        public void resume() {

        }

        @Override
        public void onAdShowing(AdData data) {

        }

        @Override
        public boolean isLoading() {
            return false;
        }

        @Override
        public String getAdTag() {
            return null;
        }

        @Override
        public void setListener(AdStatEvent listener) {

        }

        @Override
        public Map<String, AdPosConfig> getAdCache() {
            return null;
        }

        @Override
        public List<AdTypeConfig> getAdItems(String type) {
            return null;
        }

        @Override
        public void clearCache() {

        }

        @Override
        public long getLastShowTime() {
            return 0;
        }

        @Override
        public void release() {

        }

        @Override
        public void start() {

        }

        @Override
        public void stop() {

        }

        @Override
        public void refresh() {

        }

        @Override
        public void reportEvent(String action, String resultType, Map<String, String> extInfo) {

        }

        @Override
        public void setDebug(boolean isDebug) {
        }

        @Override
        public boolean hasAd(String posId) {
            return false;
        }

        @Override
        public void setCustomParam(String key, String value) {
        }

        @Override
        public void onAdClicked(AdData data) {

        }

        @Override
        public void onAdClosed(AdData data) {

        }

        @Override
        public boolean isPermitted() {
            return false;
        }

        @Override
        public void reportClicked(boolean download) {
        }
    };
    @Deprecated
    boolean isEnabled();

    boolean isAdAllowed(String normalStatKey);

    void handleIntent(Intent intent);

    void pause();

    void resume();

    void onAdShowing(AdData data);

    boolean isLoading();

    String getAdTag();

    void setListener(AdStatEvent listener);

    Map<String, AdPosConfig> getAdCache();

    List<AdTypeConfig> getAdItems(String type);

    void clearCache();

    long getLastShowTime();

    void release();

    void start();

    void stop();

    void refresh();

    /**
     * Implementations receive action, result and extra info in this same order, whatever their
     * parameter names.
     */
    void reportEvent(String eventName, String eventSeq, Map<String, String> extInfo);

    /** reportEvent without extra info. */
    default void reportEvent(String eventName, String eventSeq) {
        reportEvent(eventName, eventSeq, null);
    }

    void setDebug(boolean isDebug);

    /**
     * For NO_OP this is false for every position.
     */
    boolean hasAd(String posId);

    void setCustomParam(String key, String value);

    void onAdClicked(AdData adData);

    void onAdClosed(AdData adData);

    /** Whether the SDKs may read device data (location, phone state, installed apps ...). */
    boolean isPermitted();

    /** An ad was clicked; download tells whether it starts an app download. */
    void reportClicked(boolean download);
}
