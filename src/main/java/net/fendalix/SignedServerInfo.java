/*
 * Server description that adds a key for encrypting the body and two strings placed around the
 * body hash when signing; subclasses supply decorate.
 */
package net.fendalix;

import android.text.TextUtils;

import org.json.JSONObject;

public abstract class SignedServerInfo extends ServerInfo {

    public final String encryptKey;

    public final String signPrefix;

    public final String signSuffix;

    public SignedServerInfo(String str) {
        super(str);
        this.encryptKey = "<ENCRYPTION_KEY>";
        this.signPrefix = "<SIGN_PREFIX>";
        this.signSuffix = "<SIGN_SUFFIX>";
    }

    /**
     * requestModules calls this on the request object after device and t are set and before
     * modules is added.
     */
    public abstract void decorate(JSONObject jSONObject);

    @Override
    public final boolean isValid() {
        return !TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(this.encryptKey) && !TextUtils.isEmpty(this.signPrefix) && !TextUtils.isEmpty(this.signSuffix);
    }
}
